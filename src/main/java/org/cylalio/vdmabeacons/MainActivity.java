/*
 * Hosts the navigation drawer and shows pages by passing link strings to the injected
 * LinkController through openLink. Drawer selections, content links from the launching or a new
 * intent, and the update page all go that way. App data is read from the DataStore singleton. When
 * it is missing, or an internal content link matches no menu item, the update page is shown and
 * the link is parked in openLinkOnUpdateData. A local UPDATE_ACTION broadcast, received only
 * between onResume and onPause, calls onDataUpdate; it restarts image prefetching, retries the
 * parked link and refreshes push segments.
 */
package org.cylalio.vdmabeacons;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Display;
import android.widget.Toast;

import com.evernote.android.job.JobManager;

import dagger.android.support.DaggerAppCompatActivity;

import de.ralnelin.applinks.LinkController;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import org.cylalio.vdmabeacons.beacon.BeaconController;
import org.cylalio.vdmabeacons.domain.model.AppData;
import org.cylalio.vdmabeacons.domain.model.links.LinkTypes;
import org.cylalio.vdmabeacons.domain.model.navigation.BaseNavigationItem;
import org.cylalio.vdmabeacons.domain.model.navigation.NavigationItem;
import org.cylalio.vdmabeacons.domain.model.navigation.SubNavigationItem;
import org.cylalio.vdmabeacons.domain.repository.DataStore;
import org.cylalio.vdmabeacons.job.LoadAppDataJob;
import org.cylalio.vdmabeacons.job.PrefetchImageJob;
import org.cylalio.vdmabeacons.navigation.NavigationDrawerFragment;
import org.cylalio.vdmabeacons.notification.PushController;
import org.cylalio.vdmabeacons.pages.UpdateFragment;

