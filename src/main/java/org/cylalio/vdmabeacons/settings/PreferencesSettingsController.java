/*
 * Stores the app's on/off settings as booleans in one private SharedPreferences file and reads
 * them back, falling back to fixed defaults when a key was never written. Writes go through
 * edit().apply(), which updates the in-memory values at once and writes to disk in the background.
 * The store itself is exposed, so other code can listen for changes on the same instance.
 */
package org.cylalio.vdmabeacons.settings;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Controller zum Verwalten und Auslesen der Einstellungen
 */

public class PreferencesSettingsController implements SettingsController {

    /**
     * Opened once in the constructor; every getter and setter and any change listener registered
     * through getSharedPreferences work on this one instance.
     */
    private final SharedPreferences sharedPreferences;

    // Default Werte für die Einstellungen
    public static final boolean DEFAULT_VALUE_NOTIFICATION_ENABLED = true;
    public static final boolean DEFAULT_VALUE_TRACKING_ENABLED = true;

    // Constructor
    public PreferencesSettingsController(Application application) {
        sharedPreferences = application.getSharedPreferences("org.cylalio.vdmabeacons", Context.MODE_PRIVATE);
    }

    public SharedPreferences getSharedPreferences(){
        return sharedPreferences;
    }

    public void setNotificationEnabled(boolean enabled) {
        sharedPreferences.edit().putBoolean(SETTING_NOTIFICATION_ENABLED, enabled).apply();
    }

    public boolean isNotificationEnabled() {
        return sharedPreferences.getBoolean(SETTING_NOTIFICATION_ENABLED, DEFAULT_VALUE_NOTIFICATION_ENABLED);
    }

    public void setGoogleAnalyticsTrackingEnabled(boolean enabled) {
        sharedPreferences.edit().putBoolean(SETTING_GOOGLE_ANALYTICS_TRACKING_ENABLED, enabled).apply();
    }

    public boolean isGoogleAnalyticsTrackingEnabled() {
        return sharedPreferences.getBoolean(SETTING_GOOGLE_ANALYTICS_TRACKING_ENABLED, DEFAULT_VALUE_TRACKING_ENABLED);
    }

    /**
     * Generic form for any boolean key, with the caller choosing the fallback for an absent key; a
     * key stored under another type makes getBoolean throw ClassCastException.
     */
    public boolean isEnabled(String settingsKey, boolean defaultValue){
        return sharedPreferences.getBoolean(settingsKey, defaultValue);
    }

    public void setEnabled(String settingsKey, boolean isEnabled){
        sharedPreferences.edit().putBoolean(settingsKey, isEnabled).apply();
    }
}
