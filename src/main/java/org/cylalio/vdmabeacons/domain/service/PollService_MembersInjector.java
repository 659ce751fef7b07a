/*
 * Dagger members injector that sets the OkHttp client field of a poll service from a provider,
 * either through an injector instance or through the static helper.
 */
package org.cylalio.vdmabeacons.domain.service;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class PollService_MembersInjector
    implements MembersInjector<PollService> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public PollService_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<PollService> create(Provider<OkHttpClient> okHttpClientProvider) {
    return new PollService_MembersInjector(okHttpClientProvider);
  }

  @Override
  public void injectMembers(PollService instance) {
    // A null target throws an explicit NullPointerException instead of failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.okHttpClient = okHttpClientProvider.get();
  }

  /**
   * Unlike injectMembers, this static form does no null check on the instance.
   */
  public static void injectOkHttpClient(
      PollService instance, Provider<OkHttpClient> okHttpClientProvider) {
    instance.okHttpClient = okHttpClientProvider.get();
  }
}
