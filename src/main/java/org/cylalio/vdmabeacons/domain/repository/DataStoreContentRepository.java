/*
 * Serves page content from the shared data store: the settings page comes from settings data
 * loaded lazily from a bundled raw JSON resource, and every other page is looked up by id in the
 * contents map of the app data. Callers get null when the needed data is missing or the page id
 * has no entry.
 */
package org.cylalio.vdmabeacons.domain.repository;

import android.app.Application;
import android.support.annotation.Nullable;
import android.util.Log;

import java.util.List;

import org.cylalio.vdmabeacons.R;
import org.cylalio.vdmabeacons.domain.model.AppData;
import org.cylalio.vdmabeacons.domain.model.SettingsData;
import org.cylalio.vdmabeacons.domain.model.content.ContentItem;
import org.cylalio.vdmabeacons.utils.JsonLoader;

public class DataStoreContentRepository implements ContentRepository {
    private static final String TAG = "DataStoreContentRepo";

    public static final String PAGE_ID_SETTINGS = "settings";


    /**
     * Used only to reach resources when loading the bundled settings file.
     */
    Application application;

    public DataStoreContentRepository(Application application) {
        this.application = application;
    }

    @Nullable
    @Override
    public List<ContentItem> getContent(String pageID) {
        // Checked before app data, so the settings page is served even when no app data has been
        // loaded; calling equals on the constant also keeps a null pageID from throwing.
        if (PAGE_ID_SETTINGS.equals(pageID)) {
            return getSettingsPageContent();
        }
        AppData appData = DataStore.getInstance().getAppData();
        // Null when app data is not loaded yet or the contents map has no entry for this id.
        return appData != null ? appData.getContents().get(pageID) : null;
    }

    private List<ContentItem> getSettingsPageContent() {
        SettingsData settingsData = DataStore.getInstance().getSettingData();
        // Loads only on first use; after a failed load the store stays empty, so the next call
        // tries again.
        if (settingsData == null) {
            loadSettingsData();
            settingsData = DataStore.getInstance().getSettingData();
        }
        return settingsData != null? settingsData.getContentItems(): null;
    }


    /**
     * Failures of any kind are logged and swallowed, leaving the stored settings unchanged.
     */
    private void loadSettingsData() {
        try {
            SettingsData settingsData = new JsonLoader().load(application.getResources(), R.raw.settings, SettingsData.class);
            DataStore.getInstance().setSettingData(settingsData);
            Log.i(TAG, "loadSettingsData: loaded settings page ");
        } catch (Exception e) {
            Log.e(TAG, "loadSettingsData: failed load settings page", e);
        }
    }
}
