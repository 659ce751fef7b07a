/*
 * Root injection graph, built from the VdmaApplication instance through its Builder. It combines
 * the app-wide modules under ApplicationScope and, through AndroidBindingModule and
 * AndroidSupportInjectionModule, supplies the class-keyed injector maps used for activities,
 * services and support fragments.
 */
package org.cylalio.vdmabeacons.internal.dagger;

import dagger.Component;
import dagger.android.AndroidInjector;
import dagger.android.support.AndroidSupportInjectionModule;

import org.cylalio.vdmabeacons.VdmaApplication;
import org.cylalio.vdmabeacons.api.ApiModule;
import org.cylalio.vdmabeacons.beacon.BeaconModule;
import org.cylalio.vdmabeacons.domain.database.DatabaseModule;
import org.cylalio.vdmabeacons.domain.service.AppDataService;
import org.cylalio.vdmabeacons.domain.service.PollService;
import org.cylalio.vdmabeacons.internal.dagger.scopes.ApplicationScope;
import org.cylalio.vdmabeacons.job.JobComponent;
import org.cylalio.vdmabeacons.job.JobModule;
import org.cylalio.vdmabeacons.notification.AzurePushController;
import org.cylalio.vdmabeacons.notification.PushModule;
import org.cylalio.vdmabeacons.pages.settings.SettingsViewModel;
import org.cylalio.vdmabeacons.settings.SettingsModule;
import org.cylalio.vdmabeacons.tracking.GoogleAnalyticsTrackingController;
import org.cylalio.vdmabeacons.tracking.TrackingModule;

@Component(
        modules = {ApplicationModule.class,
                AndroidBindingModule.class,
                AndroidSupportInjectionModule.class,
                BeaconModule.class,
                TrackingModule.class,
                SettingsModule.class,
                DatabaseModule.class,
                ApiModule.class,
                PushModule.class
        })
@ApplicationScope
public interface ApplicationComponent extends AndroidInjector<VdmaApplication> {
    // These classes do not go through the Android injector maps, so their fields are filled only
    // when code calls these inject methods on the component.
    void inject(AppDataService service);

    void inject(PollService service);

    void inject(SettingsViewModel model);

    void inject(GoogleAnalyticsTrackingController controller);

    void inject(AzurePushController controller);

    // Creates a JobComponent child that adds JobModule and can also use this component's bindings.
    JobComponent addJob(JobModule module);

    // Seeded with the VdmaApplication instance, which ApplicationModule then exposes as
    // Application.
    @Component.Builder
    abstract class Builder extends AndroidInjector.Builder<VdmaApplication> {
    }
}
