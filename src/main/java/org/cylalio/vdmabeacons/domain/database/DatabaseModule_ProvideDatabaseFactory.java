/*
 * Supplies an AppDatabase to Dagger by passing the Application from its provider to
 * DatabaseModule.provideDatabase. Instances come from create or the constructor, and get does the
 * work each time it is called.
 */
package org.cylalio.vdmabeacons.domain.database;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideDatabaseFactory implements Factory<AppDatabase> {
  private final DatabaseModule module;

  private final Provider<Application> applicationProvider;

  public DatabaseModule_ProvideDatabaseFactory(
      DatabaseModule module, Provider<Application> applicationProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument fails
    // later, in get.
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppDatabase get() {
    // Nothing is cached here, so every call runs provideDatabase again. A null result becomes a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideDatabase(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppDatabase> create(
      DatabaseModule module, Provider<Application> applicationProvider) {
    return new DatabaseModule_ProvideDatabaseFactory(module, applicationProvider);
  }
}
