package com.google.firebase.messaging;

import java.util.Map;

/**
 * Stand-in for Firebase messaging (not served here): a data message built from the key/value map
 * the push service delivers.
 */
public class RemoteMessage {

    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "RemoteMessage" + data;
    }
}
