/*
 * Declares which Android classes get their own injector subcomponent: MainActivity in an activity
 * scope, the two services in a service scope, and four fragments nested below the activity.
 * FragmentBindingModule is installed only in the MainActivity subcomponent, so these fragments are
 * injected from MainActivity's injector and can use its bindings.
 */
package org.cylalio.vdmabeacons.internal.dagger;

import android.support.v7.app.AppCompatActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.ContributesAndroidInjector;

import org.cylalio.vdmabeacons.MainActivity;
import org.cylalio.vdmabeacons.domain.repository.DataModule;
import org.cylalio.vdmabeacons.internal.dagger.scopes.ActivityScope;
import org.cylalio.vdmabeacons.internal.dagger.scopes.ServiceScope;
import org.cylalio.vdmabeacons.links.LinkModule;
import org.cylalio.vdmabeacons.navigation.NavigationDrawerFragment;
import org.cylalio.vdmabeacons.notification.PushMessagingService;
import org.cylalio.vdmabeacons.notification.RegistrationIntentService;
import org.cylalio.vdmabeacons.pages.ImageFragment;
import org.cylalio.vdmabeacons.pages.content.ContentFragment;
import org.cylalio.vdmabeacons.pages.settings.SettingsFragment;

@Module
abstract class AndroidBindingModule {
    @ActivityScope
    @ContributesAndroidInjector(
            modules = {FragmentBindingModule.class}
    )
    abstract MainActivity mainActivity();

    @ServiceScope
    @ContributesAndroidInjector()
    abstract RegistrationIntentService registrationIntentService();

    @ServiceScope
    @ContributesAndroidInjector()
    abstract PushMessagingService pushMessagingService();

    /**
     * LinkModule and DataModule are installed in each MainActivity subcomponent, and their
     * bindings are visible to all four fragments.
     */
    @Module(
            includes = {LinkModule.class,
                    DataModule.class}
    )
    public static abstract class FragmentBindingModule {
        // Fragment dependencies that ask for an AppCompatActivity receive the current MainActivity
        // instance.
        @Binds
        abstract AppCompatActivity bindAppCompatActivity(MainActivity mainActivity);

        @ContributesAndroidInjector()
        abstract NavigationDrawerFragment navigationDrawerFragment();

        @ContributesAndroidInjector()
        abstract ImageFragment imageFragment();

        @ContributesAndroidInjector()
        abstract ContentFragment contentFragment();

        @ContributesAndroidInjector()
        abstract SettingsFragment settingsFragment();
    }
}
