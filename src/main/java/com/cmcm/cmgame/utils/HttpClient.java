package com.cmcm.cmgame.utils;

import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The SDK's HTTP calls. A callback hears the body of a successful response, or the failure (a
 * network error or an HTTP error status).
 */
public class HttpClient {
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    public static final MediaType REPORT_MEDIA_TYPE = MediaType.parse("text/plain; charset=utf-8");

    /**
     * One shared client, so all calls share its connection pool and threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public interface HttpCallback {
        void onResponse(String response);

        void onError(Throwable t);
    }

    /**
     * Posts the params as JSON and parses the answer as type; null when the request fails.
     */
    public static <T> T requestBean(String url, Map<String, Object> params, Class<T> type) {
        String body = requestString(url, params, null);
        // Gson throws JsonSyntaxException for a body that does not fit the type; it does not
        // return null.
        return body == null ? null : new Gson().fromJson(body, type);
    }

    /**
     * Without params a GET, else a POST of the params as JSON; null when the request fails.
     */
    public static String requestString(String url, Map<String, Object> params, Headers headers) {
        // Blocks the calling thread. Android rejects network calls on the main thread.
        Request.Builder builder = new Request.Builder().url(url);
        if (params != null) {
            // An empty map still posts {}; only a null map gives a GET.
            builder.post(RequestBody.create(JSON_MEDIA_TYPE, new Gson().toJson(params)));
        }
        if (headers != null) {
            // Replaces every header already on the builder; none were set before this point.
            builder.headers(headers);
        }
        // try-with-resources closes the response and frees its connection, on the error-status
        // path too.
        try (Response response = CLIENT.newCall(builder.build()).execute()) {
            if (response.isSuccessful()) {
                // Reads the whole body into memory as one string.
                return response.body().string();
            }
            Log.e("gamesdk_Http", url + " answered " + response.code());
        } catch (IOException e) {
            Log.e("gamesdk_Http", url + " failed", e);
        }
        // Null for an error status and for a network failure alike, so callers cannot tell the two
        // apart.
        return null;
    }

    public static void postWithHeaders(String url, Headers headers, RequestBody body, HttpCallback callback) {
        // OkHttp runs the callback on its own dispatcher thread, not on the main thread.
        enqueue(new Request.Builder().url(url).headers(headers).post(body).build(), callback);
    }

    public static void postAsync(String url, RequestBody body, HttpCallback callback) {
        enqueue(new Request.Builder().url(url).post(body).build(), callback);
    }

    /**
     * Posts on the calling thread; the callback runs before this returns.
     */
    public static void post(String url, RequestBody body, HttpCallback callback) {
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            deliver(response, callback);
        } catch (IOException e) {
            // A failure while reading the body of a successful response also lands here, and
            // onResponse is not called.
            callback.onError(e);
        }
    }

    private static void enqueue(Request request, final HttpCallback callback) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response is closed after the callback, even if the callback throws.
                try (Response r = response) {
                    deliver(r, callback);
                }
            }
        });
    }

    /**
     * Exactly one of the callback's two methods runs for each response.
     */
    private static void deliver(Response response, HttpCallback callback) throws IOException {
        if (response.isSuccessful()) {
            callback.onResponse(response.body().string());
        } else {
            callback.onError(new IOException("HTTP " + response.code()));
        }
    }
}
