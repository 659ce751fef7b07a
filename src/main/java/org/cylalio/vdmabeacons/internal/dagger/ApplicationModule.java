/*
 * Makes the VdmaApplication instance injectable wherever a plain android.app.Application is
 * requested, without a provider method.
 */
package org.cylalio.vdmabeacons.internal.dagger;

import android.app.Application;

import dagger.Binds;
import dagger.Module;

import org.cylalio.vdmabeacons.VdmaApplication;
import org.cylalio.vdmabeacons.internal.dagger.scopes.ApplicationScope;

@Module
@ApplicationScope
abstract class ApplicationModule {
    @Binds
    abstract Application bindApplication(VdmaApplication application);
}
