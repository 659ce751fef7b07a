/*
 * Shows the menu items from DataStore's app data in a RecyclerView and rebuilds the list whenever
 * an update broadcast arrives while the fragment is resumed. A tap is passed through the
 * OnNavigationClickListener to the activity's callbacks, and then the drawer is closed. The
 * activity must call setUp so that the drawer layout and container view are known. Until then a
 * tap is still reported but the drawer does not close. callbacks exist only between onAttach and
 * onDetach, and only when the activity implements NavigationDrawerCallbacks.
 */
package org.cylalio.vdmabeacons.navigation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bignerdranch.expandablerecyclerview.Model.ParentObject;

import dagger.android.support.DaggerFragment;

import java.util.ArrayList;
import java.util.List;

import org.cylalio.vdmabeacons.R;
import org.cylalio.vdmabeacons.domain.model.AppData;
import org.cylalio.vdmabeacons.domain.model.navigation.BaseNavigationItem;
import org.cylalio.vdmabeacons.domain.repository.DataStore;

/**
 * The navigation drawer: lists the menu items of the app data and hands a tapped entry to the
 * activity, which must implement NavigationDrawerCallbacks.
 */
public class NavigationDrawerFragment extends DaggerFragment implements NavigationAdapter.OnNavigationClickListener {
    private static final String TAG = "NavigationDrawer";

    public interface NavigationDrawerCallbacks {
        boolean onNavigationDrawerItemSelected(BaseNavigationItem item);
    }

    private NavigationDrawerCallbacks callbacks;
    private RecyclerView recyclerView;
    private DrawerLayout drawerLayout;
    private View fragmentContainerView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // An activity that does not implement the interface leaves callbacks null, so taps only
        // close the drawer.
        if (context instanceof NavigationDrawerCallbacks) {
            callbacks = (NavigationDrawerCallbacks) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a tap arriving after detach does not reach the old activity.
        callbacks = null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root view is the RecyclerView itself, hence the cast.
        recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        showMenuItems();
        return recyclerView;
    }

    /**
     * Puts the drawer toggle on the toolbar. The drawer layout restores its own open state, so
     * fromSavedInstanceState needs nothing more here.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar, boolean fromSavedInstanceState) {
        // Needs the fragment to be attached, because it looks the view up through getActivity().
        this.fragmentContainerView = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;

        final ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar,
                R.string.app_name, R.string.app_name);
        drawerLayout.addDrawerListener(drawerToggle);
        // Synced after the drawer layout has restored its state, so the icon matches it.
        drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                drawerToggle.syncState();
            }
        });
    }

    private void showMenuItems() {
        List<ParentObject> menuItems = new ArrayList<>();
        // With no app data or no menu list the adapter gets an empty list and the drawer shows no
        // entries.
        AppData appData = DataStore.getInstance().getAppData();
        if (appData != null && appData.getMenuItems() != null) {
            menuItems.addAll(appData.getMenuItems());
        }
        // A new adapter is built on each call, so a reload replaces the whole list and its
        // expanded state.
        NavigationAdapter adapter = new NavigationAdapter(getActivity(), menuItems);
        adapter.setOnNavigationClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onNavigationItemClick(BaseNavigationItem item) {
        if (callbacks != null) {
            // The boolean returned by the activity is not used here.
            callbacks.onNavigationDrawerItemSelected(item);
        }
        if (drawerLayout != null && fragmentContainerView != null) {
            // Both fields are set only by setUp.
            drawerLayout.closeDrawer(fragmentContainerView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Registered only while resumed, and onResume itself does not rebuild the list, so an
            // update sent while paused is not shown until another update arrives or the view is
            // created again.
            IntentFilter intentFilter = new IntentFilter(DataStore.UPDATE_ACTION);
            LocalBroadcastManager.getInstance(getContext().getApplicationContext())
                    .registerReceiver(updateBroadcastReceiver, intentFilter);
        } catch (Exception ex) {
            // A failure is only logged, so resuming never crashes on the receiver.
            Log.e(TAG, "registerBroadcastReceiver: could not register receiver", ex);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            LocalBroadcastManager.getInstance(getContext().getApplicationContext())
                    .unregisterReceiver(updateBroadcastReceiver);
        } catch (Exception ex) {
            Log.e(TAG, "unregisterBroadcastReceiver: could not unregister receiver", ex);
        }
    }

    // Shows the menu items of newly loaded app data
    private final BroadcastReceiver updateBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The view may not exist yet, because a broadcast can come before onCreateView has
            // run.
            if (recyclerView != null) {
                showMenuItems();
            }
        }
    };
}
