/*
 * Dagger subcomponent that fills the injected service fields of LoadAppDataJob and PollJob.
 */
package org.cylalio.vdmabeacons.job;

import dagger.Subcomponent;

@Subcomponent(modules = JobModule.class)
public interface JobComponent {

    void inject(LoadAppDataJob loadAppDataJob);

    void inject(PollJob pollJob);

}
