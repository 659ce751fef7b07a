/*
 * Dagger factory that supplies a PollService. Each get() passes the ApplicationComponent from its
 * provider to ApiModule.providePollService, so every call yields a newly built and injected
 * service. A null result from the module raises NullPointerException through
 * Preconditions.checkNotNull.
 */
package org.cylalio.vdmabeacons.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.cylalio.vdmabeacons.domain.service.PollService;
import org.cylalio.vdmabeacons.internal.dagger.ApplicationComponent;

public final class ApiModule_ProvidePollServiceFactory implements Factory<PollService> {
  private final ApiModule module;

  private final Provider<ApplicationComponent> componentProvider;

  public ApiModule_ProvidePollServiceFactory(
      ApiModule module, Provider<ApplicationComponent> componentProvider) {
    // Checked only when assertions are enabled, so otherwise a null argument shows up at the first
    // get().
    assert module != null;
    this.module = module;
    assert componentProvider != null;
    this.componentProvider = componentProvider;
  }

  @Override
  public PollService get() {
    return Preconditions.checkNotNull(
        module.providePollService(componentProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor with the same arguments.
   */
  public static Factory<PollService> create(
      ApiModule module, Provider<ApplicationComponent> componentProvider) {
    return new ApiModule_ProvidePollServiceFactory(module, componentProvider);
  }
}
