package org.cylalio.vdmabeacons;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.v21.PlatformJobService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;

import net.vrallev.android.cat.CatLog;

import org.cylalio.vdmabeacons.domain.repository.DataStore;
import org.robolectric.Robolectric;

/**
 * Plays the parts of Android that Robolectric leaves undone: it runs the jobs that the app
 * scheduled with android-job, as the platform's job service would, and lets their broadcasts
 * arrive. It also clears the process-wide state that a new process would not have.
 */
public final class Host {

    private Host() {
    }

    /** What a new process starts with: no JobManager and no app data. */
    public static void newProcess() throws Exception {
        clearStatic(JobManager.class, "instance");
        clearStatic(DataStore.class, "instance");
    }

    /** Runs the pending jobs, then those they schedule, for at most the given rounds. */
    public static List<Job.Result> runJobs(int rounds) throws Exception {
        List<Job.Result> results = new ArrayList<>();
        for (int round = 0; round < rounds; round++) {
            List<JobRequest> pending = new ArrayList<>(JobManager.instance().getAllJobRequests());
            if (pending.isEmpty()) {
                break;
            }
            for (JobRequest request : pending) {
                results.add(runJob(request.getJobId()));
            }
        }
        return results;
    }

    /** Runs one scheduled job on a worker thread while the main looper goes on, as on a device. */
    public static Job.Result runJob(int jobId) throws Exception {
        PlatformJobService service = Robolectric.setupService(PlatformJobService.class);
        final JobProxy.Common common = new JobProxy.Common(service, new CatLog() {
            @Override
            protected String getTag() {
                return "Host";
            }
        }, jobId);
        final JobRequest request = common.getPendingRequest(true, true);
        FutureTask<Job.Result> task = new FutureTask<>(() -> common.executeJobRequest(request));
        new Thread(task).start();
        while (!task.isDone()) {
            idle();
            Thread.sleep(5);
        }
        idle();
        return task.get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
