/*
 * Tracking implementation that writes screen names, their parameters and enable or disable events
 * to the Android info log under a configurable tag.
 */
package org.cylalio.vdmabeacons.tracking;

import android.os.Bundle;
import android.util.Log;

/**
 * Implementierung eines Logging-Trackings
 */
public class LoggingTrackingController implements TrackingController {


    private static final String TAG = "LoggingTrackingController";
    private final String tag;

    public LoggingTrackingController() {
        this.tag = TAG;
    }

    /**
     * Lets separate instances log under their own tags; the no-argument constructor uses the class
     * tag.
     */
    public LoggingTrackingController(String tag) {
        this.tag = tag;
    }

    @Override
    public void trackScreen(String key, Bundle params) {
        log(tag, key);
        if (params != null) {
            log(tag, "screenParams" + params.toString());
        }
    }

    /**
     * Protected, so a subclass can change where lines go; every method here logs through it.
     * String concatenation turns a null message into the text null.
     */
    protected void log(String tag, String message) {
        Log.i(tag, "" + message);
    }

    @Override
    public void enabled() {

        log(tag, "enabled");
    }

    @Override
    public void disabled() {

        log(tag, "disabled");
    }
}
