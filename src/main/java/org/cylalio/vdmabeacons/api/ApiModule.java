/*
 * Supplies Dagger bindings for an OkHttpClient with a 20 MB disk cache and for AppDataService and
 * PollService. The services are created with new and then field-injected through the
 * ApplicationComponent before being returned. None of the methods carries a scope annotation, so
 * each call builds a fresh object.
 */
package org.cylalio.vdmabeacons.api;

import android.app.Application;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import org.cylalio.vdmabeacons.domain.service.AppDataService;
import org.cylalio.vdmabeacons.domain.service.PollService;
import org.cylalio.vdmabeacons.internal.dagger.ApplicationComponent;

@Module
public class ApiModule {

    @Provides
    public OkHttpClient provideClient(Application application) {
        return createClient(application);
    }

    private OkHttpClient createClient(Context context) {
        final long http_cache_size = 20 * 1024 * 1024; //20MB
        // The cache lives in a "cache_file" subfolder of the app's cache directory, so the system
        // may clear it when storage runs low.
        File httpCacheDirectory = new File(context.getCacheDir(), "cache_file");
        Cache cache = new Cache(httpCacheDirectory, http_cache_size);
        return new OkHttpClient.Builder()
                .cache(cache)
                .build();
    }

    @Provides
    public AppDataService provideAppDataService(ApplicationComponent component) {
        AppDataService service = new AppDataService();
        // Dagger did not construct this object, so its injected fields are filled only by this
        // call, and returning before it would leave them unset.
        component.inject(service);
        return service;
    }

    @Provides
    public PollService providePollService(ApplicationComponent component) {
        PollService service = new PollService();
        component.inject(service);
        return service;
    }
}
