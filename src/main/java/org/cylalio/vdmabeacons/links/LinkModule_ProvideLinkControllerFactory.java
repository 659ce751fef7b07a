/*
 * Generated factory that hands out link controllers by calling the module's provider method with
 * the activity from its provider. Both collaborators must be non-null at construction.
 */
package org.cylalio.vdmabeacons.links;

import android.support.v7.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.ralnelin.applinks.LinkController;

import javax.inject.Provider;

public final class LinkModule_ProvideLinkControllerFactory implements Factory<LinkController> {
  private final LinkModule module;
  private final Provider<AppCompatActivity> activityProvider;

  public LinkModule_ProvideLinkControllerFactory(
      LinkModule module, Provider<AppCompatActivity> activityProvider) {
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public LinkController get() {
    // Each get call builds a fresh controller for the provider's current activity. A null result
    // is turned into an exception carrying this message instead of being returned.
    return Preconditions.checkNotNull(
        module.provideLinkController(activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LinkController> create(
      LinkModule module, Provider<AppCompatActivity> activityProvider) {
    return new LinkModule_ProvideLinkControllerFactory(module, activityProvider);
  }
}
