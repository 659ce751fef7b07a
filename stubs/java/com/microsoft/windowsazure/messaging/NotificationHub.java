package com.microsoft.windowsazure.messaging;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Azure Notification Hubs client (not served here): registrations are kept in
 * this process only, one per push token, and nothing is sent anywhere. Registering a token again
 * keeps its id and replaces its tags, as the hub updates a registration. getRegistrations lets a
 * run read what is registered.
 */
public class NotificationHub {

    private static final String TAG = "NotificationHub";

    private static final Map<String, Registration> registrations = new LinkedHashMap<>();
    private static int lastId;

    public NotificationHub(String notificationHubPath, String connectionString, Context context) {
    }

    public Registration register(String pnsHandle, String... tags) throws Exception {
        synchronized (registrations) {
            Registration previous = registrations.get(pnsHandle);
            String id = previous != null ? previous.getRegistrationId() : "registration-" + ++lastId;
            Registration registration = new Registration(id, pnsHandle, tags);
            registrations.put(pnsHandle, registration);
            Log.i(TAG, "register: " + registration);
            return registration;
        }
    }

    public static List<Registration> getRegistrations() {
        synchronized (registrations) {
            return new ArrayList<>(registrations.values());
        }
    }
}
