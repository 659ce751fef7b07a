/*
 * Injects BasePushController's settingsController field from its provider. injectMembers rejects a
 * null target. The static injectSettingsController sets the same field on a given instance.
 */
package org.cylalio.vdmabeacons.notification;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.cylalio.vdmabeacons.settings.SettingsController;

public final class BasePushController_MembersInjector implements MembersInjector<BasePushController> {
  private final Provider<SettingsController> settingsControllerProvider;

  public BasePushController_MembersInjector(
      Provider<SettingsController> settingsControllerProvider) {
    assert settingsControllerProvider != null;
    this.settingsControllerProvider = settingsControllerProvider;
  }

  public static MembersInjector<BasePushController> create(
      Provider<SettingsController> settingsControllerProvider) {
    return new BasePushController_MembersInjector(settingsControllerProvider);
  }

  @Override
  public void injectMembers(BasePushController instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider's get is called on each injection, and its result is assigned straight to the
    // field.
    instance.settingsController = settingsControllerProvider.get();
  }

  public static void injectSettingsController(
      BasePushController instance, Provider<SettingsController> settingsControllerProvider) {
    instance.settingsController = settingsControllerProvider.get();
  }
}
