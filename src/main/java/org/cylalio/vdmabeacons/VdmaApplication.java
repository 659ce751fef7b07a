/*
 * Application class that builds the Dagger component and, on start, sets up JobManager, loads app
 * data and configures beacon region bootstrap. Cached app data is loaded synchronously into the
 * DataStore so activities have data at once, and a LoadAppDataJob is then queued. That job's id is
 * kept so isLoadingAppData can tell MainActivity whether the job is still pending or running. The
 * injected ApplicationComponent is exposed through HasApplicationComponent.
 */
package org.cylalio.vdmabeacons;

import android.util.Log;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;

import dagger.android.AndroidInjector;
import dagger.android.support.DaggerApplication;

import javax.inject.Inject;

import org.cylalio.vdmabeacons.beacon.BeaconController;
import org.cylalio.vdmabeacons.domain.model.AppData;
import org.cylalio.vdmabeacons.domain.repository.DataStore;
import org.cylalio.vdmabeacons.domain.service.AppDataService;
import org.cylalio.vdmabeacons.internal.dagger.ApplicationComponent;
import org.cylalio.vdmabeacons.internal.dagger.DaggerApplicationComponent;
import org.cylalio.vdmabeacons.internal.dagger.HasApplicationComponent;
import org.cylalio.vdmabeacons.job.JobCreator;
import org.cylalio.vdmabeacons.job.LoadAppDataJob;
import org.cylalio.vdmabeacons.notification.PushController;

public class VdmaApplication extends DaggerApplication implements HasApplicationComponent {

    private static final String TAG = VdmaApplication.class.getSimpleName();

    @Inject protected ApplicationComponent applicationComponent;
    @Inject protected BeaconController beaconController;
    @Inject protected AppDataService appDataService;
    @Inject protected PushController pushController;

    /**
     * Id of the load job queued in onCreate; while it is 0, isLoadingAppData reports false.
     */
    private int loadAppDataJobId = 0;

    @Override
    protected AndroidInjector<VdmaApplication> applicationInjector() {
        return DaggerApplicationComponent.builder().create(this);
    }

    @Override
    public void onCreate() {
        // DaggerApplication injects the @Inject fields here, so they can be used only after this
        // call.
        super.onCreate();

        // JobManager must exist before loadAppData queues its job.
        initJobManager();
        loadAppData();
        initBeaconController();
    }


    private void loadAppData() {

        // The cache is read first, so the DataStore has data before the job is scheduled.
        loadCachedOnlyAppData();
        loadAppDataJobId = LoadAppDataJob.createJob();
    }

    private void loadCachedOnlyAppData() {

        // A failure is only logged and leaves the DataStore unchanged; a successful load that
        // yields no data stores null.
        try {
            appDataService.loadCachedAppData(this);
            AppData appData = appDataService.getAppData();
            DataStore.getInstance().setAppData(appData);

            Log.i(TAG, "loadAppData: loaded Cached AppData : " + (appData != null));
        } catch (Exception e) {
            Log.e(TAG, "loadAppData: failed load cached AppData", e);
        }
    }

    /**
     * True while the job is still a pending request, or while its Job exists and has not finished.
     * For example, id 7 with no request and a finished job gives false.
     */
    public boolean isLoadingAppData() {
        boolean isLoadingAppData = false;
        if (loadAppDataJobId > 0) {
            JobManager jobManager = JobManager.instance();
            JobRequest jobRequest = jobManager.getJobRequest(loadAppDataJobId);
            Job job = jobManager.getJob(loadAppDataJobId);

            isLoadingAppData = jobRequest != null ||
                    (job != null && !job.isFinished());
        }
        return isLoadingAppData;
    }


    private void initBeaconController() {
        beaconController.enableDisableBeaconRegionBootstrap();
    }

    private void initJobManager() {
        // Registers a JobCreator holding the component; JobManager creates jobs such as
        // LoadAppDataJob through it.
        JobManager.create(this).addJobCreator(new JobCreator(applicationComponent));
    }

    @Override
    public ApplicationComponent getApplicationCompoenet() {
        return applicationComponent;
    }


}
