package com.valmerix.retrofit2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.valmerix.R;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API interfaces. The server's base URL is a setting: the string kept under
 * KEY_BASE_URL in the shared preferences file PREFS, and, while that is unset, the string resource
 * api_base_url. A host or a test points the app at another server by writing that key, e.g.
 * getSharedPreferences("rest_client", MODE_PRIVATE).edit().putString("base_url",
 * "http://127.0.0.1:PORT/api/").apply(). The URL must end with '/'.
 */
public class RestClient {
    public static final String PREFS = "rest_client";
    public static final String KEY_BASE_URL = "base_url";
    private static final int DEFAULT_TIMEOUT_SECONDS = 60;

    private static OkHttpClient httpClient;

    public static ApiInterface getNewApiInterface() {
        return getNewApiInterface(DEFAULT_TIMEOUT_SECONDS);
    }

    /**
     * An interface whose requests give up after timeoutSeconds for connecting, reading and
     * writing each.
     */
    public static ApiInterface getNewApiInterface(int timeoutSeconds) {
        return retrofit(timeoutSeconds).create(ApiInterface.class);
    }

    public static RxApiInterface getNewApiInterfaceWithRxJava() {
        return retrofit(DEFAULT_TIMEOUT_SECONDS).create(RxApiInterface.class);
    }

    /** The base URL setting as it now stands. */
    public static String getBaseUrl(Context context) {
        Context app = context.getApplicationContext();
        SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return prefs.getString(KEY_BASE_URL, app.getString(R.string.api_base_url));
    }

    private static Retrofit retrofit(int timeoutSeconds) {
        OkHttpClient client = sharedClient().newBuilder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl(application()))
                .client(client)
                .callbackExecutor(RestClient::onMainThread)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }

    /**
     * Callbacks run on the main thread, as Retrofit does by default on Android; said here so it
     * holds wherever the platform is not recognised (Robolectric's JVM).
     */
    private static void onMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static synchronized OkHttpClient sharedClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient();
        }
        return httpClient;
    }

    /**
     * The running application. The callers reach RestClient without a Context, so it is asked of
     * the process's ActivityThread, which every Android process (and Robolectric) has.
     */
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No running application to read the base URL from", e);
        }
    }
}
