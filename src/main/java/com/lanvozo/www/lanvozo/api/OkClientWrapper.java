package com.lanvozo.www.lanvozo.api;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services for callers outside the injector. The base URL is the Java system
 * property "lanvozo.api.url", read on every call, and defaults to the back end's address.
 */
public class OkClientWrapper {

    public static final String API_URL_PROPERTY = "lanvozo.api.url";
    public static final String DEFAULT_API_URL = "https://www12.survey-portal.example/AppSite/";

    /**
     * One OkHttpClient serves every service, so connections are shared even though a new Retrofit
     * is built on each call.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * A single static value for the whole app, not tied to any one service.
     */
    private static String zone;

    public static <S> S createService(Class<S> serviceClass) {
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(System.getProperty(API_URL_PROPERTY, DEFAULT_API_URL))
                .addConverterFactory(GsonConverterFactory.create())
                // callbacks run on the main thread, as Retrofit does by itself on a device
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build();
        return retrofit.create(serviceClass);
    }

    /**
     * The zone of the account's current home, e.g. "NY".
     */
    public static void setZone(String zone) {
        OkClientWrapper.zone = zone;
    }

    public static String getZone() {
        return zone;
    }
}
