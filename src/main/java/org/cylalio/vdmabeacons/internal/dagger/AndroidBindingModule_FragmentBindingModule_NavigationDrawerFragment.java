/*
 * Adds NavigationDrawerFragment to the fragment injector map under its class key. The value is the
 * builder of a dedicated subcomponent, so each fragment being injected gets its own subcomponent
 * built from it.
 */
package org.cylalio.vdmabeacons.internal.dagger;

import android.support.v4.app.Fragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import org.cylalio.vdmabeacons.navigation.NavigationDrawerFragment;

@Module(
    subcomponents = AndroidBindingModule_FragmentBindingModule_NavigationDrawerFragment.NavigationDrawerFragmentSubcomponent.class
)
public abstract class AndroidBindingModule_FragmentBindingModule_NavigationDrawerFragment {
  private AndroidBindingModule_FragmentBindingModule_NavigationDrawerFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(NavigationDrawerFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      NavigationDrawerFragmentSubcomponent.Builder builder);

  /**
   * It declares no modules and no scope of its own, so injection relies entirely on the bindings
   * inherited from its parents.
   */
  @Subcomponent
  public interface NavigationDrawerFragmentSubcomponent extends AndroidInjector<NavigationDrawerFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<NavigationDrawerFragment> {}
  }
}
