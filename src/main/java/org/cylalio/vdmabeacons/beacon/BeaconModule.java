package org.cylalio.vdmabeacons.beacon;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import org.cylalio.vdmabeacons.internal.dagger.scopes.ApplicationScope;

@Module
@ApplicationScope
public class BeaconModule {

    /**
     * Each call creates a new controller, which registers its own update receiver.
     */
    @Provides
    public BeaconController provideBeaconController(Application appContext) {
        return new BeaconController(appContext);
    }
}
