/*
 * Fills the @Inject fields of a SettingsFragment from javax.inject Providers. Seven providers are
 * taken at construction, directly or through create, and held in final fields. injectMembers first
 * sets the inherited child-fragment injector and tracking controller through the parent classes'
 * injectors, then assigns the five fields SettingsFragment declares. It calls get() on each
 * provider at that moment. The static inject methods each set one field from a given provider,
 * without needing an injector instance.
 */
package org.cylalio.vdmabeacons.pages.settings;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import de.ralnelin.applinks.LinkController;

import javax.inject.Provider;

import org.cylalio.vdmabeacons.domain.repository.ContentRepository;
import org.cylalio.vdmabeacons.internal.base.BaseFragment_MembersInjector;
import org.cylalio.vdmabeacons.notification.PushController;
import org.cylalio.vdmabeacons.settings.SettingsController;
import org.cylalio.vdmabeacons.tracking.TrackingController;

public final class SettingsFragment_MembersInjector
    implements MembersInjector<SettingsFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<TrackingController> trackingControllerProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<LinkController> linkControllerProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  private final Provider<PushController> pushControllerProvider;

  private final Provider<SettingsViewModel> settingsViewModelProvider;

  public SettingsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<TrackingController> trackingControllerProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<LinkController> linkControllerProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<PushController> pushControllerProvider,
      Provider<SettingsViewModel> settingsViewModelProvider) {
    // These null checks only run when Java assertions are enabled. Otherwise a null provider is
    // stored as is and throws only when injectMembers calls get() on it.
    assert childFragmentInjectorProvider != null;
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    assert trackingControllerProvider != null;
    this.trackingControllerProvider = trackingControllerProvider;
    assert contentRepositoryProvider != null;
    this.contentRepositoryProvider = contentRepositoryProvider;
    assert linkControllerProvider != null;
    this.linkControllerProvider = linkControllerProvider;
    assert settingsControllerProvider != null;
    this.settingsControllerProvider = settingsControllerProvider;
    assert pushControllerProvider != null;
    this.pushControllerProvider = pushControllerProvider;
    assert settingsViewModelProvider != null;
    this.settingsViewModelProvider = settingsViewModelProvider;
  }

  /**
   * This factory takes the same parameters in the same order as the constructor and adds no checks
   * of its own.
   */
  public static MembersInjector<SettingsFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<TrackingController> trackingControllerProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<LinkController> linkControllerProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<PushController> pushControllerProvider,
      Provider<SettingsViewModel> settingsViewModelProvider) {
    return new SettingsFragment_MembersInjector(
        childFragmentInjectorProvider,
        trackingControllerProvider,
        contentRepositoryProvider,
        linkControllerProvider,
        settingsControllerProvider,
        pushControllerProvider,
        settingsViewModelProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // The explicit check makes a null instance fail with a clear message before any provider is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are set first, through the injectors of the parent classes.
    // SettingsFragment's own fields follow.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider);
    BaseFragment_MembersInjector.injectTrackingController(instance, trackingControllerProvider);
    // Each get() is resolved at injection time. Whether it returns a shared object or a new one
    // depends on how that provider is bound. If get() throws, the fields after it stay unset.
    instance.contentRepository = contentRepositoryProvider.get();
    instance.linkController = linkControllerProvider.get();
    instance.settingsController = settingsControllerProvider.get();
    instance.pushController = pushControllerProvider.get();
    instance.settingsViewModel = settingsViewModelProvider.get();
  }

  /**
   * Sets only this one field, calling get() once on the given provider. The instance must be
   * non-null, because there is no check here.
   */
  public static void injectContentRepository(
      SettingsFragment instance, Provider<ContentRepository> contentRepositoryProvider) {
    instance.contentRepository = contentRepositoryProvider.get();
  }

  public static void injectLinkController(
      SettingsFragment instance, Provider<LinkController> linkControllerProvider) {
    instance.linkController = linkControllerProvider.get();
  }

  public static void injectSettingsController(
      SettingsFragment instance, Provider<SettingsController> settingsControllerProvider) {
    instance.settingsController = settingsControllerProvider.get();
  }

  public static void injectPushController(
      SettingsFragment instance, Provider<PushController> pushControllerProvider) {
    instance.pushController = pushControllerProvider.get();
  }

  public static void injectSettingsViewModel(
      SettingsFragment instance, Provider<SettingsViewModel> settingsViewModelProvider) {
    instance.settingsViewModel = settingsViewModelProvider.get();
  }
}
