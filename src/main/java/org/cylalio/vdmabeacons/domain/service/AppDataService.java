/*
 * Fetches the app's content data as JSON over OkHttp and keeps the parsed result in memory for
 * getAppData. Three public entry points differ only in cache policy (cache only, normal, bypass
 * the cache) and all go through load, which in the mock build type reads a bundled raw resource
 * instead. The OkHttp client must be injected before any load in non-mock builds.
 */
package org.cylalio.vdmabeacons.domain.service;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.cylalio.vdmabeacons.BuildConfig;
import org.cylalio.vdmabeacons.R;
import org.cylalio.vdmabeacons.domain.model.AppData;
import org.cylalio.vdmabeacons.utils.JsonLoader;

public class AppDataService {
    private static final String TAG = AppDataService.class.getSimpleName();
    /**
     * Appended to the build's base URL and API version path to form the request URL.
     */
    private final String APP_DATA_PATH;

    @Inject
    protected OkHttpClient okHttpClient;

    /**
     * While this flag is true, load skips the request and only logs.
     */
    private boolean isLoading;
    private AppData appData;
    private Gson gson;

    public AppDataService() {
        APP_DATA_PATH = "/release/vdma_messe_app.json";
    }

    /**
     * Throws IOException with "App data is not cached" when the cache holds no response, because
     * the request may not use the network.
     */
    public void loadCachedAppData(Context context) throws IOException {
        load(context, new CacheControl.Builder().onlyIfCached().build());
    }

    public void loadAppData(Context context) throws IOException {
        load(context, new CacheControl.Builder().build());
    }

    public void loadAppDataIgnoreCache(Context context) throws IOException {
        // noCache refuses an unvalidated cached response, so the server is always consulted.
        load(context, new CacheControl.Builder().noCache().build());
    }

    private void load(Context context, CacheControl cacheControl) throws IOException {

        // The mock build skips the network and ignores the cache policy.
        if (BuildConfig.BUILD_TYPE.equals("mock")) {
            //noinspection ConstantConditions
            appData = new JsonLoader().load(context.getResources(), R.raw.vdma_messe_app, AppData.class);
        } else if (!isLoading) {
            Request.Builder requestBuilder = new Request.Builder()
                    .url(BuildConfig.BASE_URL + BuildConfig.API_VERSION_PATH + APP_DATA_PATH);
            requestBuilder.cacheControl(cacheControl);
            final Request request = requestBuilder.build();
            Response response = okHttpClient.newCall(request).execute();

            // OkHttp answers 504 when an only-if-cached request has no cached response
            final int GATEWAY_TIMEOUT = 504;
            // Checked before the general success test so that a cache miss gets its own message.
            if (cacheControl.onlyIfCached() && response.code() == GATEWAY_TIMEOUT) {
                response.close();
                throw new IOException("App data is not cached");

            } else if (!response.isSuccessful()) {
                // Closes the response before throwing so that its connection is released.
                response.close();
                throw new IOException("Unexpected code " + response);
            }
            Gson gson = requireGson();
            // The body of a successful response is parsed by Gson straight from the character
            // stream and then closed.
            appData = gson.fromJson(response.body().charStream(), AppData.class);
            response.body().close();
            isLoading = false;
            // Logs only whether parsing produced data.
            Log.d(TAG, "load() returned: appData:" + (appData != null));
        } else {
            Log.e(TAG, "loadAppData: already loading");
        }

    }

    public AppData getAppData() {
        return appData;
    }

    /**
     * Creates one Gson on first use and reuses it for later loads.
     */
    private Gson requireGson() {
        if (gson == null)
            gson = new Gson();
        return gson;
    }


}