public class MainActivity extends DaggerAppCompatActivity implements NavigationDrawerFragment.NavigationDrawerCallbacks {
    static {
        // Runs once when the class is loaded, so it is in effect before any instance inflates its
        // views.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Bundle key under which the current navigation item is saved and read back in
     * restoreCurrentNavigationItem.
     */
    private static final String SELECTED_NAVIGATION_ITEM = "selected_navigation_item";
    /**
     * Intent extra key whose string value is handled as a content link, both in onCreate and in
     * onNewIntent.
     */
    public static final String EXTRA_CONTENT_LINK = "content_link";

    @Inject protected BeaconController beaconController;
    @Inject protected PushController pushController;
    @Inject protected LinkController linkController;

    /**
     * Item whose link was last opened through the drawer callback; it is reopened when the
     * activity is recreated from a bundle.
     */
    private BaseNavigationItem currentNavigationItem;

    /**
     * While true, the next back press only shows a toast instead of closing. Each resume sets it
     * to true, and so does a delayed reset five seconds after a blocked press.
     */
    private AtomicBoolean isOnBackPressedBlocked = new AtomicBoolean();
    private Toolbar toolbar;
    private NavigationDrawerFragment navigationDrawerFragment;

    /**
     * Id returned by PrefetchImageJob.createJob; 0 means no job was started, so
     * cancelPrefetchImageJob does nothing.
     */
    private int prefetchImageJobId = 0;

    /**
     * Content link waiting for app data that can resolve it, or null when none is pending.
     * onDataUpdate clears it once the link is opened or it gives up.
     */
    private String openLinkOnUpdateData;
    /**
     * Counts failed attempts in onDataUpdate to open the pending link. It is reset to 0 for each
     * link taken from an intent.
     */
    private int retryOpenLinkOnUpdateData = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both start from whatever AppData the DataStore already holds; with none, prefetching is
        // skipped here and started again in onDataUpdate.
        loadAppData();
        startPrefetchImagesJob();

        // The theme is set before super.onCreate and setContentView so the layout inflates with
        // it.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar_actionbar);
        addDebugButton(toolbar);

        setSupportActionBar(toolbar);

        boolean fromSavedInstanceState = (savedInstanceState != null);

        // Runs before the drawer is set up, so the first page opens through LinkController before
        // NavigationDrawerFragment.setUp.
        restoreCurrentNavigationItem(savedInstanceState);
        initNavigationDrawer(fromSavedInstanceState);

        beaconController.showRequestPermissionsDialog(this);

        //handle content link
        Intent intent = getIntent();
        // getExtras can be null, and only intents carrying EXTRA_CONTENT_LINK are treated as
        // content links.
        if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey(EXTRA_CONTENT_LINK)) {
            String contentLink = intent.getExtras().getString(EXTRA_CONTENT_LINK);
            // A new link starts with a fresh retry count; if it cannot open yet, it replaces any
            // link still pending.
            retryOpenLinkOnUpdateData = 0;
            handleContentLink(contentLink);
        }
    }

    /**
     * On recreation, takes the item saved in the bundle; otherwise takes the first linked item of
     * the cached app data. Without app data it shows the update page and leaves the item null, so
     * nothing else is opened.
     */
    private void restoreCurrentNavigationItem(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            currentNavigationItem = savedInstanceState.getParcelable(SELECTED_NAVIGATION_ITEM);

        } else {
            AppData appData = DataStore.getInstance().getAppData();
            if (appData != null) {
                currentNavigationItem = appData.getFirstLinkedNavigationItem();
            } else {
                showUpdatePage();
            }
        }
        if (currentNavigationItem != null) {
            onNavigationDrawerItemSelected(currentNavigationItem);
        }
    }


    /**
     * Starts LoadAppDataJob unless the application reports a load job still pending or running, so
     * repeated resumes do not queue duplicate loads. If the application is not a VdmaApplication,
     * no job is started.
     */
    private void loadAppData() {
        if (getApplication() instanceof VdmaApplication && !((VdmaApplication) getApplication()).isLoadingAppData()) {
            LoadAppDataJob.createJob();
        }
    }

    /**
     * Reload that bypasses the cache; onDataUpdate uses it when a pending link still cannot be
     * resolved.
     */
    private void loadAppDataIgnoreCache() {
        LoadAppDataJob.createJobIgnoreCache();
    }

    private void initNavigationDrawer(boolean fromSavedInstanceState) {
        // The fragment comes from the layout set in onCreate, so this must run after
        // setContentView.
        navigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        // Set up the drawer.
        navigationDrawerFragment.setUp(R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), toolbar, fromSavedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        //handle content link
        if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey(EXTRA_CONTENT_LINK)) {
            String contentLink = intent.getExtras().getString(EXTRA_CONTENT_LINK);
            retryOpenLinkOnUpdateData = 0;
            handleContentLink(contentLink);
        }
    }

    /**
     * Returns true when it passed the link on, either to a matching drawer item or straight to
     * openLink for an external link. With no app data, or for an internal link that matches no
     * item, it shows the update page and stores the link for onDataUpdate. A null link is only
     * logged.
     */
    private boolean handleContentLink(String contentLink) {
        boolean linkLoaded = false;

        if(contentLink == null){
            Log.i(TAG,"handleContentLink contentLink is Null");
        } else if (!isAppDataLoaded()) {
            showUpdatePage();
            openLinkOnUpdateData = contentLink;
        } else {
            BaseNavigationItem navigationItemByLink = getNavigationItemByContentLink(contentLink);
            if (navigationItemByLink == null) {
                if (LinkTypes.isExternalLink(contentLink)) {
                    openLink(contentLink);
                    linkLoaded = true;
                } else {
                    showUpdatePage();
                    openLinkOnUpdateData = contentLink;
                }

            } else {
                Log.i(TAG,"handleContentLink navigationItemByLink"+ navigationItemByLink.toString());
                onNavigationDrawerItemSelected(navigationItemByLink);
                linkLoaded = true;
            }
        }
        return linkLoaded;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume re-arms the press-twice-to-exit guard.
        resetOnBackPressedBlock();
        registerBroadcastReceiver();

        // Beacon bootstrap errors are logged so they cannot abort the resume.
        try {
            beaconController.enableDisableBeaconRegionBootstrap();
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }

        // Because loadAppData checks the application's job state, resuming while a load is running
        // starts no second job.
        loadAppData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Update broadcasts are received only while resumed.
        unregisterBroadcastReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // JobManager.cancelAll cancels every job, including load and prefetch jobs started by this
        // activity or by the application.
        JobManager.instance().cancelAll();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putParcelable(SELECTED_NAVIGATION_ITEM, currentNavigationItem);
    }

    @Override
    public boolean onNavigationDrawerItemSelected(BaseNavigationItem navigationItem) {
        if (navigationItem != null) {
            boolean storeItemAsCurrent = openLink(navigationItem.getLink());
            if (storeItemAsCurrent) {
                currentNavigationItem = navigationItem;
            }
        }
        return false;
    }


    public boolean openLink(String link) {
        // Returns false without opening anything when no LinkController was injected.
        return  linkController != null ? linkController.open(link) : false;

    }


    private void showUpdatePage() {
        // Special link for the update page, shown while data is missing or a link cannot be
        // resolved yet.
        openLink("updateInfo:");
    }

    private void resetOnBackPressedBlock() {
        isOnBackPressedBlocked.set(true);
    }

    @Override
    public void onBackPressed() {
        if (isOnBackPressedBlocked.get()) {
            isOnBackPressedBlocked.set(false);
            Toast.makeText(this, getString(R.string.app_backpress_close), Toast.LENGTH_SHORT).show();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    resetOnBackPressedBlock();
                }
            }, 5000);
        } else {
            super.onBackPressed();
        }
    }

    private void addDebugButton(Toolbar toolbar) {
    }


    /**
     * Walks the menu in order and compares links ignoring case; the first match wins. An item with
     * sub-items is matched only through its sub-items, never by its own link. Returns null without
     * app data or a match; contentLink must be non-null.
     */
    private BaseNavigationItem getNavigationItemByContentLink(String contentLink){
        AppData appData = DataStore.getInstance().getAppData();
        if(appData != null){
            List<NavigationItem> menuItems = appData.getMenuItems();
            for(int i =0; i< menuItems.size();i++){
                NavigationItem navigationItem = menuItems.get(i);
                if(navigationItem.containSubItems()){
                    List<SubNavigationItem> subItems = navigationItem.getSubItems();
                    for(int j=0; j<subItems.size();j++){
                        SubNavigationItem subNavigationItem = subItems.get(j);
                        if(contentLink.equalsIgnoreCase(subNavigationItem.getLink())){
                            return subNavigationItem;
                        }
                    }
                }
                else if(contentLink.equalsIgnoreCase(navigationItem.getLink())){
                    return navigationItem;
                }
            }
        }
        return null;
    }


    /**
     * Ignores the broadcast's contents; any UPDATE_ACTION broadcast triggers onDataUpdate.
     */
    private final BroadcastReceiver updateBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            MainActivity.this.onDataUpdate();
        }
    };

    private void registerBroadcastReceiver() {
        try {
            IntentFilter intentFilter = new IntentFilter(DataStore.UPDATE_ACTION);
            LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(updateBroadcastReceiver, intentFilter);
        } catch (Exception e) {
            Log.e(TAG, "registerBroadcastReceiver: could not register receiver", e);
        }
    }

    private void unregisterBroadcastReceiver() {
        try {
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(updateBroadcastReceiver);
        } catch (Exception e) {
            Log.e(TAG, "unregisterBroadcastReceiver: could not unregister receiver", e);
        }
    }


    /**
     * Restarts image prefetching for the new media. It then either retries the pending link or,
     * when no link is pending and the update page is showing, opens the first page. Push segments
     * are refreshed last.
     */
    private void onDataUpdate() {
        cancelPrefetchImageJob();
        startPrefetchImagesJob();

        if (openLinkOnUpdateData != null) {
            String contentLink = openLinkOnUpdateData;
            boolean openContentPage = handleContentLink(contentLink);
            if (openContentPage) {
                openLinkOnUpdateData = null;
            } else {
                // The first two failures (count 1 and 2) force a reload that ignores the cache,
                // and its update broadcast calls back here. On the third failure (count 3) the raw
                // link is opened anyway and dropped.
                retryOpenLinkOnUpdateData++;
                if (retryOpenLinkOnUpdateData > 2) {
                    openLink(contentLink);
                    openLinkOnUpdateData = null;
                } else {
                    loadAppDataIgnoreCache();
                }
            }
        } else if (isCurrentFragmentInstanceOfUpdate()) {
            loadFirstPageOnDataUpdate();
        }

        if (pushController != null) {
            pushController.updatePushSegments();
        }
    }

    private boolean isCurrentFragmentInstanceOfUpdate() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container);
        return currentFragment instanceof UpdateFragment;
    }

    private void loadFirstPageOnDataUpdate() {
        AppData appData = DataStore.getInstance().getAppData();
        // Without app data, the previous currentNavigationItem is reopened, if there is one.
        if (appData != null) {
            currentNavigationItem = appData.getFirstLinkedNavigationItem();
        }

        if (currentNavigationItem != null) {
            onNavigationDrawerItemSelected(currentNavigationItem);
        }
    }


    private void startPrefetchImagesJob() {
        try {
            AppData appData = DataStore.getInstance().getAppData();
            // Skipped when there is no app data or no media. Errors are only logged, so
            // prefetching never stops onCreate or onDataUpdate.
            if (appData != null && appData.getMedia() != null && appData.getMedia().size() > 0) {
                Collection<String> images = appData.getMedia().values();
                int maxScreenSize = getMaxScreenSize();
                this.prefetchImageJobId = PrefetchImageJob.createJob(images.toArray(new String[images.size()]), maxScreenSize);
            }
        } catch (Exception e) {
            Log.e(TAG, "startPrefetchImagesJob", e);
        }
    }

    /**
     * Longer side of the default display in pixels, so one size serves portrait and landscape; for
     * example, 1080x1920 gives 1920.
     */
    private int getMaxScreenSize() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        return size.x > size.y ? size.x : size.y;
    }

    private void cancelPrefetchImageJob() {
        // Id 0 means no prefetch job was started, so there is nothing to cancel.
        if (this.prefetchImageJobId != 0) {
            PrefetchImageJob.cancelJob(prefetchImageJobId);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the beacon controller can act on the permissions it asked for in
        // onCreate.
        if(beaconController != null) {
            beaconController.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Data counts as loaded as soon as the DataStore holds any AppData, including data that came
     * only from the cache.
     */
    private boolean isAppDataLoaded(){
        AppData appData = DataStore.getInstance().getAppData();
        return (appData != null) ;
    }
}
