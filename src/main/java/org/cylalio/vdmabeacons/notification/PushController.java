/*
 * Contract for push registration: startup, reading segments with their enabled state, and the two
 * worker-thread operations that the registration service calls.
 */
package org.cylalio.vdmabeacons.notification;

import android.support.annotation.WorkerThread;

import java.util.List;

import org.cylalio.vdmabeacons.domain.model.PushSegment;

public interface PushController {
    void init();
    List<PushSegment> getPushSegments();
    List<PushSegment> getEnabledPushSegments();
    String[] getEnabledPushSegmentIDs();
    void updatePushSegments();
    @WorkerThread void onUpdateToken() throws Exception;
    @WorkerThread void doUpdatePushSegments() throws Exception;
}
