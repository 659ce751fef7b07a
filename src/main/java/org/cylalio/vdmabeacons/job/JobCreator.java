/*
 * Maps a tag from the Evernote job library to a new Job instance. For LoadAppDataJob and PollJob,
 * it first builds a JobComponent from the application component, then injects the job's service
 * field before returning it.
 */
package org.cylalio.vdmabeacons.job;

import com.evernote.android.job.Job;

import org.cylalio.vdmabeacons.internal.dagger.ApplicationComponent;

public class JobCreator implements com.evernote.android.job.JobCreator {

    protected ApplicationComponent applicationComponent;

    public JobCreator(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
    }

    @Override
    public Job create(String tag) {
        Job job = null;
        // PrefetchImageJob needs no injected service, so it is returned without a component.
        if (PrefetchImageJob.TAG.equals(tag)) {
            job = new PrefetchImageJob();
        } else if (LoadAppDataJob.TAG.equals(tag)) {
            job = new LoadAppDataJob();
            JobComponent jobComponent = applicationComponent.addJob(createJobModule(job));
            jobComponent.inject((LoadAppDataJob) job);
        } else if (PollJob.TAG.equals(tag)) {
            job = new PollJob();
            JobComponent jobComponent = applicationComponent.addJob(createJobModule(job));
            jobComponent.inject((PollJob) job);
        }
        // Any tag not matched above returns null.
        return job;
    }

    /**
     * Overridable so a subclass can supply a different JobModule for each created job.
     */
    protected JobModule createJobModule(Job job) {
        return new JobModule(job);
    }
}
