/*
 * Binds a main-looper Handler in place of AltBeacon's BeaconService, so the start and stop
 * monitoring messages the app sends land in the monitored map. The tests vary the location
 * permission, the beacon setting, and the beacons and event dates held in DataStore, and check
 * which regions are monitored after the looper idles. Region entry is played by calling every
 * monitor notifier with a region recorded earlier, and posted notifications are read from the
 * shadow NotificationManager. JUnit runs AppTestBase's @Before first, so the stub CMS is up before
 * the binding is set.
 */
package org.cylalio.vdmabeacons.beacon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.service.BeaconService;
import org.altbeacon.beacon.service.StartRMData;
import org.cylalio.vdmabeacons.AppTestBase;
import org.cylalio.vdmabeacons.Host;
import org.cylalio.vdmabeacons.MainActivity;
import org.cylalio.vdmabeacons.R;
import org.cylalio.vdmabeacons.VdmaApplication;
import org.cylalio.vdmabeacons.debug.BeaconDebugFragment;
import org.cylalio.vdmabeacons.domain.model.AppData;
import org.cylalio.vdmabeacons.domain.model.beacons.Beacon;
import org.cylalio.vdmabeacons.domain.model.content.ContentItem;
import org.cylalio.vdmabeacons.domain.repository.DataStore;
import org.cylalio.vdmabeacons.pages.settings.SettingsViewModel;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Beacon notifications: monitoring by permission, setting and event time; region entry. */
@RunWith(RobolectricTestRunner.class)
public class BeaconControllerTest extends AppTestBase {

    /**
     * The Robolectric application, shared with the app under test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /** The regions AltBeacon's BeaconService is asked to monitor, by id, and all it was ever asked for. */
    private final Map<String, Region> monitored = new LinkedHashMap<>(), known = new LinkedHashMap<>();

