/*
 * Factory that Dagger calls to obtain a content repository: each get asks the module's provider
 * method for a repository built from the application the provider currently returns, and rejects a
 * null result.
 */
package org.cylalio.vdmabeacons.domain.repository;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideContentRepositoryFactory
    implements Factory<ContentRepository> {
  /**
   * Module instance whose provider method is called on every get.
   */
  private final DataModule module;

  private final Provider<Application> applicationProvider;

  public DataModule_ProvideContentRepositoryFactory(
      DataModule module, Provider<Application> applicationProvider) {  
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ContentRepository get() {  
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null, because the provider method is not marked nullable.
    return Preconditions.checkNotNull(
        module.provideContentRepository(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContentRepository> create(
      DataModule module, Provider<Application> applicationProvider) {  
    return new DataModule_ProvideContentRepositoryFactory(module, applicationProvider);
  }
}
