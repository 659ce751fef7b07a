/*
 * Fills the three injected fields of GoogleAnalyticsTrackingController from providers, either all
 * in one call or one field at a time through static helpers. The fields are protected and this
 * class is in the same package, which lets it assign them directly.
 */
package org.cylalio.vdmabeacons.tracking;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.cylalio.vdmabeacons.settings.SettingsController;

public final class GoogleAnalyticsTrackingController_MembersInjector
    implements MembersInjector<GoogleAnalyticsTrackingController> {
  private final Provider<Application> applicationProvider;

  private final Provider<String> trackingIdProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  public GoogleAnalyticsTrackingController_MembersInjector(
      Provider<Application> applicationProvider,
      Provider<String> trackingIdProvider,
      Provider<SettingsController> settingsControllerProvider) {
    // These asserts run only with assertions enabled; without them a null provider fails on the
    // first injection.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert trackingIdProvider != null;
    this.trackingIdProvider = trackingIdProvider;
    assert settingsControllerProvider != null;
    this.settingsControllerProvider = settingsControllerProvider;
  }

  public static MembersInjector<GoogleAnalyticsTrackingController> create(
      Provider<Application> applicationProvider,
      Provider<String> trackingIdProvider,
      Provider<SettingsController> settingsControllerProvider) {
    return new GoogleAnalyticsTrackingController_MembersInjector(
        applicationProvider, trackingIdProvider, settingsControllerProvider);
  }

  @Override
  public void injectMembers(GoogleAnalyticsTrackingController instance) {
    // A null target fails at once with a clear message instead of on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call pulls fresh values from the providers; the controller's constructor reads these
    // fields only after this method returns.
    instance.application = applicationProvider.get();
    instance.trackingId = trackingIdProvider.get();
    instance.settingsController = settingsControllerProvider.get();
  }

  /**
   * Single-field setters for callers that need one dependency; unlike injectMembers they do not
   * check the instance for null.
   */
  public static void injectApplication(
      GoogleAnalyticsTrackingController instance,
      Provider<Application> applicationProvider) {
    instance.application = applicationProvider.get();
  }

  public static void injectTrackingId(
      GoogleAnalyticsTrackingController instance, Provider<String> trackingIdProvider) {
    instance.trackingId = trackingIdProvider.get();
  }

  public static void injectSettingsController(
      GoogleAnalyticsTrackingController instance,
      Provider<SettingsController> settingsControllerProvider) {
    instance.settingsController = settingsControllerProvider.get();
  }
}
