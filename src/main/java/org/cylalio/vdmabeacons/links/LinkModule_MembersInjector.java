/*
 * Generated injector that, when asked to inject a LinkModule, calls provideLinkController with the
 * activity from its provider.
 */
package org.cylalio.vdmabeacons.links;

import android.support.v7.app.AppCompatActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LinkModule_MembersInjector implements MembersInjector<LinkModule> {
  private final Provider<AppCompatActivity> activityProvider;

  public LinkModule_MembersInjector(Provider<AppCompatActivity> activityProvider) {
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  public static MembersInjector<LinkModule> create(Provider<AppCompatActivity> activityProvider) {
    return new LinkModule_MembersInjector(activityProvider);
  }

  @Override
  public void injectMembers(LinkModule instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The built controller is discarded, so the only lasting effect is any side effect of building
    // it.
    instance.provideLinkController(activityProvider.get());
  }
}
