/*
 * Fills LoadAppDataJob's appDataService field with a value taken from a Provider, either the one
 * stored at construction or one passed to the static method.
 */
package org.cylalio.vdmabeacons.job;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.cylalio.vdmabeacons.domain.service.AppDataService;

public final class LoadAppDataJob_MembersInjector
    implements MembersInjector<LoadAppDataJob> {
  private final Provider<AppDataService> appDataServiceProvider;

  public LoadAppDataJob_MembersInjector(Provider<AppDataService> appDataServiceProvider) {
    assert appDataServiceProvider != null;
    this.appDataServiceProvider = appDataServiceProvider;
  }

  public static MembersInjector<LoadAppDataJob> create(
      Provider<AppDataService> appDataServiceProvider) {
    return new LoadAppDataJob_MembersInjector(appDataServiceProvider);
  }

  @Override
  public void injectMembers(LoadAppDataJob instance) {
    // A null job is rejected with NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection, so whether jobs share one service depends on how
    // the provider is bound.
    instance.appDataService = appDataServiceProvider.get();
  }

  /**
   * Static form that takes the provider as an argument instead of using a stored one.
   */
  public static void injectAppDataService(
      LoadAppDataJob instance, Provider<AppDataService> appDataServiceProvider) {
    instance.appDataService = appDataServiceProvider.get();
  }
}
