/*
 * Process-wide, lazily created holder for the loaded app data and settings data, shared through
 * getInstance so that repositories and services read and write the same two values.
 */
package org.cylalio.vdmabeacons.domain.repository;

import android.support.annotation.Nullable;

import org.cylalio.vdmabeacons.domain.model.AppData;
import org.cylalio.vdmabeacons.domain.model.SettingsData;

public class DataStore {

    public static final String UPDATE_ACTION = "org.cylalio.vdmabeacons.domain.data_update";

    private AppData appData;
    private SettingsData settingData;
    private static DataStore instance;

    private DataStore() {
    }

    /**
     * Creates the single instance on the first call and returns that same instance on every later
     * call.
     */
    public static DataStore getInstance() {
        if (instance == null)
            instance = new DataStore();
        return instance;
    }

    /**
     * Null until setAppData has been called with a value.
     */
    @Nullable
    public AppData getAppData() {
        return appData;
    }

    public void setAppData(AppData appData) {
        this.appData = appData;
    }

    /**
     * Null until settings data has been stored, which the content repository does on first access
     * to the settings page.
     */
    public SettingsData getSettingData() {
        return settingData;
    }

    public void setSettingData(SettingsData settingData) {
        this.settingData = settingData;
    }
}
