/*
 * Tests loading app data from the CMS through the scheduled load job. On a first start the update
 * page shows until the job succeeds. A failed load shows the error and leaves one pending job with
 * a recorded failure. After a process restart the first page comes from the cache while the server
 * is down. A load that ignores the cache goes to the server.
 */
package org.cylalio.vdmabeacons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;

import java.util.ArrayList;
import java.util.List;

import org.cylalio.vdmabeacons.job.LoadAppDataJob;
import org.cylalio.vdmabeacons.pages.UpdateFragment;
import org.cylalio.vdmabeacons.pages.content.ContentFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** App data from the CMS: first start, a later start from the cache, a reload that ignores it. */
@RunWith(RobolectricTestRunner.class)
public class AppDataTest extends AppTestBase {

    @Test
    public void firstStartShowsUpdatePageThenFirstPageWhenDataArrive() throws Exception {
        // With no cached data, the activity starts on the update page with its progress bar
        // showing.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(page(activity) instanceof UpdateFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.update_progressbar).getVisibility());

        // Runs the one load job scheduled at start; its success replaces the update page with the
        // first content page.
        assertEquals(List.of(Job.Result.SUCCESS), Host.runJobs(1));

        assertTrue(page(activity) instanceof ContentFragment);
        assertTrue(pageRows(activity).contains("Willkommen auf der Messe"));
    }

    @Test
    public void failedLoadShowsErrorAndReschedules() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // From here on the server answers nothing, so the load fails.
        cms.stop(0);

        assertEquals(List.of(Job.Result.RESCHEDULE), Host.runJobs(1));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.update_error).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.update_progressbar).getVisibility());
        // A rescheduled job stays pending under the job's tag and counts one failure.
        List<JobRequest> pending = new ArrayList<>(JobManager.instance().getAllJobRequestsForTag(LoadAppDataJob.TAG));
        assertEquals(1, pending.size());
        assertEquals(1, pending.get(0).getFailureCount());
    }

    @Test
    public void laterStartOpensFirstPageFromCacheWithServerDown() throws Exception {
        // Loads the data once so that a cached copy exists.
        startWithData();
        cms.stop(0);

        // Drops in-memory state, so the first page below can only come from the cache.
        Host.restartProcess(RuntimeEnvironment.getApplication());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(page(activity) instanceof ContentFragment);
        assertTrue(pageRows(activity).contains("Willkommen auf der Messe"));
    }

    @Test
    public void reloadIgnoringCacheFetchesTheDocumentAgain() throws Exception {
        startWithData();
        cms.stop(0);
        // Cancels jobs still pending from the start, so only the two jobs run below have any
        // effect.
        JobManager.instance().cancelAll();

        // Within the document's max-age a normal load is answered by the cache; ignoring the
        // cache asks the (now stopped) server.
        assertEquals(Job.Result.SUCCESS, Host.runJob(LoadAppDataJob.createJob()));
        assertEquals(Job.Result.RESCHEDULE, Host.runJob(LoadAppDataJob.createJobIgnoreCache()));
    }
}
