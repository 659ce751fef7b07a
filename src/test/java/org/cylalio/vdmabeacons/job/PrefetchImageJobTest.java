package org.cylalio.vdmabeacons.job;

import static org.junit.Assert.assertEquals;

import com.evernote.android.job.Job;

import java.util.ArrayList;
import java.util.List;

import org.cylalio.vdmabeacons.AppTestBase;
import org.cylalio.vdmabeacons.Host;
import org.cylalio.vdmabeacons.domain.repository.DataStore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Image prefetch: scheduled by the app when data arrive, it fills Glide's disk cache; a missing image reschedules. */
@RunWith(RobolectricTestRunner.class)
public class PrefetchImageJobTest extends AppTestBase {

    private static final String MEDIA = "http://content-cms.example/api/v1/media/";

    @Test
    public void appPrefetchesEveryMediaIntoGlidesCache() throws Exception {
        startWithData();
        assertEquals(List.of(Job.Result.SUCCESS), Host.runJobs(1));

        // Now served from the disk cache alone; the blank entry is skipped.
        cms.stop(0);
        List<String> images = new ArrayList<>(DataStore.getInstance().getAppData().getMedia().values());
        images.add(" ");
        assertEquals(Job.Result.SUCCESS, Host.runJob(PrefetchImageJob.createJob(images.toArray(new String[0]), 1920)));
    }

    @Test
    public void missingImageReschedules() throws Exception {
        int jobId = PrefetchImageJob.createJob(new String[] {MEDIA + "logo.png", MEDIA + "missing.png"}, 1920);
        assertEquals(Job.Result.RESCHEDULE, Host.runJob(jobId));
    }
}
