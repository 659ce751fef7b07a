package org.cylalio.vdmabeacons.beacon;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import org.cylalio.vdmabeacons.internal.dagger.scopes.ApplicationScope;

@Module
public class BeaconModule {

    /**
     * One controller per application scope, which registers its update receiver once.
     */
    @ApplicationScope
    @Provides
    public BeaconController provideBeaconController(Application appContext) {
        return new BeaconController(appContext);
    }
}
