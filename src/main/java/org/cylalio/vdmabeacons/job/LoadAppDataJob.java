/*
 * Background job that loads app data through AppDataService, stores it in the shared DataStore
 * singleton and reports progress to listeners through local broadcasts. createJob and
 * createJobIgnoreCache schedule it; the second sets an extra that makes onRunJob call the
 * cache-bypassing load. onRunJob first broadcasts UPDATE_STARTED. On success it then broadcasts
 * DataStore.UPDATE_ACTION; otherwise it broadcasts UPDATE_FAILED and asks to be rescheduled.
 */
package org.cylalio.vdmabeacons.job;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;

import javax.inject.Inject;

import org.cylalio.vdmabeacons.domain.model.AppData;
import org.cylalio.vdmabeacons.domain.repository.DataStore;
import org.cylalio.vdmabeacons.domain.service.AppDataService;

public class LoadAppDataJob extends Job {

    public static final String TAG = "LoadAppDataJob";
    public final static String UPDATE_STARTED = "update_started";
    public final static String UPDATE_FAILED = "update_failed";

    public static final String EXTRAS_IGNORE_CACHE = "ignore_cache";

    @Inject
    protected AppDataService appDataService;

    /**
     * Schedules a run between 5 ms and 20 s from now on any network type, with retries backing off
     * exponentially from 5 s; returns the job id.
     */
    public static int createJob() {
        return new JobRequest.Builder(LoadAppDataJob.TAG)
                .setExecutionWindow(5, 20_000)
                .setRequiredNetworkType(JobRequest.NetworkType.ANY)
                .setBackoffCriteria(5_000, JobRequest.BackoffPolicy.EXPONENTIAL)
                .build()
                .schedule();
    }

    /**
     * Same scheduling as createJob, plus the ignore_cache extra that onRunJob reads to pick the
     * cache-bypassing load.
     */
    public static int createJobIgnoreCache() {
        PersistableBundleCompat extras = new PersistableBundleCompat();
        extras.putBoolean(EXTRAS_IGNORE_CACHE, true);
        return new JobRequest.Builder(LoadAppDataJob.TAG)
                .setExtras(extras)
                .setExecutionWindow(5, 20_000)
                .setRequiredNetworkType(JobRequest.NetworkType.ANY)
                .setBackoffCriteria(5_000, JobRequest.BackoffPolicy.EXPONENTIAL)
                .build()
                .schedule();
    }

    @Override
    @NonNull
    protected Result onRunJob(Params params) {
        // A null params counts as a normal, cache-using load.
        boolean ignoreCache = params!=null && params.getExtras().getBoolean(EXTRAS_IGNORE_CACHE, false);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        localBroadcastManager.sendBroadcast(new Intent(UPDATE_STARTED));

        Log.d(TAG, "onRunJob() called with: params = [" + params + "]");
        try {
            if (ignoreCache) {
                appDataService.loadAppDataIgnoreCache(getContext());
            } else {
                appDataService.loadAppData(getContext());
            }
            // The result is read back from the service after loading; a null AppData is treated as
            // a failure rather than stored.
            AppData appData = appDataService.getAppData();
            if (appData!=null) {
                DataStore.getInstance().setAppData(appData);
                localBroadcastManager.sendBroadcast(new Intent(DataStore.UPDATE_ACTION));
                return Result.SUCCESS;
            }
        } catch (Exception e) {
            Log.e(TAG, "onRunJob: Load AppData",e);
        }

        // Reached when AppData was null or loading threw; the job is rescheduled with the backoff
        // set at scheduling time.
        localBroadcastManager.sendBroadcast(new Intent(UPDATE_FAILED));
        return Result.RESCHEDULE;
    }
}
