/*
 * Base class for the app's fragments that reports a screen view at most once per fragment state
 * and forwards local data-update broadcasts to subclasses. onViewCreated sends the name from
 * getScreenTrackingName to the injected TrackingController unless the trackedView flag, kept
 * across recreation in the instance-state bundle, says it was already sent. Between onResume and
 * onPause a receiver listens for DataStore.UPDATE_ACTION and calls onDataUpdate.
 */
package org.cylalio.vdmabeacons.internal.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;

import dagger.android.support.DaggerFragment;

import javax.inject.Inject;

import org.cylalio.vdmabeacons.domain.repository.DataStore;
import org.cylalio.vdmabeacons.tracking.TrackingController;

public abstract class BaseFragment extends DaggerFragment {
    public static final String STATE_TRACKED_VIEW = "state-trackedView";
    private static final String TAG = "BaseFragment";
    @Inject
    protected TrackingController trackingController;
    /**
     * Set once the screen view is sent; saving it under STATE_TRACKED_VIEW keeps a recreated
     * fragment, for example after rotation, from reporting the same screen twice.
     */
    boolean trackedView;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A saved value replaces the field, so a recreated fragment whose view was already tracked
        // skips trackScreen.
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_TRACKED_VIEW))
            trackedView = savedInstanceState.getBoolean(STATE_TRACKED_VIEW);

        if (!trackedView) {
            String name = getScreenTrackingName();
            // A null name skips tracking and leaves trackedView false, so the check runs again on
            // each later view creation.
            if (name != null) {
                trackingController.trackScreen(name, null);
                trackedView = true;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (outState != null) outState.putBoolean(STATE_TRACKED_VIEW, trackedView);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Register for data updates
        registerBroadcastReceiver();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Unregister from data updates
        unregisterBroadcastReceiver();
    }

    // Called, when data update is available
    protected void onDataUpdate() {
    }

    // Receiver for data updates
    private final BroadcastReceiver updateBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onDataUpdate();
        }
    };

    /**
     * Registering in onResume and removing in onPause means broadcasts sent while the fragment is
     * paused never reach onDataUpdate. Any exception is logged and swallowed, which leaves the
     * fragment without updates instead of crashing.
     */
    private void registerBroadcastReceiver() {
        try {
            IntentFilter intentFilter = new IntentFilter(DataStore.UPDATE_ACTION);
            LocalBroadcastManager.getInstance(getContext().getApplicationContext())
                    .registerReceiver(updateBroadcastReceiver, intentFilter);
        } catch (Exception ex) {
            Log.e(TAG, "registerBroadcastReceiver: could not register receiver", ex);
        }
    }

    private void unregisterBroadcastReceiver() {
        try {
            LocalBroadcastManager.getInstance(getContext().getApplicationContext())
                    .unregisterReceiver(updateBroadcastReceiver);
        } catch (Exception ex) {
            Log.e(TAG, "unregisterBroadcastReceiver: could not unregister receiver", ex);
        }
    }

    /**
     * Subclasses return the screen name to report, or null to skip tracking.
     */
    @Nullable
    protected abstract String getScreenTrackingName();
}
