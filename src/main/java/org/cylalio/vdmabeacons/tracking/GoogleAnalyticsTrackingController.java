/*
 * Sends screen views to Google Analytics while a local flag allows it, and keeps that flag in step
 * with the stored tracking setting. The constructor first lets the component fill the injected
 * fields, then reads the library's opt-out state, creates a tracker only for a non-empty tracking
 * id, and registers itself as a preference listener. Later changes arrive through enabled(),
 * disabled() or a change of the tracking preference, and all three go through updateEnableState,
 * which sets both the local flag and the library's opt-out.
 */
package org.cylalio.vdmabeacons.tracking;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import javax.inject.Inject;
import javax.inject.Named;

import org.cylalio.vdmabeacons.internal.dagger.ApplicationComponent;
import org.cylalio.vdmabeacons.settings.SettingsController;

/**
 * Implementierung eines GoogleAnalytics Trackings
 */
public class GoogleAnalyticsTrackingController implements TrackingController, SharedPreferences.OnSharedPreferenceChangeListener {

    private static final String TAG = "GoogleAnalyticsTracking";


    @Inject
    protected Application application;

    @Inject
    @Named("ga-tackingId")
    protected String trackingId;

    @Inject
    protected SettingsController settingsController;

    private Tracker tracker;
    private boolean isEnabled;


    public GoogleAnalyticsTrackingController(ApplicationComponent applicationComponent) {
        // Must come first: application, trackingId and settingsController stay null until
        // injection runs, and the following lines use all three.
        applicationComponent.inject(this);

        GoogleAnalytics googleAnalytics = GoogleAnalytics.getInstance(application);
        // The starting state mirrors the library's opt-out flag rather than the stored preference
        // value.
        isEnabled =!googleAnalytics.getAppOptOut();

        Log.i(TAG, "GoogleAnalyticsTrackingController: trackingId: " + trackingId);
        // With a null or empty id no tracker exists, and trackScreen then sends nothing whatever
        // the flag says.
        if (trackingId != null && !trackingId.isEmpty()) {
            tracker = googleAnalytics.newTracker(this.trackingId);
        }

        registerPreferenceChangeListener();
    }

    private void registerPreferenceChangeListener() {
        // Without an injected settings controller the tracking setting is not watched at all.
        if (settingsController != null) {
            SharedPreferences sharedPreferences = settingsController.getSharedPreferences();
            sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the tracking key matters; changes to any other preference are ignored.
        if(key.equals(SettingsController.SETTING_GOOGLE_ANALYTICS_TRACKING_ENABLED))
        {
            // A missing key reads as false, which turns tracking off.
            boolean trackingEnabled = sharedPreferences.getBoolean(key, false);
            updateEnableState(trackingEnabled);

        }
    }

    @Override
    public void trackScreen(String key, Bundle params) {
        // Only the screen name goes into the hit; the params bundle is not sent.
        if (tracker != null && isEnabled) {
            tracker.setScreenName(key);
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    @Override
    public void enabled() {
        updateEnableState(true);
    }

    @Override
    public void disabled() {
        updateEnableState(false);
    }

    private void updateEnableState(boolean trackingEnabled) {
        // Keeps the local flag and the library opt-out opposite to each other, for example false
        // gives isEnabled false and opt-out true.
        this.isEnabled = trackingEnabled;
        GoogleAnalytics googleAnalytics = GoogleAnalytics.getInstance(application);
        googleAnalytics.setAppOptOut(!trackingEnabled);
    }
}
