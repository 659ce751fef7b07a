/*
 * Runs background beacon monitoring from the loaded app data using AltBeacon's RegionBootstrap,
 * with one region per beacon. Monitoring runs only while three conditions hold: the location
 * permission is granted (or not needed before Android M), notifications are enabled in shared
 * preferences, and the data mark an event as current. A DataStore.UPDATE_ACTION local broadcast
 * re-checks these conditions and rebuilds the regions. Entering a region posts a notification with
 * the beacon's message and optional link, which opens MainActivity. The permission helpers call
 * back into the same check once the user answers.
 */
package org.cylalio.vdmabeacons.beacon;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.startup.BootstrapNotifier;
import org.altbeacon.beacon.startup.RegionBootstrap;
import org.cylalio.vdmabeacons.MainActivity;
import org.cylalio.vdmabeacons.R;
import org.cylalio.vdmabeacons.domain.model.AppData;
import org.cylalio.vdmabeacons.domain.model.beacons.Beacon;
import org.cylalio.vdmabeacons.domain.repository.DataStore;

public class BeaconController implements BootstrapNotifier {

    private final static String TAG = "BeaconController";

    private final static String PREF_KEY_NOTIFICATION = "org.cylalio.vdmabeacons.notification";

    /**
     * Non-null from the constructor until onDestroy sets it to null.
     */
    Application applicationContext;

    /**
     * Null until the first start; each restart disables the previous instance and replaces it.
     */
    private RegionBootstrap regionBootstrap;

    /**
     * Records whether the last check found all conditions met and started the bootstrap, so
     * repeated checks neither restart nor re-disable it.
     */
    private boolean isBeaconRegionBootstrapEnabled;

    /**
     * Last beacon a notification was posted for, kept in memory only; a second entry into the same
     * beacon id is ignored until a different beacon triggers.
     */
    private Beacon lastBeacon;

