/*
 * Builds the application's object graph with Dagger. The builder collects modules and the seeded
 * VdmaApplication, and initialize turns them into providers. The inject methods and nested
 * subcomponents pass those providers to the members injector of each target class. Android objects
 * reach their injectors through dagger.android dispatchers keyed by class, and these build a fresh
 * subcomponent for each MainActivity, service or support fragment they receive. Providers wrapped
 * in DoubleCheck keep one instance for the component's life and are shared with every
 * subcomponent, while unwrapped ones call their module again on each get.
 */
package org.cylalio.vdmabeacons.internal.dagger;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.support.v7.app.AppCompatActivity;

import dagger.MembersInjector;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.ralnelin.applinks.LinkController;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.cylalio.vdmabeacons.MainActivity;
import org.cylalio.vdmabeacons.MainActivity_MembersInjector;
import org.cylalio.vdmabeacons.VdmaApplication;
import org.cylalio.vdmabeacons.VdmaApplication_MembersInjector;
import org.cylalio.vdmabeacons.api.ApiModule;
import org.cylalio.vdmabeacons.api.ApiModule_ProvideAppDataServiceFactory;
import org.cylalio.vdmabeacons.api.ApiModule_ProvideClientFactory;
import org.cylalio.vdmabeacons.api.ApiModule_ProvidePollServiceFactory;
import org.cylalio.vdmabeacons.beacon.BeaconController;
import org.cylalio.vdmabeacons.beacon.BeaconModule;
import org.cylalio.vdmabeacons.beacon.BeaconModule_ProvideBeaconControllerFactory;
import org.cylalio.vdmabeacons.domain.database.AppDatabase;
import org.cylalio.vdmabeacons.domain.database.DatabaseModule;
import org.cylalio.vdmabeacons.domain.database.DatabaseModule_ProvideDatabaseFactory;
import org.cylalio.vdmabeacons.domain.database.DatabaseModule_ProvidePollRepositoryFactory;
import org.cylalio.vdmabeacons.domain.repository.ContentRepository;
import org.cylalio.vdmabeacons.domain.repository.DataModule;
import org.cylalio.vdmabeacons.domain.repository.DataModule_ProvideContentRepositoryFactory;
import org.cylalio.vdmabeacons.domain.repository.PollRepository;
import org.cylalio.vdmabeacons.domain.service.AppDataService;
import org.cylalio.vdmabeacons.domain.service.AppDataService_MembersInjector;
import org.cylalio.vdmabeacons.domain.service.PollService;
import org.cylalio.vdmabeacons.domain.service.PollService_MembersInjector;
import org.cylalio.vdmabeacons.job.JobComponent;
import org.cylalio.vdmabeacons.job.JobModule;
import org.cylalio.vdmabeacons.job.LoadAppDataJob;
import org.cylalio.vdmabeacons.job.LoadAppDataJob_MembersInjector;
import org.cylalio.vdmabeacons.job.PollJob;
import org.cylalio.vdmabeacons.job.PollJob_MembersInjector;
import org.cylalio.vdmabeacons.links.LinkModule;
import org.cylalio.vdmabeacons.links.LinkModule_ProvideLinkControllerFactory;
import org.cylalio.vdmabeacons.navigation.NavigationDrawerFragment;
import org.cylalio.vdmabeacons.navigation.NavigationDrawerFragment_MembersInjector;
import org.cylalio.vdmabeacons.notification.AzurePushController;
import org.cylalio.vdmabeacons.notification.AzurePushController_MembersInjector;
import org.cylalio.vdmabeacons.notification.PushController;
import org.cylalio.vdmabeacons.notification.PushMessagingService;
import org.cylalio.vdmabeacons.notification.PushModule;
import org.cylalio.vdmabeacons.notification.PushModule_ProvidePushControllerFactory;
import org.cylalio.vdmabeacons.notification.RegistrationIntentService;
import org.cylalio.vdmabeacons.notification.RegistrationIntentService_MembersInjector;
import org.cylalio.vdmabeacons.pages.ImageFragment;
import org.cylalio.vdmabeacons.pages.ImageFragment_MembersInjector;
import org.cylalio.vdmabeacons.pages.content.ContentFragment;
import org.cylalio.vdmabeacons.pages.content.ContentFragment_MembersInjector;
import org.cylalio.vdmabeacons.pages.settings.SettingsFragment;
import org.cylalio.vdmabeacons.pages.settings.SettingsFragment_MembersInjector;
import org.cylalio.vdmabeacons.pages.settings.SettingsViewModel;
import org.cylalio.vdmabeacons.pages.settings.SettingsViewModel_MembersInjector;
import org.cylalio.vdmabeacons.settings.SettingsController;
import org.cylalio.vdmabeacons.settings.SettingsModule;
import org.cylalio.vdmabeacons.settings.SettingsModule_ProvideSettingsControllerFactory;
import org.cylalio.vdmabeacons.settings.SettingsModule_ProvideSettingsViewModelFactory;
import org.cylalio.vdmabeacons.tracking.GoogleAnalyticsTrackingController;
import org.cylalio.vdmabeacons.tracking.GoogleAnalyticsTrackingController_MembersInjector;
import org.cylalio.vdmabeacons.tracking.TrackingController;
import org.cylalio.vdmabeacons.tracking.TrackingModule;
import org.cylalio.vdmabeacons.tracking.TrackingModule_ProvideGATrackingIdFactory;
import org.cylalio.vdmabeacons.tracking.TrackingModule_ProvideTrackingControllerFactory;

