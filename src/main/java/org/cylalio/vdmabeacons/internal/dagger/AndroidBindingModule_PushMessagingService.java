/*
 * Registers PushMessagingService in the service injector map under a ServiceKey. Its value is the
 * builder of a subcomponent, so every injected service instance gets a fresh subcomponent.
 */
package org.cylalio.vdmabeacons.internal.dagger;

import android.app.Service;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.ServiceKey;
import dagger.multibindings.IntoMap;

import org.cylalio.vdmabeacons.internal.dagger.scopes.ServiceScope;
import org.cylalio.vdmabeacons.notification.PushMessagingService;

@Module(
    subcomponents = AndroidBindingModule_PushMessagingService.PushMessagingServiceSubcomponent.class
)
public abstract class AndroidBindingModule_PushMessagingService {
  private AndroidBindingModule_PushMessagingService() {}

  @Binds
  @IntoMap
  @ServiceKey(PushMessagingService.class)
  abstract AndroidInjector.Factory<? extends Service> bindAndroidInjectorFactory(
      PushMessagingServiceSubcomponent.Builder builder);

  /**
   * ServiceScope ties each scoped binding to one subcomponent, and so to the single service
   * instance that subcomponent injects.
   */
  @Subcomponent
  @ServiceScope
  public interface PushMessagingServiceSubcomponent extends AndroidInjector<PushMessagingService> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PushMessagingService> {}
  }
}
