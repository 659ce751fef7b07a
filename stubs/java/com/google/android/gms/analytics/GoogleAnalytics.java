package com.google.android.gms.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Analytics (not served here): keeps the opt-out flag (stored, so that it
 * lasts for the life of the app, as the app expects) and the hits its trackers send, logs them
 * and sends nothing anywhere. While opted out, hits are dropped. There is one instance per
 * application, with no hits at first.
 */
public class GoogleAnalytics {

    private static final String TAG = "GoogleAnalytics";

    private static GoogleAnalytics instance;

    private static final String OPT_OUT = "appOptOut";

    private final Context applicationContext;
    private final SharedPreferences preferences;
    private final List<Map<String, String>> hits = new ArrayList<>();

    private GoogleAnalytics(Context applicationContext) {
        this.applicationContext = applicationContext;
        this.preferences = applicationContext.getSharedPreferences(TAG, Context.MODE_PRIVATE);
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (instance == null || instance.applicationContext != applicationContext) {
            instance = new GoogleAnalytics(applicationContext);
        }
        return instance;
    }

    public boolean getAppOptOut() {
        return preferences.getBoolean(OPT_OUT, false);
    }

    public void setAppOptOut(boolean optOut) {
        preferences.edit().putBoolean(OPT_OUT, optOut).apply();
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(this, trackingId);
    }

    /**
     * The hits sent so far by all trackers, oldest first; "&tid" names the tracker.
     */
    public synchronized List<Map<String, String>> getHits() {
        return new ArrayList<>(hits);
    }

    synchronized void send(Map<String, String> hit) {
        if (getAppOptOut()) {
            Log.i(TAG, "opted out, hit dropped: " + hit);
        } else {
            Log.i(TAG, "hit: " + hit);
            hits.add(hit);
        }
    }
}
