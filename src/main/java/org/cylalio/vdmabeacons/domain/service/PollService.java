/*
 * Sends a poll answer to the server: the poll state is wrapped in a request object, serialised to
 * JSON with Gson, and posted with an API-key header. The OkHttp client field must be injected
 * before participatePoll is called.
 */
package org.cylalio.vdmabeacons.domain.service;

import com.google.gson.Gson;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.cylalio.vdmabeacons.BuildConfig;
import org.cylalio.vdmabeacons.domain.model.poll.PollRequest;
import org.cylalio.vdmabeacons.domain.model.poll.PollState;

public class PollService {

    /**
     * Content type of the posted body, declaring JSON in UTF-8.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static final String HEADER_API_KEY = "vdma-appkey";
    public static final String API_KEY = "YOUR_API_KEY";

    public static final String API_PATH_POLL = "/client/poll/answer";


    @Inject
    OkHttpClient okHttpClient;


    /**
     * Returns whether the server answered with a 2xx code; network failures surface as IOException
     * instead.
     */
    public boolean participatePoll(PollState poll) throws IOException {
        final String json = new Gson().toJson(new PollRequest(poll));
        RequestBody body = RequestBody.create(JSON, json);
        Request request = new Request.Builder().addHeader(HEADER_API_KEY, API_KEY)
                .url(BuildConfig.BASE_URL + BuildConfig.API_VERSION_PATH + API_PATH_POLL)
                .post(body)
                .build();

        Response response = okHttpClient.newCall(request).execute();
        // The response is closed at once because only its status code is used, and that code can
        // still be read after closing.
        response.close();
        return response.isSuccessful();
    }
}