/**
 * Every provider and injector field below is assigned only in initialize. Nested subcomponents
 * read them through DaggerApplicationComponent.this, so the cached instances are shared across all
 * activities, fragments, services and jobs.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Maps activity classes to injector factories. It has one entry, MainActivity, and is read only
   * by the activity dispatcher.
   */
  private Provider<Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>>
      mapOfClassOfAndProviderOfFactoryOfProvider;

  /**
   * Given an activity, this dispatcher looks up the instance's runtime class in the map above,
   * asks the mapped factory for a subcomponent and injects through it. An activity of any other
   * class, including a subclass of MainActivity, finds no entry.
   */
  private Provider<DispatchingAndroidInjector<Activity>>
      dispatchingAndroidInjectorProvider;

  /**
   * Built over an empty map, so no broadcast receiver class can be dispatched to an injector here.
   */
  private Provider<DispatchingAndroidInjector<BroadcastReceiver>>
      dispatchingAndroidInjectorProvider2;

  /**
   * Framework fragments also have an empty map. MainActivity still receives this dispatcher as its
   * second injector.
   */
  private Provider<DispatchingAndroidInjector<Fragment>>
      dispatchingAndroidInjectorProvider3;

  /**
   * Has two entries, RegistrationIntentService and PushMessagingService, and is read only by
   * dispatchingAndroidInjectorProvider4.
   */
  private Provider<Map<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>>
      mapOfClassOfAndProviderOfFactoryOfProvider2;

  private Provider<DispatchingAndroidInjector<Service>> dispatchingAndroidInjectorProvider4;

  /**
   * The content provider dispatcher uses an empty map as well.
   */
  private Provider<DispatchingAndroidInjector<ContentProvider>>
      dispatchingAndroidInjectorProvider5;

  /**
   * The application-level dispatcher for support-library fragments is empty. The support fragments
   * of MainActivity are dispatched instead by the four-entry map inside
   * MainActivitySubcomponentImpl.
   */
  private Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>>
      dispatchingAndroidInjectorProvider6;

  private MembersInjector<VdmaApplication> vdmaApplicationMembersInjector;

  /**
   * Always returns the VdmaApplication handed to Builder.seedInstance. bindApplicationProvider is
   * the same provider object, typed as Application for the module factories that take one.
   */
  private Provider<VdmaApplication> seedInstanceProvider;

  private Provider<Application> bindApplicationProvider;

  private Provider<BeaconController> provideBeaconControllerProvider;

  /**
   * Hands out this component itself, so module factories and the application can reach its inject
   * methods and addJob.
   */
  private Provider<ApplicationComponent> applicationComponentProvider;

  /**
   * Not wrapped in DoubleCheck. Each get runs ApiModule again, so the application and every
   * LoadAppDataJob each receive their own AppDataService.
   */
  private Provider<AppDataService> provideAppDataServiceProvider;

  private Provider<PushController> providePushControllerProvider;

  private Provider<String> provideGATrackingIdProvider;

  private Provider<SettingsController> provideSettingsControllerProvider;

  private MembersInjector<GoogleAnalyticsTrackingController>
      googleAnalyticsTrackingControllerMembersInjector;

  /**
   * Not cached, so each AppDataService or PollService injection asks ApiModule for a new client.
   */
  private Provider<OkHttpClient> provideClientProvider;

  private MembersInjector<AppDataService> appDataServiceMembersInjector;

  private MembersInjector<PollService> pollServiceMembersInjector;

  private MembersInjector<SettingsViewModel> settingsViewModelMembersInjector;

  private MembersInjector<AzurePushController> azurePushControllerMembersInjector;

  private Provider<PollService> providePollServiceProvider;

  private Provider<TrackingController> provideTrackingControllerProvider;

  private Provider<AppDatabase> provideDatabaseProvider;

  private Provider<PollRepository> providePollRepositoryProvider;

  /**
   * Each get returns a new MainActivitySubcomponentBuilder. The same provider object is reused
   * through a raw cast as the activity map's factory provider.
   */
  private Provider<AndroidBindingModule_MainActivity.MainActivitySubcomponent.Builder> mainActivitySubcomponentBuilderProvider;

  private Provider<AndroidBindingModule_RegistrationIntentService.RegistrationIntentServiceSubcomponent.Builder>
      registrationIntentServiceSubcomponentBuilderProvider;

  private Provider<AndroidInjector.Factory<? extends Service>> bindAndroidInjectorFactoryProvider2;

  private Provider<AndroidBindingModule_PushMessagingService.PushMessagingServiceSubcomponent.Builder>
      pushMessagingServiceSubcomponentBuilderProvider;

  private Provider<AndroidInjector.Factory<? extends Service>> bindAndroidInjectorFactoryProvider3;

  private Provider<SettingsViewModel> provideSettingsViewModelProvider;

  private Provider<AndroidInjector.Factory<? extends Activity>> bindAndroidInjectorFactoryProvider;

  /**
   * Only Builder.build calls this, after it has filled in default modules and checked the seed.
   * The assert runs only when assertions are enabled.
   */
  private DaggerApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Callers seed the VdmaApplication and then call build. Calling build without a seed throws
   * IllegalStateException.
   */
  public static ApplicationComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Each assignment must follow the fields it reads, because factories capture the provider
   * objects when created. A field read before its assignment would be passed on as null. Module
   * methods do not run here; they run only when a provider's get is called, and for DoubleCheck
   * providers only on the first get.
   */
  private void initialize(final Builder builder) {
    this.mainActivitySubcomponentBuilderProvider =
        new dagger.internal.Factory<AndroidBindingModule_MainActivity.MainActivitySubcomponent.Builder>() {
          @Override
          public AndroidBindingModule_MainActivity.MainActivitySubcomponent.Builder get() {
            return new MainActivitySubcomponentBuilder();
          }
        };
    // The raw cast lets the builder provider fill the map's factory slot. Each lookup therefore
    // yields a new builder, which serves as the factory for exactly one activity. The cast is not
    // checked at runtime.
    this.bindAndroidInjectorFactoryProvider =
        (Provider) mainActivitySubcomponentBuilderProvider;
    // builder(1) sizes the map for its single put. For example, injecting a MainActivity finds
    // this entry, gets a new builder, seeds it with the activity, builds a
    // MainActivitySubcomponentImpl and injects the activity.
    this.mapOfClassOfAndProviderOfFactoryOfProvider =
        MapProviderFactory.<Class<? extends Activity>, AndroidInjector.Factory<? extends Activity>>builder(1)
            .put(MainActivity.class, bindAndroidInjectorFactoryProvider)
            .build();
    // The dispatcher reads the map only when it is asked to inject, so it can be created before
    // anything is injected.
    this.dispatchingAndroidInjectorProvider =
        DispatchingAndroidInjector_Factory.create(mapOfClassOfAndProviderOfFactoryOfProvider);
    this.dispatchingAndroidInjectorProvider2 =
        DispatchingAndroidInjector_Factory.create(
            MapProviderFactory.<
                    Class<? extends BroadcastReceiver>,
                    AndroidInjector.Factory<? extends BroadcastReceiver>>
                empty());
    this.dispatchingAndroidInjectorProvider3 =
        DispatchingAndroidInjector_Factory.create(
            MapProviderFactory.<
                    Class<? extends Fragment>,
                    AndroidInjector.Factory<? extends Fragment>>
                empty());
    // A new RegistrationIntentServiceSubcomponentBuilder on every get, so each service instance
    // gets its own subcomponent.
    this.registrationIntentServiceSubcomponentBuilderProvider =
        new dagger.internal.Factory<AndroidBindingModule_RegistrationIntentService.RegistrationIntentServiceSubcomponent.Builder>() {
          @Override
          public AndroidBindingModule_RegistrationIntentService.RegistrationIntentServiceSubcomponent
                  .Builder
              get() {
            return new RegistrationIntentServiceSubcomponentBuilder();
          }
        };
    // Raw cast of the same kind as for MainActivity, letting the builder provider act as a Service
    // factory provider.
    this.bindAndroidInjectorFactoryProvider2 =
        (Provider) registrationIntentServiceSubcomponentBuilderProvider;
    // Builder provider for PushMessagingService, also returning a new builder per get.
    this.pushMessagingServiceSubcomponentBuilderProvider =
        new dagger.internal.Factory<AndroidBindingModule_PushMessagingService.PushMessagingServiceSubcomponent
            .Builder>() {
          @Override
          public AndroidBindingModule_PushMessagingService.PushMessagingServiceSubcomponent.Builder
              get() {
            return new PushMessagingServiceSubcomponentBuilder();
          }
        };
    this.bindAndroidInjectorFactoryProvider3 =
        (Provider) pushMessagingServiceSubcomponentBuilderProvider;
    // builder(2) matches the two puts. A service whose runtime class is neither of these two finds
    // no factory in dispatcher 4.
    this.mapOfClassOfAndProviderOfFactoryOfProvider2 =
        MapProviderFactory.<Class<? extends Service>, AndroidInjector.Factory<? extends Service>>builder(2)
            .put(RegistrationIntentService.class, bindAndroidInjectorFactoryProvider2)
            .put(PushMessagingService.class, bindAndroidInjectorFactoryProvider3)
            .build();
    this.dispatchingAndroidInjectorProvider4 =
        DispatchingAndroidInjector_Factory.create(mapOfClassOfAndProviderOfFactoryOfProvider2);
    this.dispatchingAndroidInjectorProvider5 =
        DispatchingAndroidInjector_Factory.create(
            MapProviderFactory.<
                    Class<? extends ContentProvider>,
                    AndroidInjector.Factory<? extends ContentProvider>>
                empty());
    this.dispatchingAndroidInjectorProvider6 =
        DispatchingAndroidInjector_Factory.create(
            MapProviderFactory
                .<Class<? extends android.support.v4.app.Fragment>,
                    AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>
                    empty());
    // Builder.build has already rejected a missing seed, so this provider always returns the same
    // VdmaApplication.
    this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
    // The same provider object viewed as a provider of Application, for modules that need the
    // application context.
    this.bindApplicationProvider = (Provider) seedInstanceProvider;
    // Cached: VdmaApplication, MainActivity and SettingsViewModel share one controller.
    this.provideBeaconControllerProvider =
        DoubleCheck.provider(
            BeaconModule_ProvideBeaconControllerFactory.create(
                builder.beaconModule, bindApplicationProvider));
    // Created while the constructor is still running. The factories below only store it; get is
    // called later, once something is injected.
    this.applicationComponentProvider = InstanceFactory.create(this);
    // Not cached: every get calls ApiModule again with access to this component.
    this.provideAppDataServiceProvider =
        ApiModule_ProvideAppDataServiceFactory.create(
            builder.apiModule, applicationComponentProvider);
    // Cached for the component's life. The same push controller reaches the application,
    // MainActivity, SettingsViewModel, SettingsFragment and RegistrationIntentService.
    this.providePushControllerProvider =
        DoubleCheck.provider(
            PushModule_ProvidePushControllerFactory.create(
                builder.pushModule, applicationComponentProvider));
    // The application receives all six dispatchers plus the beacon controller, the component
    // itself, the app data service and the push controller. Only the dispatchers and the beacon
    // and push controllers are shared objects.
    this.vdmaApplicationMembersInjector =
        VdmaApplication_MembersInjector.create(
            dispatchingAndroidInjectorProvider,
            dispatchingAndroidInjectorProvider2,
            dispatchingAndroidInjectorProvider3,
            dispatchingAndroidInjectorProvider4,
            dispatchingAndroidInjectorProvider5,
            dispatchingAndroidInjectorProvider6,
            provideBeaconControllerProvider,
            applicationComponentProvider,
            provideAppDataServiceProvider,
            providePushControllerProvider);
    // Cached tracking id derived by TrackingModule from the application. Only the
    // GoogleAnalyticsTrackingController injector consumes it.
    this.provideGATrackingIdProvider =
        DoubleCheck.provider(
            TrackingModule_ProvideGATrackingIdFactory.create(
                builder.trackingModule, bindApplicationProvider));
    // Cached settings controller, shared by the Google Analytics, SettingsViewModel,
    // AzurePushController and SettingsFragment injectors.
    this.provideSettingsControllerProvider =
        DoubleCheck.provider(
            SettingsModule_ProvideSettingsControllerFactory.create(
                builder.settingsModule, bindApplicationProvider));
    // Fills a GoogleAnalyticsTrackingController that was created elsewhere. It receives the
    // application, the cached id and the cached settings controller, and is used only through
    // inject(GoogleAnalyticsTrackingController).
    this.googleAnalyticsTrackingControllerMembersInjector =
        GoogleAnalyticsTrackingController_MembersInjector.create(
            bindApplicationProvider, provideGATrackingIdProvider, provideSettingsControllerProvider);
    // Both injectors below share this provider but not its result. Each injection asks ApiModule
    // for its own client.
    this.provideClientProvider =
        ApiModule_ProvideClientFactory.create(builder.apiModule, bindApplicationProvider);
    this.appDataServiceMembersInjector = AppDataService_MembersInjector.create(provideClientProvider);
    this.pollServiceMembersInjector = PollService_MembersInjector.create(provideClientProvider);
    // The view model receives the same cached settings, push and beacon controllers as the rest of
    // the graph.
    this.settingsViewModelMembersInjector =
        SettingsViewModel_MembersInjector.create(
            provideSettingsControllerProvider, providePushControllerProvider, provideBeaconControllerProvider);
    // AzurePushController receives the cached settings controller and the application.
    this.azurePushControllerMembersInjector =
        AzurePushController_MembersInjector.create(
            provideSettingsControllerProvider, bindApplicationProvider);
    // Not cached: each PollJob injection gets a new PollService from ApiModule, built with this
    // component.
    this.providePollServiceProvider =
        ApiModule_ProvidePollServiceFactory.create(
            builder.apiModule, applicationComponentProvider);
    // Cached tracking controller, shared by the content, image and settings fragment injectors of
    // every MainActivity.
    this.provideTrackingControllerProvider =
        DoubleCheck.provider(
            TrackingModule_ProvideTrackingControllerFactory.create(
                builder.trackingModule, applicationComponentProvider));
    // Cached database, created on the first get. Only the poll repository provider reads it.
    this.provideDatabaseProvider = DoubleCheck.provider(
        DatabaseModule_ProvideDatabaseFactory.create(
            builder.databaseModule, bindApplicationProvider));
    // Cached, and built on the cached database, so every ContentFragment in every activity sees
    // one repository.
    this.providePollRepositoryProvider = DoubleCheck.provider(
        DatabaseModule_ProvidePollRepositoryFactory.create(
            builder.databaseModule, provideDatabaseProvider));
    // Cached at application level rather than per activity, so every SettingsFragment in any
    // MainActivity receives the same view model.
    this.provideSettingsViewModelProvider = DoubleCheck.provider(
        SettingsModule_ProvideSettingsViewModelFactory.create(
            builder.settingsModule, applicationComponentProvider));
  }

  /**
   * Sets the application's members from the providers above. Cached providers yield the same
   * objects on each call, while the app data service is rebuilt.
   */
  @Override
  public void inject(VdmaApplication application) {
      vdmaApplicationMembersInjector.injectMembers(application);
  }

  /**
   * The classes in this and the following inject methods are not reached through a dispatcher.
   * Their instances must be passed here explicitly to receive their members.
   */
  @Override
  public void inject(GoogleAnalyticsTrackingController googleAnalyticsTrackingController) {
    googleAnalyticsTrackingControllerMembersInjector.injectMembers(
        googleAnalyticsTrackingController);
  }

  @Override
  public void inject(AppDataService appDataService) {
    appDataServiceMembersInjector.injectMembers(appDataService);
  }

  @Override
  public void inject(PollService pollService) {
    pollServiceMembersInjector.injectMembers(pollService);
  }

  @Override
  public void inject(SettingsViewModel settingsViewModel) {
    settingsViewModelMembersInjector.injectMembers(settingsViewModel);
  }

  @Override
  public void inject(AzurePushController pushController) {
    azurePushControllerMembersInjector.injectMembers(pushController);
  }

  /**
   * Each call wraps the given module in a new job subcomponent that uses this component's
   * providers.
   */
  @Override
  public JobComponent addJob(JobModule jobModule) {
    return new JobComponentImpl(jobModule);
  }

  /**
   * Collects the modules and the seed instance for one component.
   */
  private static final class Builder extends ApplicationComponent.Builder {
    private BeaconModule beaconModule;

    private ApiModule apiModule;

    private PushModule pushModule;

    private TrackingModule trackingModule;

    private SettingsModule settingsModule;

    private DatabaseModule databaseModule;

    private VdmaApplication seedInstance;

    /**
     * Any module still null is created with its no-argument constructor. For example,
     * builder().seedInstance(app).build() creates all six modules and returns a component, while
     * builder().build() throws IllegalStateException naming VdmaApplication.
     */
    @Override
    public ApplicationComponent build() {
      if (beaconModule == null) {
        this.beaconModule = new BeaconModule();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (pushModule == null) {
        this.pushModule = new PushModule();
      }
      if (trackingModule == null) {
        this.trackingModule = new TrackingModule();
      }
      if (settingsModule == null) {
        this.settingsModule = new SettingsModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(VdmaApplication.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    @Override
    public void seedInstance(VdmaApplication instance) {
      // checkNotNull throws NullPointerException on null, so a null seed is rejected here. The
      // check in build covers a seed that was never set.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Per-activity graph, created each time the activity dispatcher injects a MainActivity. It holds
   * that activity's support-fragment dispatcher and activity-level providers. Its nested fragment
   * subcomponents read both its fields and the application component's fields.
   */
  private final class MainActivitySubcomponentImpl
      implements AndroidBindingModule_MainActivity.MainActivitySubcomponent {
    private MembersInjector<MainActivity> mainActivityMembersInjector;

    /**
     * Maps support fragment classes to factories. It has four entries and is read only by this
     * activity's dispatcher.
     */
    private Provider<Map<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>>
        mapOfClassOfAndProviderOfFactoryOfProvider;

    private Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>>
        dispatchingAndroidInjectorProvider;

    private Provider<MainActivity> seedInstanceProvider;

    private Provider<AppCompatActivity> bindAppCompatActivityProvider;

    /**
     * Not cached, so MainActivity and each content or settings fragment receive separate
     * LinkControllers, each built by LinkModule from this activity.
     */
    private Provider<LinkController> provideLinkControllerProvider;

    private Provider<AndroidBindingModule_FragmentBindingModule_ImageFragment.ImageFragmentSubcomponent.Builder>
        imageFragmentSubcomponentBuilderProvider;

    private Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>
        bindAndroidInjectorFactoryProvider;

    private Provider<AndroidBindingModule_FragmentBindingModule_NavigationDrawerFragment.NavigationDrawerFragmentSubcomponent.Builder>
        navigationDrawerFragmentSubcomponentBuilderProvider2;

    private Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>
        bindAndroidInjectorFactoryProvider3;

    private Provider<AndroidBindingModule_FragmentBindingModule_SettingsFragment.SettingsFragmentSubcomponent.Builder>
        settingsFragmentSubcomponentBuilderProvider;

    private Provider<AndroidBindingModule_FragmentBindingModule_ContentFragment.ContentFragmentSubcomponent.Builder>
        contentFragmentSubcomponentBuilderProvider;

    private Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>
        bindAndroidInjectorFactoryProvider4;

    /**
     * Not cached: each content or settings fragment injection gets a new ContentRepository built
     * by DataModule from the application.
     */
    private Provider<ContentRepository> provideContentRepositoryProvider;

    private Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>
        bindAndroidInjectorFactoryProvider2;

    private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    /**
     * The fragment builder providers must exist before the map, the map before the dispatcher, and
     * the activity provider before the link controller. The content repository is set last, which
     * works because only fragment subcomponents read it, and they initialize after this method
     * returns.
     */
    private void initialize(final MainActivitySubcomponentBuilder builder) {
      this.contentFragmentSubcomponentBuilderProvider =
          new dagger.internal.Factory<
              AndroidBindingModule_FragmentBindingModule_ContentFragment.ContentFragmentSubcomponent
                  .Builder>() {
            @Override
            public AndroidBindingModule_FragmentBindingModule_ContentFragment
                    .ContentFragmentSubcomponent.Builder
                get() {
              return new ContentFragmentSubcomponentBuilder();
            }
          };
      // Raw cast so the ContentFragment builder provider can fill a support-fragment factory slot.
      // Each lookup gets a new builder.
      this.bindAndroidInjectorFactoryProvider =
          (Provider) contentFragmentSubcomponentBuilderProvider;
      this.imageFragmentSubcomponentBuilderProvider =
          new dagger.internal.Factory<
              AndroidBindingModule_FragmentBindingModule_ImageFragment.ImageFragmentSubcomponent
                  .Builder>() {
            @Override
            public AndroidBindingModule_FragmentBindingModule_ImageFragment.ImageFragmentSubcomponent
                    .Builder
                get() {
              return new ImageFragmentSubcomponentBuilder();
            }
          };
      this.bindAndroidInjectorFactoryProvider2 =
          (Provider) imageFragmentSubcomponentBuilderProvider;
      this.navigationDrawerFragmentSubcomponentBuilderProvider2 =
          new dagger.internal.Factory<
              AndroidBindingModule_FragmentBindingModule_NavigationDrawerFragment
                  .NavigationDrawerFragmentSubcomponent.Builder>() {
            @Override
            public AndroidBindingModule_FragmentBindingModule_NavigationDrawerFragment
                    .NavigationDrawerFragmentSubcomponent.Builder
                get() {
              return new NavigationDrawerFragmentSubcomponentBuilder();
            }
          };
      this.bindAndroidInjectorFactoryProvider3 =
          (Provider) navigationDrawerFragmentSubcomponentBuilderProvider2;
      this.settingsFragmentSubcomponentBuilderProvider =
          new dagger.internal.Factory<
              AndroidBindingModule_FragmentBindingModule_SettingsFragment
                  .SettingsFragmentSubcomponent.Builder>() {
            @Override
            public AndroidBindingModule_FragmentBindingModule_SettingsFragment
                    .SettingsFragmentSubcomponent.Builder
                get() {
              return new SettingsFragmentSubcomponentBuilder();
            }
          };
      this.bindAndroidInjectorFactoryProvider4 =
          (Provider) settingsFragmentSubcomponentBuilderProvider;
      // builder(4) matches the four puts. For example, a SettingsFragment in this activity finds
      // its entry, gets a new SettingsFragmentSubcomponentBuilder, is seeded into it and injected
      // through a SettingsFragmentSubcomponentImpl.
      this.mapOfClassOfAndProviderOfFactoryOfProvider =
          MapProviderFactory
              .<Class<? extends android.support.v4.app.Fragment>,
                  AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>
                  builder(4)
              .put(ContentFragment.class, bindAndroidInjectorFactoryProvider)
              .put(ImageFragment.class, bindAndroidInjectorFactoryProvider2)
              .put(NavigationDrawerFragment.class, bindAndroidInjectorFactoryProvider3)
              .put(SettingsFragment.class, bindAndroidInjectorFactoryProvider4)
              .build();
      // This dispatcher belongs to one activity. The activity and all four fragment injectors
      // receive it, so fragments nested in these fragments are dispatched through the same map.
      this.dispatchingAndroidInjectorProvider =
          DispatchingAndroidInjector_Factory.create(mapOfClassOfAndProviderOfFactoryOfProvider);
      // MainActivitySubcomponentBuilder.build has rejected a missing seed, so this always returns
      // the activity being injected.
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      // The same provider typed as AppCompatActivity, for LinkModule.
      this.bindAppCompatActivityProvider = (Provider) seedInstanceProvider;
      this.provideLinkControllerProvider =
          LinkModule_ProvideLinkControllerFactory.create(
              builder.linkModule, bindAppCompatActivityProvider);
      // MainActivity receives its own support-fragment dispatcher and the application's empty
      // framework-fragment dispatcher. It also gets the cached beacon and push controllers and a
      // new link controller.
      this.mainActivityMembersInjector =
          MainActivity_MembersInjector.create(
              dispatchingAndroidInjectorProvider,
              DaggerApplicationComponent.this.dispatchingAndroidInjectorProvider3,
              DaggerApplicationComponent.this.provideBeaconControllerProvider,
              provideLinkControllerProvider,
              DaggerApplicationComponent.this.providePushControllerProvider);
      this.provideContentRepositoryProvider =
          DataModule_ProvideContentRepositoryFactory.create(
              builder.dataModule,
              DaggerApplicationComponent.this.bindApplicationProvider);
    }

    @Override
    public void inject(MainActivity mainActivity) {
      mainActivityMembersInjector.injectMembers(mainActivity);
    }

    /**
     * One instance per ContentFragment being injected. Its only state is the injector assembled in
     * initialize.
     */
    private final class ContentFragmentSubcomponentImpl
        implements AndroidBindingModule_FragmentBindingModule_ContentFragment
            .ContentFragmentSubcomponent {
      private MembersInjector<ContentFragment> contentFragmentMembersInjector;

      private ContentFragmentSubcomponentImpl(ContentFragmentSubcomponentBuilder builder) {
        assert builder != null;
        initialize(builder);
      }

      private void initialize(final ContentFragmentSubcomponentBuilder builder) {
        // ContentFragment receives the activity's dispatcher, a new link controller and a new
        // content repository. It also gets the application's cached tracking controller and poll
        // repository.
        this.contentFragmentMembersInjector =
            ContentFragment_MembersInjector.create(
                MainActivitySubcomponentImpl.this.dispatchingAndroidInjectorProvider,
                DaggerApplicationComponent.this.provideTrackingControllerProvider,
                MainActivitySubcomponentImpl.this.provideLinkControllerProvider,
                DaggerApplicationComponent.this.providePollRepositoryProvider,
                MainActivitySubcomponentImpl.this.provideContentRepositoryProvider);
      }

      @Override
      public void inject(ContentFragment fragment) {
        contentFragmentMembersInjector.injectMembers(fragment);
      }
    }

    private final class ImageFragmentSubcomponentImpl
        implements AndroidBindingModule_FragmentBindingModule_ImageFragment
            .ImageFragmentSubcomponent {
      private MembersInjector<ImageFragment> imageFragmentMembersInjector;

      private ImageFragmentSubcomponentImpl(ImageFragmentSubcomponentBuilder builder) {
        assert builder != null;
        initialize(builder);
      }

      private void initialize(final ImageFragmentSubcomponentBuilder builder) {
        // ImageFragment needs only the activity's dispatcher and the cached tracking controller.
        this.imageFragmentMembersInjector =
            ImageFragment_MembersInjector.create(
                MainActivitySubcomponentImpl.this.dispatchingAndroidInjectorProvider,
                DaggerApplicationComponent.this.provideTrackingControllerProvider);
      }

      @Override
      public void inject(ImageFragment fragment) {
        imageFragmentMembersInjector.injectMembers(fragment);
      }
    }

    private final class NavigationDrawerFragmentSubcomponentImpl
        implements AndroidBindingModule_FragmentBindingModule_NavigationDrawerFragment
            .NavigationDrawerFragmentSubcomponent {
      private MembersInjector<NavigationDrawerFragment> navigationDrawerFragmentMembersInjector;

      private NavigationDrawerFragmentSubcomponentImpl(
          NavigationDrawerFragmentSubcomponentBuilder builder) {
        assert builder != null;
        initialize(builder);
      }

      private void initialize(final NavigationDrawerFragmentSubcomponentBuilder builder) {
        // The unqualified name resolves to MainActivitySubcomponentImpl's field, the innermost
        // enclosing class that declares it. The drawer therefore gets the activity's four-entry
        // dispatcher, not the application's empty one.
        this.navigationDrawerFragmentMembersInjector =
            NavigationDrawerFragment_MembersInjector.create(dispatchingAndroidInjectorProvider);
      }

      @Override
      public void inject(NavigationDrawerFragment fragment) {
        navigationDrawerFragmentMembersInjector.injectMembers(fragment);
      }
    }

    private final class SettingsFragmentSubcomponentImpl
        implements AndroidBindingModule_FragmentBindingModule_SettingsFragment
            .SettingsFragmentSubcomponent {
      private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;

      private SettingsFragmentSubcomponentImpl(SettingsFragmentSubcomponentBuilder builder) {
        assert builder != null;
        initialize(builder);
      }

      private void initialize(final SettingsFragmentSubcomponentBuilder builder) {
        // SettingsFragment takes seven providers. The dispatcher, link controller and content
        // repository come from the activity. The tracking controller, settings controller, push
        // controller and view model are application-level cached instances.
        this.settingsFragmentMembersInjector =
            SettingsFragment_MembersInjector.create(
                MainActivitySubcomponentImpl.this.dispatchingAndroidInjectorProvider,
                DaggerApplicationComponent.this.provideTrackingControllerProvider,
                MainActivitySubcomponentImpl.this.provideContentRepositoryProvider,
                MainActivitySubcomponentImpl.this.provideLinkControllerProvider,
                DaggerApplicationComponent.this.provideSettingsControllerProvider,
                DaggerApplicationComponent.this.providePushControllerProvider,
                DaggerApplicationComponent.this.provideSettingsViewModelProvider);
      }

      @Override
      public void inject(SettingsFragment fragment) {
        settingsFragmentMembersInjector.injectMembers(fragment);
      }
    }

    /**
     * Seeded by the ContentFragment dispatcher through AndroidInjector's factory call. build
     * refuses to run without the fragment.
     */
    private final class ContentFragmentSubcomponentBuilder
        extends AndroidBindingModule_FragmentBindingModule_ContentFragment.ContentFragmentSubcomponent.Builder {
      private ContentFragment seedInstance;

      @Override
      public AndroidBindingModule_FragmentBindingModule_ContentFragment.ContentFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(ContentFragment.class.getCanonicalName() + " must be set");
        }
        return new ContentFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ContentFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Same seed-then-build contract as the content fragment builder, for ImageFragment.
     */
    private final class ImageFragmentSubcomponentBuilder
        extends AndroidBindingModule_FragmentBindingModule_ImageFragment.ImageFragmentSubcomponent
            .Builder {
      private ImageFragment seedInstance;

      @Override
      public AndroidBindingModule_FragmentBindingModule_ImageFragment.ImageFragmentSubcomponent
          build() {
        if (seedInstance == null) {
          throw new IllegalStateException(ImageFragment.class.getCanonicalName() + " must be set");
        }
        return new ImageFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ImageFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Same contract for NavigationDrawerFragment. The seed is checked but only its presence
     * matters here.
     */
    private final class NavigationDrawerFragmentSubcomponentBuilder
        extends AndroidBindingModule_FragmentBindingModule_NavigationDrawerFragment
            .NavigationDrawerFragmentSubcomponent.Builder {
      private NavigationDrawerFragment seedInstance;

      @Override
      public AndroidBindingModule_FragmentBindingModule_NavigationDrawerFragment
              .NavigationDrawerFragmentSubcomponent
          build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              NavigationDrawerFragment.class.getCanonicalName() + " must be set");
        }
        return new NavigationDrawerFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(NavigationDrawerFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Same contract for SettingsFragment, and a null seed throws NullPointerException in
     * seedInstance.
     */
    private final class SettingsFragmentSubcomponentBuilder
        extends AndroidBindingModule_FragmentBindingModule_SettingsFragment
            .SettingsFragmentSubcomponent.Builder {
      private SettingsFragment seedInstance;

      @Override
      public AndroidBindingModule_FragmentBindingModule_SettingsFragment
              .SettingsFragmentSubcomponent
          build() {
        if (seedInstance == null) {
          throw new IllegalStateException(SettingsFragment.class.getCanonicalName() + " must be set");
        }
        return new SettingsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(SettingsFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }
  }

  /**
   * A new instance comes from each get of mainActivitySubcomponentBuilderProvider, so no builder
   * state carries over between activities.
   */
  private final class MainActivitySubcomponentBuilder
      extends AndroidBindingModule_MainActivity.MainActivitySubcomponent.Builder {
    private LinkModule linkModule;

    private DataModule dataModule;

    private MainActivity seedInstance;

    @Override
    public AndroidBindingModule_MainActivity.MainActivitySubcomponent build() {
      // LinkModule and DataModule are created with their no-argument constructors when not set.
      // Each activity subcomponent therefore gets fresh module objects.
      if (linkModule == null) {
        this.linkModule = new LinkModule();
      }
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * One instance per RegistrationIntentService being injected. It injects only the application's
   * cached push controller.
   */
  private final class RegistrationIntentServiceSubcomponentImpl
      implements AndroidBindingModule_RegistrationIntentService.RegistrationIntentServiceSubcomponent {
    private MembersInjector<RegistrationIntentService> registrationIntentServiceMembersInjector;

    private RegistrationIntentServiceSubcomponentImpl(
        RegistrationIntentServiceSubcomponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final RegistrationIntentServiceSubcomponentBuilder builder) {
      this.registrationIntentServiceMembersInjector =
          RegistrationIntentService_MembersInjector.create(providePushControllerProvider);
    }

    @Override
    public void inject(RegistrationIntentService registrationIntentService) {
      registrationIntentServiceMembersInjector.injectMembers(registrationIntentService);
    }
  }

  /**
   * Keeps nothing from its builder. inject passes the service to a no-op members injector, so the
   * service's fields are left as they were.
   */
  private final class PushMessagingServiceSubcomponentImpl
      implements AndroidBindingModule_PushMessagingService.PushMessagingServiceSubcomponent {
    private PushMessagingServiceSubcomponentImpl(
        PushMessagingServiceSubcomponentBuilder builder) {
      assert builder != null;
    }

    @Override
    public void inject(PushMessagingService pushMessagingService) {
      MembersInjectors.<PushMessagingService>noOp().injectMembers(pushMessagingService);
    }
  }

  /**
   * Requires the service as seed before build, like the other subcomponent builders.
   */
  private final class RegistrationIntentServiceSubcomponentBuilder
      extends AndroidBindingModule_RegistrationIntentService.RegistrationIntentServiceSubcomponent
          .Builder {
    private RegistrationIntentService seedInstance;

    @Override
    public AndroidBindingModule_RegistrationIntentService.RegistrationIntentServiceSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            RegistrationIntentService.class.getCanonicalName() + " must be set");
      }
      return new RegistrationIntentServiceSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RegistrationIntentService instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Same contract for PushMessagingService. The seed is checked for presence before build returns
   * the subcomponent.
   */
  private final class PushMessagingServiceSubcomponentBuilder
      extends AndroidBindingModule_PushMessagingService.PushMessagingServiceSubcomponent.Builder {
    private PushMessagingService seedInstance;

    @Override
    public AndroidBindingModule_PushMessagingService.PushMessagingServiceSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            PushMessagingService.class.getCanonicalName() + " must be set");
      }
      return new PushMessagingServiceSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PushMessagingService instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Job-level graph returned by addJob. Its injectors use the application's uncached service
   * providers, so every injected job receives a newly built service.
   */
  private final class JobComponentImpl implements JobComponent {
    private final JobModule jobModule;

    private MembersInjector<LoadAppDataJob> loadAppDataJobMembersInjector;

    private MembersInjector<PollJob> pollJobMembersInjector;

    private JobComponentImpl(JobModule jobModule) {
      // addJob(null) throws NullPointerException here, before any injector is created.
      this.jobModule = Preconditions.checkNotNull(jobModule);
      initialize();
    }

    private void initialize() {
      // LoadAppDataJob gets an AppDataService from ApiModule and PollJob a PollService, both new
      // on each injection.
      this.loadAppDataJobMembersInjector = LoadAppDataJob_MembersInjector.create(provideAppDataServiceProvider);
      this.pollJobMembersInjector = PollJob_MembersInjector.create(providePollServiceProvider);
    }

    @Override
    public void inject(LoadAppDataJob loadAppDataJob) {
      loadAppDataJobMembersInjector.injectMembers(loadAppDataJob);
    }

    @Override
    public void inject(PollJob pollJob) {
      pollJobMembersInjector.injectMembers(pollJob);
    }
  }
}
