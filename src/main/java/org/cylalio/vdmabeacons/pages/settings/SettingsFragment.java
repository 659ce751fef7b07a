/*
 * Builds the settings screen as a vertical list. Content items configured for the settings page
 * are loaded, placeholder marker items in that list are replaced by beacon and notification switch
 * items, and the result is handed to a ContentAdapter. onCreateView only finds the RecyclerView;
 * onActivityCreated then fills contentItemList and wires the adapter, so the list must exist
 * before the adapter is built. Switch rows read and write their state through the injected
 * SettingsViewModel given to the adapter, and link taps go through the click listener to
 * LinkController.
 */
package org.cylalio.vdmabeacons.pages.settings;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.ralnelin.applinks.LinkController;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.cylalio.vdmabeacons.R;
import org.cylalio.vdmabeacons.domain.model.PushSegment;
import org.cylalio.vdmabeacons.domain.model.UserSettingsKeys;
import org.cylalio.vdmabeacons.domain.model.content.ContentItem;
import org.cylalio.vdmabeacons.domain.model.content.ContentType;
import org.cylalio.vdmabeacons.domain.repository.ContentRepository;
import org.cylalio.vdmabeacons.domain.repository.DataStoreContentRepository;
import org.cylalio.vdmabeacons.internal.base.BaseFragment;
import org.cylalio.vdmabeacons.notification.PushController;
import org.cylalio.vdmabeacons.pages.content.ContentAdapter;
import org.cylalio.vdmabeacons.settings.SettingsController;

public class SettingsFragment extends BaseFragment {

  @Inject
  ContentRepository contentRepository;
  @Inject
  LinkController linkController;
  @Inject
  SettingsController settingsController;
  @Inject
  PushController pushController;
  @Inject
  SettingsViewModel settingsViewModel;

  List<ContentItem> contentItemList;

  private RecyclerView recyclerView;
  private LinearLayoutManager layoutManager;

  @Override @Nullable protected String getScreenTrackingName() {
    return getString(R.string.tracking_screen_settings);
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // attachToRoot is false because the fragment manager adds the returned view to container
    // itself.
    final View rootView = inflater.inflate(R.layout.fragment_content, container, false);

    recyclerView = (RecyclerView) rootView.findViewById(R.id.content_recyclerview);

    return rootView;
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Order matters: initRecyclerView builds the adapter from contentItemList, which stays null
    // until initContentItems runs. recyclerView was already found in onCreateView, which the
    // fragment lifecycle calls before this method.
    initContentItems();
    initRecyclerView();
  }

  /**
   * Initialize list of content items.
   */
  private void initContentItems() {

    // get configured content items
    List<ContentItem> contentItems = contentRepository.getContent(DataStoreContentRepository.PAGE_ID_SETTINGS);

    // inject settings switch items
    injectSettingsItems(contentItems);

    // store content items
    contentItemList = contentItems;
  }

  /**
   * Replace inject-settings items.
   *
   * @param contentItems content items from config
   */
  private void injectSettingsItems(List<ContentItem> contentItems) {

    // inject beacons settings
    injectBeaconSettingsItem(contentItems);

    // inject notifications settings
    injectNotificationSettingsItem(contentItems);
  }

  /**
   * Inject beacon settings item.
   *
   * @param contentItems all content items
   */
  private void injectBeaconSettingsItem(List<ContentItem> contentItems) {

    // create beacon settings item
    List<ContentItem> beaconSettingsItem = new ArrayList<>();
    // The switch and its info text are built only on API 18 (JELLY_BEAN_MR2) and above. Below that
    // the list stays empty, so the marker is removed with nothing put in its place.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
      ContentItem settingsContentItem = new ContentItem();
      settingsContentItem.setText(getString(R.string.settings_beacons));
      settingsContentItem.setType(ContentType.SETTINGS_SWITCH);
      settingsContentItem.setSettingsKey(UserSettingsKeys.BEACON_ENABLED);
      beaconSettingsItem.add(settingsContentItem);

      ContentItem infoContentItem = new ContentItem();
      infoContentItem.setText(getString(R.string.settings_beacons_info));
      infoContentItem.setType(ContentType.TEXT_CONTINOUS);
      beaconSettingsItem.add(infoContentItem);
    }

