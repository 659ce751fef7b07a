package com.microsoft.windowsazure.messaging;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the Azure Notification Hubs client (not served here): one registration kept by
 * NotificationHub.
 */
public class Registration {

    private final String registrationId;
    private final String pnsHandle;
    private final List<String> tags;

    Registration(String registrationId, String pnsHandle, String... tags) {
        this.registrationId = registrationId;
        this.pnsHandle = pnsHandle;
        this.tags = Arrays.asList(tags.clone());
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public String getPNSHandle() {
        return pnsHandle;
    }

    public List<String> getTags() {
        return tags;
    }

    @Override
    public String toString() {
        return registrationId + " " + pnsHandle + " " + tags;
    }
}
