/*
 * Shows the progress or error state of an app-data update, driven by local broadcasts from
 * LoadAppDataJob. The receiver is registered in onResume and removed in onPause, so it only reacts
 * while the fragment is resumed. Broadcasts sent while it is paused are missed, and the views keep
 * their last state. UPDATE_STARTED hides the error and shows the progress bar; UPDATE_FAILED does
 * the reverse. Until the first broadcast arrives, the layout decides what is visible.
 */
package org.cylalio.vdmabeacons.pages;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.cylalio.vdmabeacons.R;
import org.cylalio.vdmabeacons.job.LoadAppDataJob;

public class UpdateFragment extends Fragment {
    private static final String TAG = "UpdateFragment";
    private View progressbar;
    private View errorText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_update, container, false);
        progressbar = view.findViewById(R.id.update_progressbar);
        errorText = view.findViewById(R.id.update_error);
        return view;
    }

    /**
     * Each view is null-checked, so a layout that lacks either id only skips that view.
     */
    private void updateStarted(){
        if (errorText!=null) {
            errorText.setVisibility(View.GONE);
        }
        if (progressbar!=null) {
            progressbar.setVisibility(View.VISIBLE);
        }
    }

    private void updateFailed(){
        if (errorText!=null) {
            errorText.setVisibility(View.VISIBLE);
        }
        if (progressbar!=null) {
            progressbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so the receiver is never kept registered while
        // the fragment is paused.
        registerBroadcastReceiver();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterBroadcastReceiver();
    }

    private void registerBroadcastReceiver() {
        try {
            final IntentFilter intentFilter = new IntentFilter();
            // One filter carries both actions, so a single receiver handles them and tells them
            // apart by action.
            intentFilter.addAction(LoadAppDataJob.UPDATE_STARTED);
            intentFilter.addAction(LoadAppDataJob.UPDATE_FAILED);
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(updateBroadcastReceiver, intentFilter);
        } catch (Exception e){
            Log.e(TAG, "registerBroadcastReceiver: could not register receiver", e);
        }
    }

    private void unregisterBroadcastReceiver() {
        try {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(updateBroadcastReceiver);
        } catch (Exception e){
            Log.e(TAG, "unregisterBroadcastReceiver: could not unregister receiver", e);
        }
    }

    private final BroadcastReceiver updateBroadcastReceiver  = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other action is ignored.
            if (LoadAppDataJob.UPDATE_STARTED.equals(intent.getAction())){
                updateStarted();
            } else if (LoadAppDataJob.UPDATE_FAILED.equals(intent.getAction())){
                updateFailed();
            }
        }
    };
}
