/*
 * Supplies a PollRepository to Dagger by taking an AppDatabase from its provider and passing it to
 * DatabaseModule.providePollRepository. The database is requested from the provider on each get,
 * not at construction.
 */
package org.cylalio.vdmabeacons.domain.database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.cylalio.vdmabeacons.domain.repository.PollRepository;

public final class DatabaseModule_ProvidePollRepositoryFactory implements Factory<PollRepository> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvidePollRepositoryFactory(
      DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
    assert module != null;
    this.module = module;
    assert appDatabaseProvider != null;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public PollRepository get() {
    // Each call asks the provider for the database and the module for the repository. A null
    // repository fails here with the message below instead of reaching the caller.
    return Preconditions.checkNotNull(
        module.providePollRepository(appDatabaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PollRepository> create(
      DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvidePollRepositoryFactory(module, appDatabaseProvider);
  }
}
