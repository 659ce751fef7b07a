/*
 * Background job that submits a poll participation for a PollState. createJob writes the state
 * into persisted job extras, so the request survives a device reboot. onRunJob rebuilds the state
 * and passes it to PollService.participatePoll. A false result or any exception reschedules the
 * job until the failure count passes MAX_FAILURE_COUNT, after which it fails for good.
 */
package org.cylalio.vdmabeacons.job;

import android.support.annotation.NonNull;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;

import javax.inject.Inject;

import org.cylalio.vdmabeacons.domain.converter.PollStateJobExtrasConverter;
import org.cylalio.vdmabeacons.domain.model.poll.PollState;
import org.cylalio.vdmabeacons.domain.service.PollService;

public class PollJob extends Job {

    public static final String TAG = "PollJob";

    /**
     * Because the check is greater-than, runs with a failure count of 0 through 10 reschedule, and
     * at 11 the job stops.
     */
    public static final int MAX_FAILURE_COUNT = 10;

    @Inject
    PollService pollService;

    /**
     * Runs 10 s to 150 s after scheduling, only on a connected network; retries back off
     * exponentially starting at 150 s.
     */
    public static int createJob(PollState pollState) {
        PersistableBundleCompat extras = new PersistableBundleCompat();
        extras.putAll(PollStateJobExtrasConverter.writeToPersistableBundleCompat(pollState));
        return new JobRequest.Builder(PollJob.TAG)
                .setExecutionWindow(10_000, 150_000)
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setBackoffCriteria(150_000, JobRequest.BackoffPolicy.EXPONENTIAL)
                .setPersisted(true)
                .setExtras(extras)
                .build()
                .schedule();
    }

    @Override
    @NonNull
    protected Result onRunJob(Params params) {
        // The state comes only from the extras written by createJob.
        PollState pollState = PollStateJobExtrasConverter.fromPersistableBundleCompat(params.getExtras());
        Result result;
        try {
            boolean pollSucceeded = pollService.participatePoll(pollState);
            if (pollSucceeded) {
                result=Result.SUCCESS;
            }
            else {
                result=failOrReschedule(params);
            }
        } catch (Exception e) {
            result=failOrReschedule(params);
        }
        return result;
    }

    /**
     * Shared by the false-result and exception paths, so both count toward the same failure limit.
     */
    private Result failOrReschedule(Params params) {
        return params.getFailureCount() > MAX_FAILURE_COUNT ? Result.FAILURE : Result.RESCHEDULE;
    }

}
