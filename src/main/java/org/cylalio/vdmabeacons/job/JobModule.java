/*
 * Dagger module built around the Job instance whose JobComponent is being created.
 */
package org.cylalio.vdmabeacons.job;

import com.evernote.android.job.Job;

import dagger.Module;

@Module
public class JobModule {

    private Job job;

    public JobModule(Job job) {
        this.job = job;
    }

}
