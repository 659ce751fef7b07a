/*
 * Backs each settings switch row. It reads a switch's on/off state from SettingsController by the
 * item's settings key. When the user flips the switch, it stores the new value and then refreshes
 * whichever feature that key controls.
 */
package org.cylalio.vdmabeacons.pages.settings;

import javax.inject.Inject;

import org.cylalio.vdmabeacons.beacon.BeaconController;
import org.cylalio.vdmabeacons.domain.model.UserSettingsKeys;
import org.cylalio.vdmabeacons.domain.model.content.ContentItem;
import org.cylalio.vdmabeacons.notification.PushController;
import org.cylalio.vdmabeacons.settings.SettingsController;

public class SettingsViewModel {

  public static final boolean DEFAULT_VALUE = true;

  @Inject
  protected SettingsController settingsController;

  @Inject
  protected PushController pushController;

  @Inject
  protected BeaconController beaconController;

  // VIEW BINDING

  public boolean isEnabled(ContentItem contentItem) {
    // An unset key reads as true, so a switch shows on until the user turns it off.
    return settingsController.isEnabled(contentItem.getSettingsKey(), DEFAULT_VALUE);
  }

  public void onSwitchState(ContentItem contentItem, boolean enabled) {

    // update settings entry
    String settingsKey = contentItem.getSettingsKey();
    settingsController.setEnabled(settingsKey, enabled);

    // update push segment
    if (settingsKey.startsWith(UserSettingsKeys.NOTIFICATION_SEGMENT_ENABLED_PREFIX)) {
      pushController.updatePushSegments();
    }

    // update beacon region bootstrap
    if (settingsKey.equals(UserSettingsKeys.BEACON_ENABLED)) {
      beaconController.enableDisableBeaconRegionBootstrap();
    }
  }
}
