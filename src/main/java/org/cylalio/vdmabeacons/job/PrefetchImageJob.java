/*
 * Background job that fetches a list of image URLs through Glide's download-only requests so they
 * are cached for later display. createJob stores the URLs and a size bound in the extras. onRunJob
 * starts a request for every non-blank URL, then waits on each in turn. A failed download or a
 * cancel makes the run non-successful, and missing URLs or size fail it outright. cancelJob
 * cancels a scheduled run by the id createJob returned.
 */
package org.cylalio.vdmabeacons.job;

import android.support.annotation.NonNull;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PrefetchImageJob extends Job {

    public static final String TAG = "PrefetchImageJob";

    public static final String EXTRAS_IMAGES = "images";
    public static final String EXTRAS_MAX_IMAGE_SIZE = "maxSize";

    /**
     * maxImageSize is used as both width and height for Glide; -1 must not be passed, since
     * onRunJob reads it as missing.
     */
    public static int createJob(String[] images, int maxImageSize) {
        PersistableBundleCompat extras = new PersistableBundleCompat();
        extras.putStringArray(EXTRAS_IMAGES, images);
        extras.putInt(EXTRAS_MAX_IMAGE_SIZE, maxImageSize);
        // Runs 0.5 s to 60 s after scheduling on a connected network; the request is not marked
        // persisted and sets no explicit backoff.
        return new JobRequest.Builder(PrefetchImageJob.TAG)
                .setExecutionWindow(500, 60_000)
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setExtras(extras)
                .build()
                .schedule();
    }

    public static void cancelJob(int jobId) {
        JobManager.instance().cancel(jobId);
    }

    @Override
    @NonNull
    protected Result onRunJob(Params params) {
        Log.d(TAG, "onRunJob() called with: params = [" + params + "]");

        String[] images = params.getExtras().getStringArray(EXTRAS_IMAGES);
        int maxImageSize = params.getExtras().getInt(EXTRAS_MAX_IMAGE_SIZE,-1);
        final Result result;
        // Both extras are required; a missing size defaults to -1, so an absent size and a passed
        // -1 both reach the failure branch.
        if (images != null && maxImageSize!=-1) {
            boolean errorOccured = false;
            List<FutureTarget<File>> futureTargets = new ArrayList<>();
            for (int i = 0; i < images.length; i++) {
                String image = images[i];
                // Null or blank entries are logged and skipped and do not count as errors.
                if (!isValidImage(image)) {
                    Log.i(TAG, "onRunJob: not valid image:" + image);
                    continue;
                }
                FutureTarget<File> futureTarget = Glide.with(getContext())
                        .load(image)
                        .downloadOnly(maxImageSize, maxImageSize);

                futureTargets.add(futureTarget);
            }
            // Block until every download has finished
            for (int i = 0; i < futureTargets.size(); i++) {
                try {
                    // All requests are started before any is awaited, so this blocking get() does
                    // not delay starting the later downloads.
                    futureTargets.get(i).get();
                } catch (Exception e) {
                    // The failure is only recorded and the loop goes on, so every remaining
                    // download is still awaited.
                    errorOccured = true;
                }
            }
            if (isCanceled() || errorOccured) {
                // A one-off job is rescheduled, while a periodic one reports failure.
                result = params.isPeriodic() ? Result.FAILURE : Result.RESCHEDULE;
            } else {
                result = Result.SUCCESS;
            }
        } else {
            Log.i(TAG, "onRunJob: no images");
            result = Result.FAILURE;
        }

        return result;
    }

    private boolean isValidImage(String imageUrl) {
        // For example, "  " trims to empty and is rejected, while any non-blank string passes with
        // no URL format check.
        return imageUrl != null && !imageUrl.trim().isEmpty();
    }


}
