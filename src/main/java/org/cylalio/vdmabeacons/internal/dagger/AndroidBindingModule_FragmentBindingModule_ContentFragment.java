/*
 * Maps ContentFragment's class key to the builder of a subcomponent that injects it. The builder
 * is bound as the map's AndroidInjector.Factory value, so each lookup for ContentFragment.class
 * creates a fresh subcomponent for the fragment being injected.
 */
package org.cylalio.vdmabeacons.internal.dagger;

import android.support.v4.app.Fragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import org.cylalio.vdmabeacons.pages.content.ContentFragment;

@Module(
    subcomponents = AndroidBindingModule_FragmentBindingModule_ContentFragment.ContentFragmentSubcomponent.class
)
public abstract class AndroidBindingModule_FragmentBindingModule_ContentFragment {
  /**
   * The private constructor means the module is used only through its abstract bindings and is
   * never instantiated.
   */
  private AndroidBindingModule_FragmentBindingModule_ContentFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(ContentFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      ContentFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface ContentFragmentSubcomponent extends AndroidInjector<ContentFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ContentFragment> {}
  }
}