    public final static String[] BLUETOOTH_LE_PERMISSIONS = new String[] {
        Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * onRequestPermissionsResult reacts only to results carrying this request code.
     */
    private final static int REQUEST_COARSE_LOCATION_PERMISSIONS = 1100;

    /**
     * The null check runs before the receiver is registered, so a failed construction leaves no
     * receiver behind.
     */
    public BeaconController(Application context) {
        this.applicationContext = context;
        if (applicationContext == null) {
            throw new NullPointerException("application context is null");
        }
        initBroadcastReceiver();
    }

    /**
     * Field initializers run before the constructor body, so this receiver already exists when the
     * constructor calls initBroadcastReceiver.
     */
    private final BroadcastReceiver updateBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onDataUpdate();
        }
    };

    private void initBroadcastReceiver() {
        IntentFilter updateIntentFilter = new IntentFilter(DataStore.UPDATE_ACTION);
        // LocalBroadcastManager delivers only broadcasts sent inside this process, so only in-app
        // DataStore updates reach this receiver.
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(updateBroadcastReceiver, updateIntentFilter);
    }

    /**
     * Stops the data-update receiver. Afterwards, any method that reads the context throws
     * NullPointerException.
     */
    public void onDestroy() {
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(updateBroadcastReceiver);
        applicationContext = null;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    /**
     * Returns false while no app data is loaded, which keeps monitoring off.
     */
    public boolean isCurrentEventTime() {
        AppData appData = DataStore.getInstance().getAppData();
        return (appData != null) ? appData.isCurrentEventTime() : false;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void enableDisableBeaconRegionBootstrap() {
        // Below API 18 the method returns without touching the flag, so the bootstrap is never
        // started there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Log.w(TAG, "Not supported prior to API 18.  Method invocation will be ignored");
            return;
        }

        boolean hasDataAndEventTime = isCurrentEventTime();

        if (checkAreRequiredPermissionsGranted()
                && isNotificationEnabled()
                && hasDataAndEventTime) {
            // The flag stops a repeated check from rebuilding the bootstrap while all conditions
            // still hold; a data update rebuilds it in onDataUpdate.
            if (!isBeaconRegionBootstrapEnabled) {
                isBeaconRegionBootstrapEnabled = true;
                enableBeaconRegionBootstrap();
            }
        } else { // disable RegionBootstrap
            if (isBeaconRegionBootstrapEnabled) {
                isBeaconRegionBootstrapEnabled = false;
                if (regionBootstrap != null) {
                    regionBootstrap.disable();
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void enableBeaconRegionBootstrap() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Log.w(TAG, "Not supported prior to API 18.  Method invocation will be ignored");
            return;
        }
        // 5 * 1000 = 5000 ms pause between background scan cycles.
        BeaconManager beaconManager = BeaconManager.getInstanceForApplication(applicationContext);
        beaconManager.setBackgroundBetweenScanPeriod(5*1000);

        try {
            // Any exception here is only logged, so the bootstrap is still started afterwards.
            beaconManager.getBeaconParsers().add(new IBeaconParser());
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }

        startRegionBootstrap();
    }

    private void startRegionBootstrap() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Log.w(TAG, "Not supported prior to API 18.  Method invocation will be ignored");
            return;
        }
        // The old bootstrap is disabled before its replacement is built, so regions from outdated
        // data stop being monitored.
        if (regionBootstrap != null) {
            regionBootstrap.disable();
        }

        // Returns an empty list when there are no data or no beacons.
        List<Region> regions = getRegionList();

        // Passing this as the notifier routes the region callbacks, including didEnterRegion, to
        // this controller.
        regionBootstrap = new RegionBootstrap(this, regions);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void onDataUpdate() {
        // The earlier flag value decides whether a rebuild is needed. Off to on: the check itself
        // just built the regions from the new data, so nothing more is done. On to on: the check
        // does nothing, so the regions are rebuilt here. On to off: the bootstrap was disabled and
        // is not rebuilt.
        boolean wasEnabled = isBeaconRegionBootstrapEnabled;
        enableDisableBeaconRegionBootstrap();
        // the beacons may have changed, so the regions are built again from the new data
        if (wasEnabled && isBeaconRegionBootstrapEnabled) {
            startRegionBootstrap();
        }
    }

    private List<Region> getRegionList() {
        AppData appData = DataStore.getInstance().getAppData();

        List<Region> regionList = new ArrayList<>();

        if (appData != null) {
            List<Beacon> beacons = appData.getBeacons();
            if (beacons != null) {
                for (int i = 0; i < beacons.size(); i++) {
                    Beacon beaconData = beacons.get(i);
                    // The region's unique id is the beacon id, which getBeaconByRegion later
                    // matches. The UUID string is parsed, and major and minor become integer
                    // identifiers.
                    Region region = new Region(beaconData.getId(), Identifier.parse(beaconData.getUuid()),
                            Identifier.fromInt(beaconData.getMajor()), Identifier.fromInt(beaconData.getMinor()));
                    regionList.add(region);
                }
            }
        }
        return regionList;
    }

    private Beacon getBeaconByRegion(Region region) {
        AppData appData = DataStore.getInstance().getAppData();
        if (appData != null && appData.getBeacons() != null) {
            List<Beacon> beacons = appData.getBeacons();
            // Returns null when there are no data or beacons, or no beacon id matches the region.
            for (int i=0; i < beacons.size(); i++) {
                Beacon beaconData = beacons.get(i);
                if (beaconData.getId().equals(region.getUniqueId())) {
                    return beaconData;
                }
            }
        }
        return null;
    }

    @Override
    public void didEnterRegion(Region region) {

        Log.d(TAG, "didEnterRegion id:" + region.getUniqueId() + " " + region.toString());
        // Looks the beacon up in the current data, so a region whose id is no longer present
        // produces no notification.
        Beacon beacon = getBeaconByRegion(region);
        if (beacon != null) {
            sendNotification(beacon);
        }
    }

    @Override
    public void didExitRegion(Region region) {
    }

    @Override
    public void didDetermineStateForRegion(int state, Region region) {
    }

    private void sendNotification(Beacon beaconData) {
        // With notifications now off, the re-check fails and disables the bootstrap if it was
        // running, which stops further entries.
        if (!isNotificationEnabled()) {
            Log.i(TAG, "sendNotification, but notification are disabled");
            enableDisableBeaconRegionBootstrap();
            return;
        }

        if (lastBeacon != null) {
            if (beaconData.getId().equals(lastBeacon.getId())) {
                Log.i(TAG, "sendNotification, beacon was last time send");
                return;
            }
        }
        // Stored before the notification is built, so this beacon counts as notified even if
        // posting fails later.
        lastBeacon = beaconData;

        int currentApiVersion = Build.VERSION.SDK_INT;

        String title = applicationContext.getString(R.string.app_name);
        String msgText = beaconData.getMessage();
        // 001 is an octal literal equal to 1. Every notification uses this id, so each new one
        // replaces the one shown before.
        int msgId = 001;
        NotificationManager mNotificationManager = (NotificationManager) applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(applicationContext, MainActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        if (beaconData.getLink() != null && !beaconData.getLink().isEmpty()) {
            intent.putExtra(MainActivity.EXTRA_CONTENT_LINK, beaconData.getLink());
        }

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // extras. The latest beacon's link therefore wins, and a beacon without a link clears the
        // earlier one.
        PendingIntent contentIntent = PendingIntent.getActivity(applicationContext,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Bitmap bm = null;
        // The launcher bitmap is decoded as a large icon only below Lollipop.
        if (currentApiVersion < Build.VERSION_CODES.LOLLIPOP) {
            bm = BitmapFactory.decodeResource(applicationContext.getResources(), R.mipmap.ic_launcher);
        }
         // The vibration pattern {1000, 1000} waits 1000 ms and then vibrates for 1000 ms.
         // Auto-cancel removes the notification once it is tapped.
         NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(applicationContext)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setSmallIcon(R.mipmap.ic_notification_logo)
                        .setColor(applicationContext.getResources().getColor(R.color.color_accent))
                        .setContentTitle(title)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(msgText))
                        .setContentText(msgText)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setVibrate(new long[]{1000, 1000})
                        .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                        .setAutoCancel(true);

        if (bm != null) {
            mBuilder.setLargeIcon(bm);
        }
        // The LED blinks in the accent colour, 3000 ms on and 3000 ms off.
        mBuilder.setLights(applicationContext.getResources().getColor(R.color.color_accent), 3000, 3000);
        mBuilder.setContentIntent(contentIntent);

        mNotificationManager.notify(msgId, mBuilder.build());
    }

    private SharedPreferences getSharedPreferences() {
        return applicationContext.getSharedPreferences("org.cylalio.vdmabeacons", Context.MODE_PRIVATE);
    }

    public boolean isNotificationEnabled() {
        // Defaults to true, so notifications count as enabled until the user turns them off.
        return getSharedPreferences().getBoolean(PREF_KEY_NOTIFICATION, true);
    }

    public boolean setNotificationEnabled(boolean enabled) {
        SharedPreferences preferences = getSharedPreferences();
        // commit() writes synchronously and returns whether the write succeeded. This method does
        // not re-check the bootstrap itself.
        boolean success = preferences.edit()
                .putBoolean(PREF_KEY_NOTIFICATION, enabled)
                .commit();
        return success;
    }

    public boolean shouldShowRequestPermissionRationale(@NonNull Activity activity) {
        // Returns true as soon as any listed permission needs a rationale.
        for (int i=0; i < BLUETOOTH_LE_PERMISSIONS.length; i++) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, BLUETOOTH_LE_PERMISSIONS[i])) {
                return true;
            }
        }
        return false;
    }

    public boolean checkAreRequiredPermissionsGranted() {
        boolean hasLocationPermission = true;
        // Before Android M, permissions are granted at install time, so this case counts as
        // granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasBluetoothLEPermission = ActivityCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION);
            hasLocationPermission = (hasBluetoothLEPermission == PackageManager.PERMISSION_GRANTED);
        }

        return hasLocationPermission;
    }

    public void requestUserPermissions(@NonNull Activity activity) {
        // Does nothing if the permission is already granted. Otherwise the result returns to the
        // activity with request code 1100.
        if (!checkAreRequiredPermissionsGranted()) {
            ActivityCompat.requestPermissions(activity,
                    BLUETOOTH_LE_PERMISSIONS,
                    REQUEST_COARSE_LOCATION_PERMISSIONS);
        }
    }

    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        if (requestCode == REQUEST_COARSE_LOCATION_PERMISSIONS) {
            // Re-evaluate the region bootstrap after the location permission result
            enableDisableBeaconRegionBootstrap();
        }
    }

    public DialogInterface showRequestPermissionsDialog(final Activity activity) {
        // Returns null when the permission is already granted or the system advises no rationale,
        // so callers must handle null.
        if (!checkAreRequiredPermissionsGranted() && shouldShowRequestPermissionRationale(activity)) {
            return showRequestPermissionDialog(activity);
        }
        return null;
    }

    private DialogInterface showRequestPermissionDialog(final Activity activity) {
        // show() displays the dialog at once. OK starts the permission request, and Cancel only
        // dismisses the dialog.
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.permission_request_dialog_title)
                .setMessage(R.string.permission_request_dialog_message)
                .setCancelable(true)
                .setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                requestUserPermissions(activity);
                            }
                        })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

}
