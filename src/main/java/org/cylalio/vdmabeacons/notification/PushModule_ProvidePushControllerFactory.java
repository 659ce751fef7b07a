/*
 * Produces the PushController by calling PushModule.providePushController with the
 * ApplicationComponent taken from its provider. get throws a NullPointerException with a message
 * if the module returns null. create builds the factory. proxyProvidePushController calls the
 * module method directly, without the null check.
 */
package org.cylalio.vdmabeacons.notification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.cylalio.vdmabeacons.internal.dagger.ApplicationComponent;

public final class PushModule_ProvidePushControllerFactory implements Factory<PushController> {
  private final PushModule module;

  private final Provider<ApplicationComponent> applicationComponentProvider;

  public PushModule_ProvidePushControllerFactory(
      PushModule module, Provider<ApplicationComponent> applicationComponentProvider) {
    assert module != null;
    this.module = module;
    assert applicationComponentProvider != null;
    this.applicationComponentProvider = applicationComponentProvider;
  }

  @Override
  public PushController get() {
    // Each get call runs providePushController again, which builds, injects and initialises a new
    // controller.
    return Preconditions.checkNotNull(
        module.providePushController(applicationComponentProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PushController> create(
      PushModule module, Provider<ApplicationComponent> applicationComponentProvider) {
    return new PushModule_ProvidePushControllerFactory(module, applicationComponentProvider);
  }

  /** Proxies {@link PushModule#providePushController(ApplicationComponent)}. */
  public static PushController proxyProvidePushController(
      PushModule instance, ApplicationComponent applicationComponent) {
    return instance.providePushController(applicationComponent);
  }
}