    // remove and replace inject-settings item
    for (int n = contentItems.size() - 1; n >= 0; n--) {
      ContentItem contentItem = contentItems.get(n);
      // The loop walks backwards so that removing a marker and inserting at its index never shifts
      // an index not yet visited. For example, [A, marker, B] at n=1 becomes [A, switch, info, B],
      // and then n=0 checks A, so inserted items are not rescanned. Every item needs a non-null
      // type, since equals is called on it. The list is changed in place, so it must be mutable.
      // If there are several markers, each one gets the same two ContentItem instances.
      if (contentItem.getType().equals("inject-settings-beacon")) {
        contentItems.remove(n);
        if (beaconSettingsItem.size() > 0) {
          contentItems.addAll(n, beaconSettingsItem);
        }
      }
    }
  }

  /**
   * Inject notification settings item.
   *
   * @param contentItems all content items
   */
  private void injectNotificationSettingsItem(List<ContentItem> contentItems) {

    // load push segments
    List<PushSegment> pushSegments = pushController.getPushSegments();

    // create notification settings items
    List<ContentItem> notificationSettingsItem = new ArrayList<>();
    // Null or empty segments leave the list empty, so the notification marker is just dropped.
    // Otherwise one headline is added, then one switch per segment, each keyed by that segment's
    // settings key. For example, three segments give four items.
    if (pushSegments != null && !pushSegments.isEmpty()) {
      ContentItem headlineContentItem = new ContentItem();
      headlineContentItem.setText(getString(R.string.notification));
      headlineContentItem.setType(ContentType.TEXT_TEASER);
      notificationSettingsItem.add(headlineContentItem);

      for (int n = 0; n < pushSegments.size(); n++) {
        ContentItem pushSegmentContentItem = new ContentItem();
        PushSegment pushSegment = pushSegments.get(n);
        pushSegmentContentItem.setText(pushSegment.getTitle());
        pushSegmentContentItem.setType(ContentType.SETTINGS_SWITCH);
        pushSegmentContentItem.setSettingsKey(pushSegment.getSettingsEnabledKey());
        notificationSettingsItem.add(pushSegmentContentItem);
      }
    }

    // remove and replace inject-settings item
    for (int n = contentItems.size() - 1; n >= 0; n--) {
      ContentItem contentItem = contentItems.get(n);
      // This uses the same backward replacement as the beacon marker. It runs after that pass, so
      // beacon items already inserted are only checked against this marker's type.
      if (contentItem.getType().equals("inject-settings-notification")) {
        contentItems.remove(n);
        if (notificationSettingsItem.size() > 0) {
          contentItems.addAll(n, notificationSettingsItem);
        }
      }
    }
  }

  /**
   * Init recycler view.
   */
  private void initRecyclerView() {

    // init list of content items
    layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    recyclerView.setLayoutManager(layoutManager);

    // The adapter also gets the view model, so switch rows can read and store their state through
    // it.
    ContentAdapter contentAdapter = new ContentAdapter(contentItemList);
    contentAdapter.setContentClickListener(contentClickListener);
    contentAdapter.setSettingsViewModel(settingsViewModel);
    recyclerView.setAdapter(contentAdapter);
  }

  /**
   * Content item click listener.
   */
  private final ContentAdapter.ContentClickListener contentClickListener = new ContentAdapter.ContentClickListener() {

    // linkController is read at click time, not when the field is initialised. Items without a
    // link, or clicks made before injection, do nothing.
    @Override public void onContentLink(ContentItem contentItem) {

      if (contentItem != null && contentItem.getLink() != null && linkController != null) {
        linkController.open(contentItem.getLink());
      }
    }
  };
}
