/*
 * Puts ImageFragment's class key into the fragment injector map, paired with the builder of an
 * ImageFragment subcomponent, so every injected ImageFragment gets a newly built subcomponent.
 */
package org.cylalio.vdmabeacons.internal.dagger;

import android.support.v4.app.Fragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import org.cylalio.vdmabeacons.pages.ImageFragment;

@Module(
    subcomponents = AndroidBindingModule_FragmentBindingModule_ImageFragment.ImageFragmentSubcomponent.class
)
public abstract class AndroidBindingModule_FragmentBindingModule_ImageFragment {
  private AndroidBindingModule_FragmentBindingModule_ImageFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(ImageFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      ImageFragmentSubcomponent.Builder builder);

  /**
   * It declares no modules and no scope, so ImageFragment sees only bindings from its parent
   * components.
   */
  @Subcomponent
  public interface ImageFragmentSubcomponent extends AndroidInjector<ImageFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ImageFragment> {}
  }
}
