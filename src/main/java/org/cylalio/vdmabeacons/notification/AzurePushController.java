/*
 * Registers the device with an Azure Notification Hub, using its Firebase token as the handle and
 * the enabled push segment IDs as tags. init builds the hub client. If no non-blank token is
 * stored, it starts RegistrationIntentService, which calls onUpdateToken on a worker thread.
 * updatePushSegments starts the same service in tag-only mode, and the service then calls
 * doUpdatePushSegments. The token and the hub registration ID are kept in the shared preferences
 * from settingsController, under PUSH_TOKEN_KEY and REGISTRATION_ID.
 */
package org.cylalio.vdmabeacons.notification;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.WorkerThread;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.microsoft.windowsazure.messaging.NotificationHub;
import com.microsoft.windowsazure.messaging.Registration;

import javax.inject.Inject;

public class AzurePushController extends BasePushController {

    public static final String REGISTRATION_ID = "registrationID";
    public static final String PUSH_TOKEN_KEY = "FCMtoken";
    private static final String TAG = "AWSPushController";

    /**
     * Set only in init; doUpdatePushSegments dereferences it, so init must run before any
     * registration.
     */
    private NotificationHub notificationHub;

    /**
     * Must be injected before init, which hands it to the hub client and uses it to start the
     * service.
     */
    @Inject
    protected Application application;

    @Override
    public void init() {
        notificationHub = new NotificationHub(NotificationSettings.HubName, NotificationSettings.HubListenConnectionString, application);

        // When a usable token is already stored, the service is not started, so no new Firebase
        // token is fetched at startup.
        if (!isStoredValidPushToken()) {
            startRegisterIntentService();
        }
    }

    @Override
    public void updatePushSegments() {
        Intent intent = new Intent(application, RegistrationIntentService.class);
        // This extra makes the service re-register with the stored token instead of fetching a new
        // one.
        intent.putExtra(RegistrationIntentService.EXTRA_UPDATE_TAGS, true);
        application.startService(intent);
    }

    private void startRegisterIntentService() {
        Intent intent = new Intent(application, RegistrationIntentService.class);
        application.startService(intent);
    }



    @WorkerThread
    @Override
    public void onUpdateToken() throws Exception {
        String FCM_token = FirebaseInstanceId.getInstance().getToken();

        if(isValidPushToken(FCM_token)) {

            SharedPreferences sharedPreferences = settingsController.getSharedPreferences();

            // Read before the overwrite below, so the change check compares the new token against
            // the previous value.
            String storedToken = sharedPreferences.getString(PUSH_TOKEN_KEY, "");
            sharedPreferences.edit().putString(PUSH_TOKEN_KEY, FCM_token).apply();


            String regID = sharedPreferences.getString(REGISTRATION_ID, null);

            Log.d(TAG, "FCM Registration Token: " + FCM_token);

            // Register with the hub when not yet registered or when the token has changed
            if (regID == null || !FCM_token.equals(storedToken)) {
                doUpdatePushSegments();
                sharedPreferences.edit().putString(PUSH_TOKEN_KEY, FCM_token).apply();
            }
        }
    }

    /**
     * A stored token that is null, empty or only whitespace counts as absent; the default ""
     * therefore counts as absent.
     */
    private boolean isStoredValidPushToken() {

        SharedPreferences sharedPreferences = settingsController.getSharedPreferences();

        String storedToken = sharedPreferences.getString(PUSH_TOKEN_KEY, "");
        return isValidPushToken(storedToken);
    }

    private boolean isValidPushToken(String pushToken) {
        return (pushToken != null && !pushToken.trim().isEmpty());
    }

    @WorkerThread
    @Override
    public void doUpdatePushSegments() throws Exception {
        SharedPreferences sharedPreferences = settingsController.getSharedPreferences();

        final String storedPushToken = sharedPreferences.getString(PUSH_TOKEN_KEY, "");

        // Without a stored token nothing is registered, and REGISTRATION_ID keeps its old value.
        if(isValidPushToken(storedPushToken)) {
            String[] enabledPushSegmentIDs = getEnabledPushSegmentIDs();

            // A blocking network call, hence the worker-thread annotation; exceptions pass to the
            // caller. With segments A and B enabled, the registration carries tags A and B; with
            // none enabled, it carries an empty tag array.
            Registration hubReg = notificationHub.register(storedPushToken, enabledPushSegmentIDs);

            String newRegID = hubReg.getRegistrationId();

            // Store the registration ID
            sharedPreferences.edit().putString(REGISTRATION_ID, newRegID).apply();
        }
    }
}
