/*
 * Adds RegistrationIntentService to the service injector map under its ServiceKey. The mapped
 * builder creates a new subcomponent each time a RegistrationIntentService is injected.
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
import org.cylalio.vdmabeacons.notification.RegistrationIntentService;

@Module(
    subcomponents = AndroidBindingModule_RegistrationIntentService.RegistrationIntentServiceSubcomponent.class
)
public abstract class AndroidBindingModule_RegistrationIntentService {
  private AndroidBindingModule_RegistrationIntentService() {}

  @Binds
  @IntoMap
  @ServiceKey(RegistrationIntentService.class)
  abstract AndroidInjector.Factory<? extends Service> bindAndroidInjectorFactory(
      RegistrationIntentServiceSubcomponent.Builder builder);

  /**
   * ServiceScope ties each scoped binding to one subcomponent, and so to the single
   * RegistrationIntentService instance it injects.
   */
  @Subcomponent
  @ServiceScope
  public interface RegistrationIntentServiceSubcomponent extends AndroidInjector<RegistrationIntentService> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<RegistrationIntentService> {}
  }
}
