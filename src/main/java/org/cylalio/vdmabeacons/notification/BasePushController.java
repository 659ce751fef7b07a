/*
 * Builds the push segment list from DataStore's app data, and sets each segment's on/off state
 * from the user's choice in SettingsController. getEnabledPushSegments and
 * getEnabledPushSegmentIDs both go through getPushSegments, so each call reads the settings again.
 * Subclasses add the hub registration on top of this.
 */
package org.cylalio.vdmabeacons.notification;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.cylalio.vdmabeacons.domain.model.AppData;
import org.cylalio.vdmabeacons.domain.model.PushSegment;
import org.cylalio.vdmabeacons.domain.repository.DataStore;
import org.cylalio.vdmabeacons.settings.SettingsController;

abstract class BasePushController implements PushController {

    private static final String TAG = "BasePushController";

    /**
     * Passed as the default when a segment's setting is looked up, so segments count as enabled
     * unless the user turned them off.
     */
    public static final boolean SEGMENT_DEFAULT_ENABLED = true;

    @Inject
    protected SettingsController settingsController;

    public BasePushController() {
    }

    @Override
    public List<PushSegment> getPushSegments() {
        DataStore dataStore = DataStore.getInstance();
        AppData appData = dataStore.getAppData();
        // Stays null when DataStore has no app data yet; the filter below turns null into an empty
        // list.
        List<PushSegment> pushSegments = null;
        if(appData != null) {
            pushSegments = appData.getPushSegments();
            // Changes the segment objects held by AppData in place, so their enabled flags also
            // reflect current settings for any other code reading them.
            readUserSettings(pushSegments);
        }
        return pushSegments;
    }

    @Override
    public List<PushSegment> getEnabledPushSegments() {
        List<PushSegment> pushSegments = getPushSegments();
        return filterPushSegmentsByEnableState(pushSegments, true);
    }

    @Override
    public String[] getEnabledPushSegmentIDs() {
        List<PushSegment> enabledPushSegments = getEnabledPushSegments();

        // The filtered list is never null, so missing app data gives a zero-length array rather
        // than an exception.
        String[] result = new String[enabledPushSegments.size()];

        for (int i = 0; i < enabledPushSegments.size(); i++) {
            result[i] = enabledPushSegments.get(i).getId();
        }

        return result;
    }

    @NonNull
    protected List<PushSegment> filterPushSegmentsByEnableState(List<PushSegment> pushSegments, boolean isEnabled) {
        List<PushSegment> filteredPushSegments = new ArrayList<>();
        if(pushSegments != null) {
            for (int i = 0; i < pushSegments.size(); i++) {
                PushSegment pushSegment = pushSegments.get(i);
                // Keeps only the segments whose flag equals isEnabled, in their input order.
                if(pushSegment.isEnabled() == isEnabled) {
                    filteredPushSegments.add(pushSegments.get(i));
                }
            }
        }
        return filteredPushSegments;
    }

    @NonNull
    protected void readUserSettings(List<PushSegment> pushSegments) {
        if(pushSegments != null) {
            for (int i = 0; i < pushSegments.size(); i++) {
                PushSegment pushSegment = pushSegments.get(i);
                // Each segment is looked up under its own settings key, with
                // SEGMENT_DEFAULT_ENABLED as the default.
                boolean enabled = settingsController.isEnabled(pushSegment.getSettingsEnabledKey(), SEGMENT_DEFAULT_ENABLED);
                pushSegment.setEnabled(enabled);
            }
        }
    }

}
