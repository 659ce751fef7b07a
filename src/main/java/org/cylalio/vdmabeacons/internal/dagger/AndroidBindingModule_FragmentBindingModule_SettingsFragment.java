/*
 * Maps SettingsFragment's class key to the builder of a subcomponent that injects it. The builder
 * serves as the AndroidInjector.Factory, so each SettingsFragment injected this way gets a newly
 * built subcomponent.
 */
package org.cylalio.vdmabeacons.internal.dagger;

import android.support.v4.app.Fragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import org.cylalio.vdmabeacons.pages.settings.SettingsFragment;

@Module(
    subcomponents = AndroidBindingModule_FragmentBindingModule_SettingsFragment.SettingsFragmentSubcomponent.class
)
public abstract class AndroidBindingModule_FragmentBindingModule_SettingsFragment {
  /**
   * The private constructor means the module is used only through its abstract bindings and is
   * never instantiated.
   */
  private AndroidBindingModule_FragmentBindingModule_SettingsFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(SettingsFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      SettingsFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface SettingsFragmentSubcomponent extends AndroidInjector<SettingsFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SettingsFragment> {}
  }
}
