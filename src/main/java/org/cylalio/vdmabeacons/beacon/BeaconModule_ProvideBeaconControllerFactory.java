/*
 * Dagger factory that supplies a BeaconController. Each get() takes the Application from its
 * provider and passes it to BeaconModule.provideBeaconController, failing with
 * NullPointerException if the module returns null. The factory keeps no instance, so every get()
 * constructs a new controller, and each new controller registers its own update receiver.
 */
package org.cylalio.vdmabeacons.beacon;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BeaconModule_ProvideBeaconControllerFactory implements Factory<BeaconController> {
  private final BeaconModule module;

  private final Provider<Application> appContextProvider;

  public BeaconModule_ProvideBeaconControllerFactory(
      BeaconModule module, Provider<Application> appContextProvider) {
    // These checks run only with assertions enabled; otherwise a null argument fails at the first
    // get().
    assert module != null;
    this.module = module;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public BeaconController get() {
    return Preconditions.checkNotNull(
        module.provideBeaconController(appContextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor, taking the same module and provider.
   */
  public static Factory<BeaconController> create(
      BeaconModule module, Provider<Application> appContextProvider) {
    return new BeaconModule_ProvideBeaconControllerFactory(module, appContextProvider);
  }
}
