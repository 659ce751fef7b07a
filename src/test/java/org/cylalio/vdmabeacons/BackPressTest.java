/*
 * Checks MainActivity's double-press back guard against the main looper's controlled clock: a
 * press shows the close toast and opens a window, and only a press inside that window finishes the
 * activity.
 */
package org.cylalio.vdmabeacons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The back-press guard: a first press only shows a toast; a second one within 5 s closes. */
@RunWith(RobolectricTestRunner.class)
public class BackPressTest extends AppTestBase {

    @Test
    public void secondPressWithinFiveSecondsCloses() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // The first press must leave the activity running and show the close text as a toast.
        assertEquals(activity.getString(R.string.app_backpress_close), ShadowToast.getTextOfLatestToast());

        // After 5 s the guard is armed again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The earlier window has lapsed, so this counts as a first press again: a second toast,
        // still no finish.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Four seconds after the last toast is inside its window, so this press finishes the
        // activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
