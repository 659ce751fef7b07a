/*
 * Contract shared by all trackers: report a screen by key with optional parameters, and switch
 * tracking on or off.
 */
package org.cylalio.vdmabeacons.tracking;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * Tracking-Interface
 */
public interface TrackingController {

    void trackScreen(String key, @Nullable Bundle params);

    void enabled();

    void disabled();

}
