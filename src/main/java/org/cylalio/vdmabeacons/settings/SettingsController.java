/*
 * Declares the settings contract: the preference keys for notifications and analytics tracking,
 * boolean getters and setters for those two, a generic pair for any key, and access to the
 * underlying store.
 */
package org.cylalio.vdmabeacons.settings;

import android.content.SharedPreferences;

/**
 * Controller-Interface zum Einstellungen verwalten
 */
public interface SettingsController {


    /**
     * Stored values live under these exact strings, and the analytics controller compares changed
     * keys against the tracking key, so renaming a key leaves earlier values unread.
     */
    public static final String SETTING_NOTIFICATION_ENABLED = "org.cylalio.vdmabeacons.notification";
    public static final String SETTING_GOOGLE_ANALYTICS_TRACKING_ENABLED = "org.cylalio.vdmabeacons.ga-tracking-enabled";

    /**
     * Gives callers the store itself so they can register change listeners on it.
     */
    SharedPreferences getSharedPreferences();

    void setNotificationEnabled(boolean enabled);

    boolean isNotificationEnabled();

    void setGoogleAnalyticsTrackingEnabled(boolean enabled);

    boolean isGoogleAnalyticsTrackingEnabled();

    boolean isEnabled(String settingsKey, boolean defaultValue);

    void setEnabled(String settingsKey, boolean isEnabled);
}
