/*
 * Registers MainActivity in the activity injector map: its class key maps to the builder of a
 * subcomponent, so each injected MainActivity gets a new subcomponent built from it.
 */
package org.cylalio.vdmabeacons.internal.dagger;

import android.app.Activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import org.cylalio.vdmabeacons.MainActivity;
import org.cylalio.vdmabeacons.internal.dagger.scopes.ActivityScope;

@Module(
    subcomponents = AndroidBindingModule_MainActivity.MainActivitySubcomponent.class
)
public abstract class AndroidBindingModule_MainActivity {
  private AndroidBindingModule_MainActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(MainActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      MainActivitySubcomponent.Builder builder);

  @Subcomponent(
      modules = AndroidBindingModule.FragmentBindingModule.class
  )
  @ActivityScope
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MainActivity> {}
  }
}
