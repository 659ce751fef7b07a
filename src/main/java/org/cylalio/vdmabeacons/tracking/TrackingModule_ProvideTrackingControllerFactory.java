/*
 * Factory that supplies the tracking controller by calling the module's provide method with the
 * ApplicationComponent taken from a provider.
 */
package org.cylalio.vdmabeacons.tracking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.cylalio.vdmabeacons.internal.dagger.ApplicationComponent;

public final class TrackingModule_ProvideTrackingControllerFactory implements Factory<TrackingController> {
  private final TrackingModule module;

  private final Provider<ApplicationComponent> applicationComponentProvider;

  public TrackingModule_ProvideTrackingControllerFactory(
      TrackingModule module, Provider<ApplicationComponent> applicationComponentProvider) {
    // Checked only with assertions enabled; otherwise a null argument is stored and fails later in
    // get().
    assert module != null;
    this.module = module;
    assert applicationComponentProvider != null;
    this.applicationComponentProvider = applicationComponentProvider;
  }

  @Override
  public TrackingController get() {
    // Each call builds a new multi-controller with a new analytics controller, which registers yet
    // another preference listener; a null result throws with the given message.
    return Preconditions.checkNotNull(
        module.provideTrackingController(applicationComponentProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that just wraps the constructor.
   */
  public static Factory<TrackingController> create(
      TrackingModule module, Provider<ApplicationComponent> applicationComponentProvider) {
    return new TrackingModule_ProvideTrackingControllerFactory(module, applicationComponentProvider);
  }
}
