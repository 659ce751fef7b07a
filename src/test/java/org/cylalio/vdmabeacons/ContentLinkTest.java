/*
 * Sends MainActivity a content link through its intent extra, in the content:, web: and image:
 * forms, and checks which fragment the container shows. A link that cannot open yet leaves the
 * update page in place, and the activity schedules a LoadAppDataJob. The test runs each scheduled
 * load itself by job id and inspects its extras to follow the reload sequence until the linked
 * page appears.
 */
package org.cylalio.vdmabeacons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;

import de.ralnelin.webview.WebFragment;

import java.util.ArrayList;
import java.util.List;

import org.cylalio.vdmabeacons.job.LoadAppDataJob;
import org.cylalio.vdmabeacons.pages.ImageFragment;
import org.cylalio.vdmabeacons.pages.UpdateFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** MainActivity's content_link from a notification: at once, or deferred until the data update. */
@RunWith(RobolectricTestRunner.class)
public class ContentLinkTest extends AppTestBase {

    @Test
    public void linkWithoutDataOpensAfterTheDataUpdate() throws Exception {
        // No jobs have run in this process, so there is no data and the linked page cannot open
        // yet; the update page shows instead.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, link("content:contact")).setup().get();
        assertTrue(page(activity) instanceof UpdateFragment);

        // One round runs the data load, after which the deferred link opens the contact page,
        // whose rows include "Kontakt".
        Host.runJobs(1);
        assertTrue(pageRows(activity).contains("Kontakt"));
    }

    @Test
    public void externalLinkOpensAtOnceUnknownLinkAfterTwoReloadsIgnoringTheCache() throws Exception {
        ActivityController<MainActivity> controller = startWithData();
        // newIntent delivers the link to the running activity, and idling lets the resulting
        // fragment transaction commit.
        controller.newIntent(link("web:https://www.example.org/aussteller"));
        Host.idle();
        assertTrue(page(controller.get()) instanceof WebFragment);

        // A new intent comes between onPause and onResume, and each resume loads the data.
        controller.pause().newIntent(link("image:9b0f3d2e-5a71-4c8e-b2f4-5e2b8c7d0001")).resume();
        Host.idle();
        // Three loads in turn: each round finds exactly one load request, and the update page
        // stays until the third load completes.
        for (int update = 0; update < 3; update++) {
            assertTrue(page(controller.get()) instanceof UpdateFragment);
            List<JobRequest> loads = new ArrayList<>(JobManager.instance().getAllJobRequestsForTag(LoadAppDataJob.TAG));
            assertEquals(1, loads.size());
            JobRequest load = loads.get(0);
            // The first load is the resume's; the two after it ignore the cache.
            assertEquals(update > 0, load.getExtras() != null && load.getExtras().getBoolean(LoadAppDataJob.EXTRAS_IGNORE_CACHE, false));
            // runJob executes the load on a worker thread while the main looper idles, so the
            // reload it triggers is already pending for the next round.
            Host.runJob(load.getJobId());
        }
        assertTrue(page(controller.get()) instanceof ImageFragment);
        // Once the link opens, no load request is left behind.
        assertTrue(JobManager.instance().getAllJobRequestsForTag(LoadAppDataJob.TAG).isEmpty());
    }

    /**
     * An explicit intent to MainActivity carrying the link under EXTRA_CONTENT_LINK, as a
     * notification would deliver it.
     */
    private static Intent link(String link) {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.EXTRA_CONTENT_LINK, link);
    }
}
