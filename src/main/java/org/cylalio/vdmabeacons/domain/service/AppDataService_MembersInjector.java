/*
 * Dagger members injector that sets the OkHttp client field of an app data service from a
 * provider, either through an injector instance or through the static helper.
 */
package org.cylalio.vdmabeacons.domain.service;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppDataService_MembersInjector
    implements MembersInjector<AppDataService> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public AppDataService_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<AppDataService> create(Provider<OkHttpClient> okHttpClientProvider) {
    return new AppDataService_MembersInjector(okHttpClientProvider);
  }

  @Override
  public void injectMembers(AppDataService instance) {
    // A null target throws an explicit NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again; whether it returns the same client depends on how
    // that client is bound.
    instance.okHttpClient = okHttpClientProvider.get();
  }

  /**
   * Unlike injectMembers, this static form does no null check on the instance.
   */
  public static void injectOkHttpClient(
      AppDataService instance, Provider<OkHttpClient> okHttpClientProvider) {
    instance.okHttpClient = okHttpClientProvider.get();
  }
}
