/*
 * Runs push registration work on the IntentService worker thread. An intent with EXTRA_UPDATE_TAGS
 * set re-registers the stored token with the current segments. Any other intent fetches the
 * Firebase token and registers if needed. Exceptions are logged and dropped, so this service does
 * not retry a failed attempt.
 */
package org.cylalio.vdmabeacons.notification;

import android.content.Intent;
import android.util.Log;

import dagger.android.DaggerIntentService;

import javax.inject.Inject;

public class RegistrationIntentService extends DaggerIntentService {

    public static final String EXTRA_UPDATE_TAGS = "UPDATE ONLY";

    private static final String TAG = "RegIntentService";

    @Inject
    PushController pushController;

    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            boolean updateTagsOnly = intent.getBooleanExtra(EXTRA_UPDATE_TAGS, false);
            if(updateTagsOnly) {
                pushController.doUpdatePushSegments();
            }
            else {
                pushController.onUpdateToken();
            }

        } catch (Exception e) {
            Log.e(TAG, "Failed to complete registration", e);
        }
    }
}
