/*
 * Dagger members injector for the data module; it holds a provider of the application and, when
 * asked to inject, calls the module's repository-providing method with the application that
 * provider returns.
 */
package org.cylalio.vdmabeacons.domain.repository;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DataModule_MembersInjector
    implements MembersInjector<DataModule> {
  private final Provider<Application> applicationProvider;

  public DataModule_MembersInjector(Provider<Application> applicationProvider) {
    // Assertions run only when enabled in the JVM, so this null check may be skipped at runtime.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<DataModule> create(Provider<Application> applicationProvider) {
    return new DataModule_MembersInjector(applicationProvider);
  }

  @Override
  public void injectMembers(DataModule instance) {
    // A null module fails at once with an explicit message instead of failing later on a
    // dereference.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.provideContentRepository(applicationProvider.get());
  }
}
