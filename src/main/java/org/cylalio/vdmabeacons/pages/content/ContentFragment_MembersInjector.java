/*
 * Sets ContentFragment's injected fields from Dagger providers. injectMembers first fills the
 * supertype fields through their injectors, then the link controller, poll repository and content
 * repository. Each value is read with Provider.get at injection time. Injection has to come before
 * onCreate, because loadContent uses contentRepository.
 */
package org.cylalio.vdmabeacons.pages.content;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import de.ralnelin.applinks.LinkController;

import javax.inject.Provider;

import org.cylalio.vdmabeacons.domain.repository.ContentRepository;
import org.cylalio.vdmabeacons.domain.repository.PollRepository;
import org.cylalio.vdmabeacons.internal.base.BaseFragment_MembersInjector;
import org.cylalio.vdmabeacons.tracking.TrackingController;

public final class ContentFragment_MembersInjector implements MembersInjector<ContentFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<TrackingController> trackingControllerProvider;

  private final Provider<LinkController> linkControllerProvider;

  private final Provider<PollRepository> pollRepositoryProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  /**
   * The asserts run only when Java assertions are enabled. Otherwise a null provider shows up as a
   * NullPointerException when get is called.
   */
  public ContentFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<TrackingController> trackingControllerProvider,
      Provider<LinkController> linkControllerProvider,
      Provider<PollRepository> pollRepositoryProvider,
      Provider<ContentRepository> contentRepositoryProvider) {
    assert childFragmentInjectorProvider != null;
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    assert trackingControllerProvider != null;
    this.trackingControllerProvider = trackingControllerProvider;
    assert linkControllerProvider != null;
    this.linkControllerProvider = linkControllerProvider;
    assert pollRepositoryProvider != null;
    this.pollRepositoryProvider = pollRepositoryProvider;
    assert contentRepositoryProvider != null;
    this.contentRepositoryProvider = contentRepositoryProvider;
  }

  /**
   * Static factory that passes its providers straight to the constructor.
   */
  public static MembersInjector<ContentFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<TrackingController> trackingControllerProvider,
      Provider<LinkController> linkControllerProvider,
      Provider<PollRepository> pollRepositoryProvider,
      Provider<ContentRepository> contentRepositoryProvider) {
    return new ContentFragment_MembersInjector(
        childFragmentInjectorProvider,
        trackingControllerProvider,
        linkControllerProvider,
        pollRepositoryProvider,
        contentRepositoryProvider);
  }

  @Override
  public void injectMembers(ContentFragment instance) {
    // A null instance is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are set first, the child fragment injector from the DaggerFragment level
    // and the tracking controller from the BaseFragment level, then this class's own fields.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider);
    BaseFragment_MembersInjector.injectTrackingController(instance, trackingControllerProvider);
    // get is called on every injection, so whether two fragments share an instance depends on how
    // each provider is bound.
    instance.linkController = linkControllerProvider.get();
    instance.pollRepository = pollRepositoryProvider.get();
    instance.contentRepository = contentRepositoryProvider.get();
  }

  /**
   * Each static helper sets a single field from its provider, the same way the matching line in
   * injectMembers does.
   */
  public static void injectLinkController(
      ContentFragment instance, Provider<LinkController> linkControllerProvider) {
    instance.linkController = linkControllerProvider.get();
  }

  public static void injectPollRepository(
      ContentFragment instance, Provider<PollRepository> pollRepositoryProvider) {
    instance.pollRepository = pollRepositoryProvider.get();
  }

  public static void injectContentRepository(
      ContentFragment instance, Provider<ContentRepository> contentRepositoryProvider) {
    instance.contentRepository = contentRepositoryProvider.get();
  }
}