    /** Plays AltBeacon's BeaconService, which the app binds to: it records the monitored regions. */
    @Before
    public void bindBeaconService() {
        // The handler runs on the main looper, so messages are only handled when a test idles it.
        Handler service = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Other message kinds are ignored.
                if (msg.what == BeaconService.MSG_START_MONITORING || msg.what == BeaconService.MSG_STOP_MONITORING) {
                    Region region = ((StartRMData) msg.obj).getRegionData();
                    if (msg.what == BeaconService.MSG_START_MONITORING) {
                        monitored.put(region.getUniqueId(), region);
                        // known keeps each region even after it is stopped, so enter can still
                        // report an entry into it later.
                        known.put(region.getUniqueId(), region);
                    } else {
                        monitored.remove(region.getUniqueId());
                    }
                }
            }
        };
        // Any bind to BeaconService now receives this handler's messenger, so its messages reach
        // the handler above.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BeaconService.class),
                new Messenger(service).getBinder());
    }

    @Test
    public void monitoringFollowsPermissionSettingAndEventTime() throws Exception {
        ActivityController<MainActivity> controller = startWithData();
        // The permission has not been granted yet, so no region is monitored even with the data
        // loaded.
        assertTrue(monitored.isEmpty());

        // The user grants the permission in the system settings and returns to the app.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Pausing and resuming makes the app check the permission again, and it starts monitoring.
        controller.pause().resume();
        Host.idle();
        // Region ids follow the beacons of the sample data in the order their start messages
        // arrived.
        assertEquals(List.of("entrance", "hall1", "hall2"), List.copyOf(monitored.keySet()));

        // Beacon notifications switched off: monitoring stops, and an entry reported late posts nothing.
        switchBeaconSetting(false);
        Host.idle();
        assertTrue(monitored.isEmpty());
        // An entry reported after monitoring stopped must not post a notification.
        enter("hall1");
        assertTrue(notifications().isEmpty());

        // Switched on again; new data bring another beacon, which is monitored too.
        switchBeaconSetting(true);
        // With the setting back on, the resume starts monitoring all three regions again.
        controller.pause().resume();
        Host.idle();
        assertEquals(3, monitored.size());
        // The AppData held by DataStore is changed in place and announced with UPDATE_ACTION, as a
        // data update would, so the controller reads the beacons again.
        AppData appData = DataStore.getInstance().getAppData();
        Beacon hall3 = new Beacon();
        hall3.setId("hall3");
        // hall3 shares the first beacon's UUID with major 3.
        hall3.setUuid(appData.getBeacons().get(0).getUuid());
        hall3.setMajor(3);
        appData.getBeacons().add(hall3);
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(DataStore.UPDATE_ACTION));
        Host.idle();
        assertEquals(List.of("entrance", "hall1", "hall2", "hall3"), List.copyOf(monitored.keySet()));

        // The data now say the event is over.
        appData.setEventStartDate("2020-01-01T00:00:00+01:00");
        appData.setEventEndDate("2020-01-03T00:00:00+01:00");
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(DataStore.UPDATE_ACTION));
        Host.idle();
        assertTrue(monitored.isEmpty());
    }

    @Test
    public void regionEntryNotifiesOnceWithTheBeaconsLink() throws Exception {
        // With the permission granted before start, monitoring begins as soon as the data have
        // loaded.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        startWithData();

        enter("hall1");
        List<Notification> posted = notifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals(app.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Sie sind in Halle 1: Antriebstechnik und Robotik.",
                notification.extras.getString(Notification.EXTRA_TEXT));
        // The notification opens MainActivity with the beacon's link as the content link extra.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("content:exhibitors", intent.getStringExtra(MainActivity.EXTRA_CONTENT_LINK));

        // The user dismisses it; the same beacon again posts nothing, another beacon does.
        notificationManager().cancelAll();
        // Dismissing does not reset the beacon: hall1 already notified once, so it posts nothing
        // now.
        enter("hall1");
        assertTrue(notifications().isEmpty());
        enter("entrance");
        assertEquals(1, notifications().size());
    }

    @Test
    public void rationaleDialogOkRequestsThePermission() throws Exception {
        // With the rationale flag set, the app shows its explanation dialog at start instead of
        // requesting the permission at once.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.ACCESS_COARSE_LOCATION, true);
        MainActivity activity = startWithData().get();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        Host.idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.ACCESS_COARSE_LOCATION), List.of(request.requestedPermissions));
        // A request alone grants nothing, so still no region is monitored.
        assertTrue(monitored.isEmpty());

        // The system grants it and reports the result.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Monitoring starts from the activity's result callback, after the permission is granted.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        Host.idle();
        assertEquals(3, monitored.size());
    }

    @Test
    public void debugScreenListsTheBeaconsOfTheData() throws Exception {
        MainActivity activity = startWithData().get();
        // commitNow replaces the page synchronously, so the rows can be read straight away.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new BeaconDebugFragment()).commitNow();
        // The debug page lists each beacon id of the data as a row.
        assertEquals(List.of("entrance", "hall1", "hall2"), pageRows(activity));
    }

    /** What AltBeacon does on entering a monitored region: it tells every monitor notifier. */
    private void enter(String id) {
        // The region comes from known, so stopped regions can be entered too.
        Region region = known.get(id);
        for (MonitorNotifier notifier : BeaconManager.getInstanceForApplication(app).getMonitoringNotifiers()) {
            // Every notifier registered with the BeaconManager is told, with no check that the
            // region is still monitored.
            notifier.didEnterRegion(region);
        }
        Host.idle();
    }

    /** What the beacon switch on the settings page does. */
    private void switchBeaconSetting(boolean on) {
        // A SettingsViewModel is built and injected from the application's component, and given
        // the switch change for the beacon notification key.
        SettingsViewModel settings = new SettingsViewModel();
        ((VdmaApplication) app).getApplicationCompoenet().inject(settings);
        ContentItem item = new ContentItem();
        item.setSettingsKey("org.cylalio.vdmabeacons.notification");
        settings.onSwitchState(item, on);
    }

    private NotificationManager notificationManager() {
        // The shadow of this service records each notification the app posts.
        return (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
    }

    private List<Notification> notifications() {
        // Dismissed notifications drop out of this list.
        return shadowOf(notificationManager()).getAllNotifications();
    }
}
