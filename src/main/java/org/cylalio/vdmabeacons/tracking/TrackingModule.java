/*
 * Dagger module that provides the analytics tracking id from string resources and the
 * application-scoped tracking controller.
 */
package org.cylalio.vdmabeacons.tracking;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import org.cylalio.vdmabeacons.R;
import org.cylalio.vdmabeacons.internal.dagger.ApplicationComponent;
import org.cylalio.vdmabeacons.internal.dagger.scopes.ApplicationScope;

@Module
public class TrackingModule {

    @Provides
    @Named("ga-tackingId")
    @ApplicationScope
    public String provideGATrackingId(Application application) {
        // Provided under the name the analytics controller asks for, so both names must match
        // exactly.
        return application.getString(R.string.ga_trackingId);
    }

    @Provides
    @ApplicationScope
    public TrackingController provideTrackingController(ApplicationComponent applicationComponent) {
        // Calls reach the logging controller first, then Google Analytics; the analytics
        // controller injects itself through the component while being built, so the tracking id
        // and settings controller must be available by then.
        return new MultiTrackingController(
                new LoggingTrackingController(),
                new GoogleAnalyticsTrackingController(applicationComponent)
        );
    }

}
