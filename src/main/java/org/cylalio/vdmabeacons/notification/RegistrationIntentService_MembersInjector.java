/*
 * Sets RegistrationIntentService's pushController field from its provider. injectMembers rejects a
 * null target with a NullPointerException. The static injectPushController sets the same field on
 * a given instance.
 */
package org.cylalio.vdmabeacons.notification;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationIntentService_MembersInjector
    implements MembersInjector<RegistrationIntentService> {
  private final Provider<PushController> pushControllerProvider;

  public RegistrationIntentService_MembersInjector(
      Provider<PushController> pushControllerProvider) {
    assert pushControllerProvider != null;
    this.pushControllerProvider = pushControllerProvider;
  }

  public static MembersInjector<RegistrationIntentService> create(
      Provider<PushController> pushControllerProvider) {
    return new RegistrationIntentService_MembersInjector(pushControllerProvider);
  }

  @Override
  public void injectMembers(RegistrationIntentService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // onHandleIntent calls this field, so injection must happen before any intent is handled.
    instance.pushController = pushControllerProvider.get();
  }

  public static void injectPushController(
      RegistrationIntentService instance, Provider<PushController> pushControllerProvider) {
    instance.pushController = pushControllerProvider.get();
  }
}
