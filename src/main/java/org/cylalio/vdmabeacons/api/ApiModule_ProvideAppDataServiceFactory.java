/*
 * Dagger factory that supplies an AppDataService. Each get() asks the provider for the
 * ApplicationComponent and passes it to ApiModule.provideAppDataService, so every call yields a
 * newly built and injected service. A null result from the module fails with NullPointerException
 * in Preconditions.checkNotNull.
 */
package org.cylalio.vdmabeacons.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.cylalio.vdmabeacons.domain.service.AppDataService;
import org.cylalio.vdmabeacons.internal.dagger.ApplicationComponent;

public final class ApiModule_ProvideAppDataServiceFactory implements Factory<AppDataService> {
  private final ApiModule module;

  private final Provider<ApplicationComponent> componentProvider;

  public ApiModule_ProvideAppDataServiceFactory(
      ApiModule module, Provider<ApplicationComponent> componentProvider) {
    // These asserts run only when assertions are enabled, so otherwise a null argument surfaces at
    // the first get().
    assert module != null;
    this.module = module;
    assert componentProvider != null;
    this.componentProvider = componentProvider;
  }

  @Override
  public AppDataService get() {
    return Preconditions.checkNotNull(
        module.provideAppDataService(componentProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor, taking the same two arguments.
   */
  public static Factory<AppDataService> create(
      ApiModule module, Provider<ApplicationComponent> componentProvider) {
    return new ApiModule_ProvideAppDataServiceFactory(module, componentProvider);
  }
}
