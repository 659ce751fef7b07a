/*
 * Tracking implementation whose three methods do nothing, for places that need a controller but no
 * tracking; it is visible only within this package.
 */
package org.cylalio.vdmabeacons.tracking;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * Diese Implementierung des NoOp-Trackings tut nichts.
 */
class NoOpTrackingController implements TrackingController {

    @Override
    public void trackScreen(String key, @Nullable Bundle params) {

    }


    @Override
    public void enabled() {

    }

    @Override
    public void disabled() {

    }

}
