/*
 * Holds the hub name and the listen connection string that AzurePushController.init passes to
 * NotificationHub.
 */
package org.cylalio.vdmabeacons.notification;

public class NotificationSettings {
    public static String HubName = "YOUR_HUB_NAME";
    public static String HubListenConnectionString = "Endpoint=sb://notification-hub.example/;SharedAccessKeyName=DefaultListenSharedAccessSignature;SharedAccessKey=YOUR_SHARED_ACCESS_KEY";
}
