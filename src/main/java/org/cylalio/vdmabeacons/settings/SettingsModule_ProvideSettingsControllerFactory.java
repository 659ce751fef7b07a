/*
 * Factory that supplies a SettingsController by calling the module's provide method with an
 * Application taken from a provider.
 */
package org.cylalio.vdmabeacons.settings;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvideSettingsControllerFactory implements Factory<SettingsController> {
  private final SettingsModule module;

  private final Provider<Application> applicationProvider;

  public SettingsModule_ProvideSettingsControllerFactory(
      SettingsModule module, Provider<Application> applicationProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null module or
    // provider is stored and fails later in get().
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SettingsController get() {
    // Each call runs the module method again and builds a new controller; a null result throws
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.provideSettingsController(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that just wraps the constructor.
   */
  public static Factory<SettingsController> create(
      SettingsModule module, Provider<Application> applicationProvider) {
    return new SettingsModule_ProvideSettingsControllerFactory(module, applicationProvider);
  }
}
