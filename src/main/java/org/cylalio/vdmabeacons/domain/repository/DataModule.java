/*
 * Supplies the content repository to Dagger's object graph by building a data-store-backed
 * repository from the application instance whenever the provider method is called.
 */
package org.cylalio.vdmabeacons.domain.repository;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import javax.inject.Inject;

@Module
public class DataModule {

    @Provides
    @Inject
    public ContentRepository provideContentRepository(Application application) {
        return new DataStoreContentRepository(application);
    }

}
