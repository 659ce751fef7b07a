/*
 * Dagger member injector for MainActivity. It keeps one Provider per dependency. injectMembers
 * first fills the two fragment injectors belonging to DaggerAppCompatActivity, then assigns
 * beaconController, linkController and pushController from provider calls. Each static inject
 * method sets one field on its own. The fields are assigned directly, so they must stay visible to
 * this class within the package.
 */
package org.cylalio.vdmabeacons;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import de.ralnelin.applinks.LinkController;

import javax.inject.Provider;

import org.cylalio.vdmabeacons.beacon.BeaconController;
import org.cylalio.vdmabeacons.notification.PushController;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjectorProvider;

  private final Provider<BeaconController> beaconControllerProvider;

  private final Provider<LinkController> linkControllerProvider;

  private final Provider<PushController> pushControllerProvider;

  public MainActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<BeaconController> beaconControllerProvider,
      Provider<LinkController> linkControllerProvider,
      Provider<PushController> pushControllerProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider fails later, at
    // get().
    assert supportFragmentInjectorProvider != null;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    assert frameworkFragmentInjectorProvider != null;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    assert beaconControllerProvider != null;
    this.beaconControllerProvider = beaconControllerProvider;
    assert linkControllerProvider != null;
    this.linkControllerProvider = linkControllerProvider;
    assert pushControllerProvider != null;
    this.pushControllerProvider = pushControllerProvider;
  }

  /**
   * Static factory that takes the same providers as the constructor.
   */
  public static MembersInjector<MainActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<BeaconController> beaconControllerProvider,
      Provider<LinkController> linkControllerProvider,
      Provider<PushController> pushControllerProvider) {
    return new MainActivity_MembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        beaconControllerProvider,
        linkControllerProvider,
        pushControllerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Explicit check, so a null activity fails even with assertions disabled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class injections run before this class's own fields are set.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider);
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider);
    // get() is called on each injection, so whether instances are shared depends on how each
    // provider is scoped.
    instance.beaconController = beaconControllerProvider.get();
    instance.linkController = linkControllerProvider.get();
    instance.pushController = pushControllerProvider.get();
  }

  /**
   * Sets only this field and leaves the others untouched.
   */
  public static void injectBeaconController(
      MainActivity instance, Provider<BeaconController> beaconControllerProvider) {
    instance.beaconController = beaconControllerProvider.get();
  }

  public static void injectLinkController(
      MainActivity instance, Provider<LinkController> linkControllerProvider) {
    instance.linkController = linkControllerProvider.get();
  }

  public static void injectPushController(
      MainActivity instance, Provider<PushController> pushControllerProvider) {
    instance.pushController = pushControllerProvider.get();
  }
}
