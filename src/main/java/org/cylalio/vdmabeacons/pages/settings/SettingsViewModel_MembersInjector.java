/*
 * Fills the three @Inject fields of a SettingsViewModel from Providers held since construction.
 * injectMembers rejects a null instance, then calls get() on each provider in turn. The static
 * inject methods each set a single field from a given provider.
 */
package org.cylalio.vdmabeacons.pages.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.cylalio.vdmabeacons.beacon.BeaconController;
import org.cylalio.vdmabeacons.notification.PushController;
import org.cylalio.vdmabeacons.settings.SettingsController;

public final class SettingsViewModel_MembersInjector
    implements MembersInjector<SettingsViewModel> {
  private final Provider<SettingsController> settingsControllerProvider;

  private final Provider<PushController> pushControllerProvider;

  private final Provider<BeaconController> beaconControllerProvider;

  public SettingsViewModel_MembersInjector(
      Provider<SettingsController> settingsControllerProvider,
      Provider<PushController> pushControllerProvider,
      Provider<BeaconController> beaconControllerProvider) {
    // These asserts check only when Java assertions are enabled. Otherwise a null provider is
    // stored as is.
    assert settingsControllerProvider != null;
    this.settingsControllerProvider = settingsControllerProvider;
    assert pushControllerProvider != null;
    this.pushControllerProvider = pushControllerProvider;
    assert beaconControllerProvider != null;
    this.beaconControllerProvider = beaconControllerProvider;
  }

  public static MembersInjector<SettingsViewModel> create(
      Provider<SettingsController> settingsControllerProvider,
      Provider<PushController> pushControllerProvider,
      Provider<BeaconController> beaconControllerProvider) {
    // Same as calling the constructor, with the providers in the same order.
    return new SettingsViewModel_MembersInjector(
        settingsControllerProvider, pushControllerProvider, beaconControllerProvider);
  }

  @Override
  public void injectMembers(SettingsViewModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order, so an exception from one provider's get() leaves
    // the later fields unset.
    instance.settingsController = settingsControllerProvider.get();
    instance.pushController = pushControllerProvider.get();
    instance.beaconController = beaconControllerProvider.get();
  }

  /**
   * Sets only settingsController, calling get() once on the given provider. The other two fields
   * are left as they were.
   */
  public static void injectSettingsController(
      SettingsViewModel instance, Provider<SettingsController> settingsControllerProvider) {
    instance.settingsController = settingsControllerProvider.get();
  }

  public static void injectPushController(
      SettingsViewModel instance, Provider<PushController> pushControllerProvider) {
    instance.pushController = pushControllerProvider.get();
  }

  public static void injectBeaconController(
      SettingsViewModel instance, Provider<BeaconController> beaconControllerProvider) {
    instance.beaconController = beaconControllerProvider.get();
  }
}
