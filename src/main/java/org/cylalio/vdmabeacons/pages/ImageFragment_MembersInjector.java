/*
 * Sets the two injected fields of an ImageFragment: the child-fragment injector declared by the
 * Dagger support fragment, and the TrackingController declared by BaseFragment. create wraps two
 * providers, and injectMembers passes each provider to the static helper of the class that owns
 * the field.
 */
package org.cylalio.vdmabeacons.pages;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

import org.cylalio.vdmabeacons.internal.base.BaseFragment_MembersInjector;
import org.cylalio.vdmabeacons.tracking.TrackingController;

public final class ImageFragment_MembersInjector implements MembersInjector<ImageFragment> {
    private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

    private final Provider<TrackingController> trackingControllerProvider;

    public ImageFragment_MembersInjector(
            Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
            Provider<TrackingController> trackingControllerProvider) {
        // These asserts run only when JVM assertions are enabled. Otherwise a null provider is
        // stored unchecked.
        assert childFragmentInjectorProvider != null;
        this.childFragmentInjectorProvider = childFragmentInjectorProvider;
        assert trackingControllerProvider != null;
        this.trackingControllerProvider = trackingControllerProvider;
    }

    public static MembersInjector<ImageFragment> create(
            Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
            Provider<TrackingController> trackingControllerProvider) {
        return new ImageFragment_MembersInjector(childFragmentInjectorProvider, trackingControllerProvider);
    }

    @Override
    public void injectMembers(ImageFragment instance) {
        // Rejects a null fragment with an explicit message before either helper touches it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fills the superclass field first, then BaseFragment's tracking controller.
        DaggerFragment_MembersInjector.injectChildFragmentInjector(
                instance, childFragmentInjectorProvider);
        BaseFragment_MembersInjector.injectTrackingController(instance, trackingControllerProvider);
    }
}
