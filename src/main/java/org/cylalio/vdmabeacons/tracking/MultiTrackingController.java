/*
 * Passes each tracking call on to a list of controllers, one after another in list order. The list
 * starts empty, is filled from varargs, or is taken as given, and addTrackingController appends to
 * it, so controllers added later receive only later calls.
 */
package org.cylalio.vdmabeacons.tracking;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementierung eines Multi-Trackings
 */
public class MultiTrackingController implements TrackingController {

    private final List<TrackingController> trackingControllers;

    public MultiTrackingController() {
        trackingControllers = new ArrayList<>();
    }

    public MultiTrackingController(@NonNull TrackingController... trackingControllers) {
        // Varargs are copied into a new ArrayList, so later writes to the array do not change what
        // is called.
        this.trackingControllers = new ArrayList<>();
        for (int i = 0; i < trackingControllers.length; i++) {
            this.trackingControllers.add(trackingControllers[i]);
        }
    }

    public MultiTrackingController(List<TrackingController> trackingControllers) {
        // The given list is kept as is, not copied, so changes the caller makes to it later show
        // up here.
        this.trackingControllers = trackingControllers;
    }

    public void addTrackingController(@NonNull TrackingController trackingController) {
        trackingControllers.add(trackingController);
    }

    @Override
    public void trackScreen(String key, @Nullable Bundle params) {
        // Covers a null list from the list constructor: the call then does nothing.
        if (trackingControllers != null) {
            for (int i = 0; i < trackingControllers.size(); i++) {
                TrackingController trackingController = trackingControllers.get(i);
                // An exception from one controller ends the loop, so controllers after it miss
                // this call.
                trackingController.trackScreen(key, params);
            }
        }
    }

    @Override
    public void enabled() {
        if (trackingControllers != null) {
            for (int i = 0; i < trackingControllers.size(); i++) {
                TrackingController trackingController = trackingControllers.get(i);
                // Same order and null handling as trackScreen.
                trackingController.enabled();
            }
        }
    }

    @Override
    public void disabled() {
        if (trackingControllers != null) {
            for (int i = 0; i < trackingControllers.size(); i++) {
                TrackingController trackingController = trackingControllers.get(i);
                // Same order and null handling as trackScreen.
                trackingController.disabled();
            }
        }
    }
}
