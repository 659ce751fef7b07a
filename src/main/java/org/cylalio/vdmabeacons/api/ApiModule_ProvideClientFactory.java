/*
 * Supplies an OkHttpClient to Dagger by passing the Application from the held provider to
 * ApiModule.provideClient. The module and provider are fixed at construction, and create only
 * wraps the constructor.
 */
package org.cylalio.vdmabeacons.api;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Nothing is cached here: each get() asks ApiModule for a client again.
 */
public final class ApiModule_ProvideClientFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  private final Provider<Application> applicationProvider;

  public ApiModule_ProvideClientFactory(
      ApiModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public OkHttpClient get() {
    // A null client fails here with a NullPointerException carrying this message rather than
    // reaching the caller.
    return Preconditions.checkNotNull(
        module.provideClient(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      ApiModule module, Provider<Application> applicationProvider) {
    return new ApiModule_ProvideClientFactory(module, applicationProvider);
  }
}
