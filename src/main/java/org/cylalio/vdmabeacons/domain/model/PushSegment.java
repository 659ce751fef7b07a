package org.cylalio.vdmabeacons.domain.model;

/**
 * A push topic the user can switch on and off. The id is the tag registered at the push hub;
 * enabled is not part of the app data but is read from the user's settings.
 */
public class PushSegment {
    private String id;
    private String title;
    private boolean enabled;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The settings key under which the user's choice for this segment is stored.
     */
    public String getSettingsEnabledKey() {
        return UserSettingsKeys.NOTIFICATION_SEGMENT_ENABLED_PREFIX + id;
    }
}
