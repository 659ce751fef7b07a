/*
 * Fills a BaseFragment's injected fields: first the child fragment injector that DaggerFragment
 * declares, then trackingController. Each field receives whatever the matching Provider.get()
 * returns at injection time, so whether instances are shared depends on how those providers were
 * bound.
 */
package org.cylalio.vdmabeacons.internal.base;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

import org.cylalio.vdmabeacons.tracking.TrackingController;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>>
      childFragmentInjectorProvider;

  private final Provider<TrackingController> trackingControllerProvider;

  public BaseFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<TrackingController> trackingControllerProvider) {
    // Java assert statements run only when assertions are enabled, so normally a null provider is
    // not caught here but only at its first get().
    assert childFragmentInjectorProvider != null;
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    assert trackingControllerProvider != null;
    this.trackingControllerProvider = trackingControllerProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<TrackingController> trackingControllerProvider) {
    return new BaseFragment_MembersInjector(
        childFragmentInjectorProvider, trackingControllerProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // A null instance is rejected before any field is touched, so no fragment is left half
    // injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The DaggerFragment superclass field is set before the BaseFragment field.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider);
    instance.trackingController = trackingControllerProvider.get();
  }

  /**
   * Sets only trackingController and leaves the child fragment injector untouched.
   */
  public static void injectTrackingController(
      BaseFragment instance, Provider<TrackingController> trackingControllerProvider) {
    instance.trackingController = trackingControllerProvider.get();
  }
}
