package org.cylalio.vdmabeacons;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.v21.PlatformJobService;
import com.google.firebase.iid.FirebaseInstanceId;
import com.microsoft.windowsazure.messaging.NotificationHub;
import com.microsoft.windowsazure.messaging.Registration;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;

import net.vrallev.android.cat.CatLog;

import org.altbeacon.beacon.BeaconManager;
import org.cylalio.vdmabeacons.domain.repository.DataStore;
import org.cylalio.vdmabeacons.notification.RegistrationIntentService;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays the parts of Android that Robolectric leaves undone: it runs the jobs that the app
 * scheduled with android-job, as the platform's job service would, and lets their broadcasts
 * arrive. It also clears the process-wide state that a new process would not have.
 */
public final class Host {

    private Host() {
    }

    /**
     * Ends the app's process: a new process starts with no JobManager, app data, Glide (nor its
     * disk cache), BeaconManager or local broadcast receivers.
     */
    public static void endProcess() throws Exception {
        clearStatic(JobManager.class, "instance");
        clearStatic(LocalBroadcastManager.class, "mInstance");
        clearStatic(DataStore.class, "instance");
        clearStatic(Glide.class, "glide");
        clearStatic(DiskLruCacheWrapper.class, "wrapper");
        clearStatic(BeaconManager.class, "client");
    }

    /**
     * Starts the app again in a new process, as after the system ended it: a new Application on
     * the same files, created as Android creates it.
     */
    public static void restartProcess(Application old) throws Exception {
        endProcess();
        Application application = old.getClass().getDeclaredConstructor().newInstance();
        Method attach = Application.class.getDeclaredMethod("attach", Context.class);
        attach.setAccessible(true);
        attach.invoke(application, old.getBaseContext());
        application.onCreate();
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

    /** The rows of the first list below the view, or the shown texts of the view itself. */
    public static List<String> rows(View view) {
        List<String> rows = new ArrayList<>();
        RecyclerView list = find(view, RecyclerView.class);
        if (list != null) {
            for (int i = 0; i < list.getChildCount(); i++) {
                List<String> texts = new ArrayList<>();
                texts(list.getChildAt(i), texts);
                rows.add(texts.isEmpty() ? "[" + list.getChildAt(i).getClass().getSimpleName() + "]" : String.join(" | ", texts));
            }
        } else {
            texts(view, rows);
        }
        return rows;
    }

    private static void texts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the registration services the app started, as the system would. */
    public static void runStartedRegistrations() {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (RegistrationIntentService.class.getName().equals(intent.getComponent().getClassName())) {
                Robolectric.buildIntentService(RegistrationIntentService.class, intent).create().handleIntent().destroy();
            }
        }
    }

    /** The notification hub's registration of this install's push token, or null. */
    public static Registration registration() {
        for (Registration registration : NotificationHub.getRegistrations()) {
            if (registration.getPNSHandle().equals(FirebaseInstanceId.getInstance().getToken())) {
                return registration;
            }
        }
        return null;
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
