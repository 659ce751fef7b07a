/*
 * Dagger module that binds the settings interface to the SharedPreferences-backed implementation
 * and builds the settings view model, both marked with the application scope.
 */
package org.cylalio.vdmabeacons.settings;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import org.cylalio.vdmabeacons.internal.dagger.ApplicationComponent;
import org.cylalio.vdmabeacons.internal.dagger.scopes.ApplicationScope;
import org.cylalio.vdmabeacons.pages.settings.SettingsViewModel;

/**
 * Modul fuer Dagger (=DI-Framework)
 */
@Module
public class SettingsModule {

    /**
     * Erzeugung von Application-Scope PreferencesSettingsController
     *
     * @param application
     * @return PreferencesSettingsController
     */
    @Provides
    @ApplicationScope
    public SettingsController provideSettingsController(Application application) {
        // The concrete class is chosen here; code that depends on SettingsController receives this
        // implementation without naming it.
        return new PreferencesSettingsController(application);

    }

    /**
     * Erzeugung von Application-Scope SettingsViewModel
     *
     * @param applicationComponent
     * @return SettingsViewModel
     * @see ApplicationComponent
     */
    @Provides
    @ApplicationScope
    public SettingsViewModel provideSettingsViewModel(ApplicationComponent applicationComponent) {

        // The view model is built with no arguments and then filled by member injection through
        // the component, so its injected fields hold values only after inject returns.
        SettingsViewModel settingsViewModel = new SettingsViewModel();
        applicationComponent.inject(settingsViewModel);
        return settingsViewModel;
    }
}
