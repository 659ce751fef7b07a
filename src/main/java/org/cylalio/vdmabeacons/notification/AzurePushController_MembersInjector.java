/*
 * Injects AzurePushController's two fields from their providers: the inherited settingsController
 * and its own application. injectMembers sets both and rejects a null target. injectApplication
 * sets only application and leaves settingsController to the BasePushController injector. Both
 * fields must be set before AzurePushController.init, which uses them.
 */
package org.cylalio.vdmabeacons.notification;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.cylalio.vdmabeacons.settings.SettingsController;

public final class AzurePushController_MembersInjector implements MembersInjector<AzurePushController> {
  private final Provider<SettingsController> settingsControllerProvider;

  private final Provider<Application> applicationProvider;

  public AzurePushController_MembersInjector(
      Provider<SettingsController> settingsControllerProvider,
      Provider<Application> applicationProvider) {
    assert settingsControllerProvider != null;
    this.settingsControllerProvider = settingsControllerProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<AzurePushController> create(
      Provider<SettingsController> settingsControllerProvider,
      Provider<Application> applicationProvider) {
    return new AzurePushController_MembersInjector(
        settingsControllerProvider, applicationProvider);
  }

  @Override
  public void injectMembers(AzurePushController instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields are read when AzurePushController.init runs, so this must complete first.
    instance.settingsController = settingsControllerProvider.get();
    instance.application = applicationProvider.get();
  }

  public static void injectApplication(
      AzurePushController instance, Provider<Application> applicationProvider) {
    instance.application = applicationProvider.get();
  }
}
