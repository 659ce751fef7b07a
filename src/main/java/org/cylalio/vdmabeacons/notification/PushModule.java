/*
 * Supplies the app-scoped PushController. It builds an AzurePushController, injects it through the
 * ApplicationComponent, then calls init, so injection always comes before init.
 */
package org.cylalio.vdmabeacons.notification;

import dagger.Module;
import dagger.Provides;

import org.cylalio.vdmabeacons.internal.dagger.ApplicationComponent;
import org.cylalio.vdmabeacons.internal.dagger.scopes.ApplicationScope;

@Module
public class PushModule {

    @ApplicationScope
    @Provides
    protected PushController providePushController(ApplicationComponent applicationComponent) {
        AzurePushController pushController = new AzurePushController();
        // Must come before init, which needs the injected application and settings controller.
        applicationComponent.inject(pushController);

        pushController.init();
        return pushController;
    }
}
