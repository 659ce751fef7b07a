/*
 * Fills a VdmaApplication from ten Dagger providers held since construction. injectMembers first
 * rejects a null instance. It then passes the Activity, BroadcastReceiver, Fragment, Service and
 * ContentProvider dispatching-injector providers to dagger.android's static helpers and sets the
 * injected mark. Next it passes on the support-fragment provider, and last it resolves four
 * providers with get() straight into the application's fields. create only wraps the constructor.
 * The injector keeps no state beyond its final provider fields, so one instance can inject any
 * number of applications.
 */
package org.cylalio.vdmabeacons;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import dagger.MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.cylalio.vdmabeacons.beacon.BeaconController;
import org.cylalio.vdmabeacons.domain.service.AppDataService;
import org.cylalio.vdmabeacons.internal.dagger.ApplicationComponent;
import org.cylalio.vdmabeacons.notification.PushController;

/**
 * Dagger injector for VdmaApplication. It fills the five injectors of dagger.android's
 * DaggerApplication and marks it injected, then the support fragment injector, then the four
 * fields of VdmaApplication, which must stay non-private for direct assignment.
 */
public final class VdmaApplication_MembersInjector implements MembersInjector<VdmaApplication> {
  /**
   * These dispatching-injector providers are never resolved here; each one is passed whole to its
   * helper in injectMembers.
   */
  private final Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;

  private final Provider<DispatchingAndroidInjector<BroadcastReceiver>>
      broadcastReceiverInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider;

  private final Provider<DispatchingAndroidInjector<ContentProvider>>
      contentProviderInjectorProvider;

  /**
   * Kept apart from the five above because it goes to the helper in dagger.android.support rather
   * than the base dagger.android one.
   */
  private final Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>>
      supportFragmentInjectorProvider;

  /**
   * Providers for the application's own four fields; unlike the injector providers, these are
   * called with get() in injectMembers, once per call.
   */
  private final Provider<BeaconController> beaconControllerProvider;

  private final Provider<ApplicationComponent> applicationComponentProvider;

  private final Provider<AppDataService> appDataServiceProvider;

  private final Provider<PushController> pushControllerProvider;

  /**
   * Takes the providers in the same order as create. Each assert checks for null only when
   * assertions are enabled; otherwise a null provider is stored as is.
   */
  public VdmaApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider,
      Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>>
          supportFragmentInjectorProvider,
      Provider<BeaconController> beaconControllerProvider,
      Provider<ApplicationComponent> applicationComponentProvider,
      Provider<AppDataService> appDataServiceProvider,
      Provider<PushController> pushControllerProvider) {
    assert activityInjectorProvider != null;
    this.activityInjectorProvider = activityInjectorProvider;
    assert broadcastReceiverInjectorProvider != null;
    this.broadcastReceiverInjectorProvider = broadcastReceiverInjectorProvider;
    assert fragmentInjectorProvider != null;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    assert serviceInjectorProvider != null;
    this.serviceInjectorProvider = serviceInjectorProvider;
    assert contentProviderInjectorProvider != null;
    this.contentProviderInjectorProvider = contentProviderInjectorProvider;
    assert supportFragmentInjectorProvider != null;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    assert beaconControllerProvider != null;
    this.beaconControllerProvider = beaconControllerProvider;
    assert applicationComponentProvider != null;
    this.applicationComponentProvider = applicationComponentProvider;
    assert appDataServiceProvider != null;
    this.appDataServiceProvider = appDataServiceProvider;
    assert pushControllerProvider != null;
    this.pushControllerProvider = pushControllerProvider;
  }

  /**
   * Returns a new injector on each call, with the arguments forwarded in unchanged order.
   */
  public static MembersInjector<VdmaApplication> create(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider,
      Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>>
          supportFragmentInjectorProvider,
      Provider<BeaconController> beaconControllerProvider,
      Provider<ApplicationComponent> applicationComponentProvider,
      Provider<AppDataService> appDataServiceProvider,
      Provider<PushController> pushControllerProvider) {
    return new VdmaApplication_MembersInjector(
        activityInjectorProvider,
        broadcastReceiverInjectorProvider,
        fragmentInjectorProvider,
        serviceInjectorProvider,
        contentProviderInjectorProvider,
        supportFragmentInjectorProvider,
        beaconControllerProvider,
        applicationComponentProvider,
        appDataServiceProvider,
        pushControllerProvider);
  }

  @Override
  public void injectMembers(VdmaApplication instance) {
    // Checked before any provider is touched, so a null instance leaves every provider unused.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each helper receives the provider object itself, not a resolved injector.
    DaggerApplication_MembersInjector.injectActivityInjector(instance, activityInjectorProvider);
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(
        instance, broadcastReceiverInjectorProvider);
    DaggerApplication_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider);
    DaggerApplication_MembersInjector.injectServiceInjector(instance, serviceInjectorProvider);
    DaggerApplication_MembersInjector.injectContentProviderInjector(
        instance, contentProviderInjectorProvider);
    // Without this, DaggerApplication.onCreate throws after applicationInjector().inject.
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    // Runs after the injected mark is set; the support helper gets its provider the same way as
    // the base helpers.
    dagger.android.support.DaggerApplication_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider);
    // Each get() runs once per injectMembers call. Injecting the same application twice overwrites
    // all four fields with whatever the providers return at that time, and this order fixes which
    // provider is asked first.
    instance.applicationComponent = applicationComponentProvider.get();
    instance.beaconController = beaconControllerProvider.get();
    instance.appDataService = appDataServiceProvider.get();
    instance.pushController = pushControllerProvider.get();
  }
}
