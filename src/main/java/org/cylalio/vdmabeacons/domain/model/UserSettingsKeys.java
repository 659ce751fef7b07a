/*
 * Constant preference keys for user settings: per-segment notification flags, the beacon toggle
 * and the GA tracking flag.
 */
package org.cylalio.vdmabeacons.domain.model;

public class UserSettingsKeys {
    /**
     * Ends with "." so that a segment-specific key is formed by appending to it.
     * NOTIFICATION_SEGMENT_REGISTERED_PREFIX begins with this same string, so appending
     * "registered" here gives exactly that key.
     */
    public static final String NOTIFICATION_SEGMENT_ENABLED_PREFIX = "org.cylalio.vdmabeacons.notify-segment.";
    public static final String NOTIFICATION_SEGMENT_REGISTERED_PREFIX = "org.cylalio.vdmabeacons.notify-segment.registered";

    public static final String BEACON_ENABLED = "org.cylalio.vdmabeacons.notification";
    public static final String GA_TRACKING_ENABLED = "org.cylalio.vdmabeacons.ga-tracking-enabled";
}
