/*
 * Factory that supplies the settings view model by calling the module's provide method with the
 * ApplicationComponent taken from a provider, which the module then uses to inject the new view
 * model.
 */
package org.cylalio.vdmabeacons.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.cylalio.vdmabeacons.internal.dagger.ApplicationComponent;
import org.cylalio.vdmabeacons.pages.settings.SettingsViewModel;

public final class SettingsModule_ProvideSettingsViewModelFactory implements Factory<SettingsViewModel> {
  private final SettingsModule module;

  private final Provider<ApplicationComponent> applicationComponentProvider;

  public SettingsModule_ProvideSettingsViewModelFactory(
      SettingsModule module, Provider<ApplicationComponent> applicationComponentProvider) {
    assert module != null;
    this.module = module;
    // Checked only with assertions enabled, so a null provider can otherwise get through and fail
    // on the first get().
    assert applicationComponentProvider != null;
    this.applicationComponentProvider = applicationComponentProvider;
  }

  @Override
  public SettingsViewModel get() {
    // The component is fetched on every call and each call builds and injects a new view model; a
    // null result throws with the given message.
    return Preconditions.checkNotNull(
        module.provideSettingsViewModel(applicationComponentProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that just wraps the constructor.
   */
  public static Factory<SettingsViewModel> create(
      SettingsModule module, Provider<ApplicationComponent> applicationComponentProvider) {
    return new SettingsModule_ProvideSettingsViewModelFactory(module, applicationComponentProvider);
  }
}
