/*
 * Supplies the tracking id string for injection by passing the Application from its provider to
 * TrackingModule.provideGATrackingId. The module and the provider are fixed when the factory is
 * built.
 */
package org.cylalio.vdmabeacons.tracking;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Reads the @Named("ga-tackingId") string through TrackingModule.provideGATrackingId. The
 * component wraps it in DoubleCheck, so the resource is read once.
 */
public final class TrackingModule_ProvideGATrackingIdFactory implements Factory<String> {
  private final TrackingModule module;

  private final Provider<Application> applicationProvider;

  public TrackingModule_ProvideGATrackingIdFactory(
      TrackingModule module, Provider<Application> applicationProvider) {
    // These asserts run only when the JVM has assertions enabled.
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public String get() {
    // Asks the application provider on every call. A null id throws a NullPointerException with
    // this message instead of being injected.
    return Preconditions.checkNotNull(
        module.provideGATrackingId(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(
      TrackingModule module, Provider<Application> applicationProvider) {
    return new TrackingModule_ProvideGATrackingIdFactory(module, applicationProvider);
  }
}
