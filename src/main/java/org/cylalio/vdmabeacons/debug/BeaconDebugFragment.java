/*
 * Debug screen that ranges beacons with the AltBeacon library and shows the configured beacons
 * with their live distances. onCreate builds the list from DataStore and binds to the beacon
 * service. Once the service is connected, onBeaconServiceConnect installs a range notifier and
 * starts ranging, and each ranged beacon is handed to the adapter on the UI thread. While resumed,
 * the fragment listens for DataStore.UPDATE_ACTION and rebuilds the list. It also switches the
 * beacon manager between foreground and background scanning as it resumes and pauses, and
 * onDestroy unbinds, which stops ranging in unbindService.
 */
package org.cylalio.vdmabeacons.debug;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.cylalio.vdmabeacons.R;
import org.cylalio.vdmabeacons.domain.model.AppData;
import org.cylalio.vdmabeacons.domain.model.beacons.Beacon;
import org.cylalio.vdmabeacons.domain.repository.DataStore;

public class BeaconDebugFragment extends Fragment implements BeaconConsumer {

    private static final String TAG = BeaconDebugFragment.class.getSimpleName();
    private TextView textView;
    /**
     * Shared by reference with the adapter until a data update replaces it in both.
     */
    private List<DebugBeacon> beacons;
    private Region region;
    private BeaconDebugAdapter beaconDebugAdapter;


    private BeaconManager beaconManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the activity is only there once the fragment is attached
        beaconManager = BeaconManager.getInstanceForApplication(getActivity());
        beacons = getDebugBeacons();
        // Binding completes later; onBeaconServiceConnect runs once the service is connected, so
        // ranging does not start here.
        beaconManager.bind(this);
    }

    private List<DebugBeacon> getDebugBeacons() {

        AppData appData = DataStore.getInstance().getAppData();
        ArrayList<DebugBeacon> debugBeacons = new ArrayList<>();

        // With no app data or beacons yet the list is empty. It is rebuilt on every data_update
        // broadcast.
        if (appData != null && appData.getBeacons() != null) {

            List<Beacon> beaconList = appData.getBeacons();


            for (int i = 0; i < beaconList.size(); i++) {
                DebugBeacon debugBeacon = new DebugBeacon(beaconList.get(i));
                debugBeacons.add(debugBeacon);

            }
        }


        return debugBeacons;


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_debug_beacons, container, false);

        // The adapter is created only when the inflated root is itself a RecyclerView.
        if (rootView instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) rootView;
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            beaconDebugAdapter = new BeaconDebugAdapter(beacons);
            recyclerView.setAdapter(beaconDebugAdapter);
        }

        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        registerBroadcastReceiver();

        // Before the service has bound, the scan mode is left as it is.
        if (beaconManager.isBound(this)) beaconManager.setBackgroundMode(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterBroadcastReceiver();

        if (beaconManager.isBound(this)) beaconManager.setBackgroundMode(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        beaconManager.unbind(this);
    }

    @Override
    public void onBeaconServiceConnect() {
        beaconManager.setRangeNotifier(new RangeNotifier() {
            @Override
            public void didRangeBeaconsInRegion(final Collection<org.altbeacon.beacon.Beacon> beacons, Region region) {

                // Updating the adapter notifies its RecyclerView, which must happen on the UI
                // thread, so each batch of ranging results is posted there.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (org.altbeacon.beacon.Beacon beacon : beacons) {
                            beaconDebugAdapter.updateBeacon(beacon);
                        }
                    }
                });
            }
        });

        try {
            // Only beacons with this UUID are ranged; null major and minor match any values.
            region = new Region("org.cylalio.vdmabeacons", Identifier.parse("808BBE16-A07B-447C-BECE-CD5011B3BE39"), null, null);
            beaconManager.startRangingBeaconsInRegion(region);
        } catch (RemoteException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }

    @Override
    public Context getApplicationContext() {
        // The BeaconConsumer methods here use the host activity's application context, so they
        // need the fragment to be attached.
        return this.getActivity().getApplicationContext();
    }

    @Override
    public void unbindService(ServiceConnection serviceConnection) {
        try {
            // Ranging is stopped before the service connection is released. A failure in either
            // step is logged and not rethrown.
            beaconManager.stopRangingBeaconsInRegion(region);
            getApplicationContext().unbindService(serviceConnection);
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }

    @Override
    public boolean bindService(Intent intent, ServiceConnection serviceConnection, int flags) {
        return getApplicationContext().bindService(intent, serviceConnection, flags);
    }

    private void registerBroadcastReceiver() {
        try {
            IntentFilter intentFilter = new IntentFilter(DataStore.UPDATE_ACTION);
            // Registered in onResume and removed in onPause, so updates broadcast while the
            // fragment is paused are not seen.
            LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(
                    updateBroadcastReceiver,
                    intentFilter
            );
        } catch (Exception e) {
            Log.e(TAG, "registerBroadcastReceiver: could not register receiver", e);
        }
    }

    private void unregisterBroadcastReceiver() {
        try {
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(
                    updateBroadcastReceiver
            );
        } catch (Exception e) {
            Log.e(TAG, "unregisterBroadcastReceiver: could not unregister receiver", e);
        }
    }

    private final BroadcastReceiver updateBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onDataUpdate();
        }
    };


    private void onDataUpdate() {
        // Entries are rebuilt from DataStore with no distance, so each row's distance shows empty
        // until its beacon is ranged again.
        beacons = getDebugBeacons();


        if (beaconDebugAdapter != null) {
            beaconDebugAdapter.setBeaconList(beacons);

        }
    }

}
