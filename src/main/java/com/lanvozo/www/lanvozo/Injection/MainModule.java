/*
 * Guice module that supplies the app's shared objects: the application instance, a Gson set up for
 * snake_case JSON, chat dialog state and its manager, the account and settings loaded through
 * Gson, HTTP clients, a Retrofit adapter and the database. Guice calls the @Provides methods on
 * demand and feeds their results into each other's parameters. For example, the Retrofit adapter
 * is built from the provided OkHttpClient and the "API" Gson, and the chat dialog manager from the
 * app, the dialogs, the account and the database. Methods marked @Singleton run once per injector.
 */
package com.lanvozo.www.lanvozo.Injection;

import android.content.Context;

import com.lanvozo.www.lanvozo.LanvoZoApp;
import com.lanvozo.www.lanvozo.database.DB;
import com.lanvozo.www.lanvozo.network.AndroidAsyncClient;
import com.lanvozo.www.lanvozo.network.AndroidAsyncHttpClient;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.quickblox.auth.model.QBSession;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MainModule extends AbstractModule{
    /**
     * The application passed in at construction; provideLanvoZoApp hands out this same instance
     * rather than creating one.
     */
    private LanvoZoApp app;

    public MainModule (LanvoZoApp app){
        this.app = app;
    }

    @Override
    protected void configure(){

    }

    @Provides
    @Singleton
    LanvoZoApp provideLanvoZoApp() {
        return app;
    }

    @Provides
    @Named("API")
    @Singleton
    Gson provideGson() {
        // Field names are written in lower case with underscores, so a field named homeId maps to
        // the JSON key home_id. Each exclusion strategy only skips a field that has @Expose with
        // the matching flag set to false. Fields without @Expose are still written and read,
        // unlike with Gson's excludeFieldsWithoutExposeAnnotation.
        return new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .addSerializationExclusionStrategy(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        Expose expose = f.getAnnotation(Expose.class);
                        return expose != null && !expose.serialize();
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                })
                .addDeserializationExclusionStrategy(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        Expose expose = f.getAnnotation(Expose.class);
                        return expose != null && !expose.deserialize();
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                }).create();
    }

    @Provides
    @Singleton
    ChatDialogManager provideChatDialogManager(LanvoZoApp app, ChatDialogs dialogs, Account account, DB db) {
        return new ChatDialogManager(app, dialogs, account, db);
    }

    @Provides
    @Singleton
    ChatDialogs provideChatDialogs() {
        return new ChatDialogs();
    }

    @Provides
    @Singleton
    QBSession provideQBSession() {
        return new QBSession();
    }

    @Provides
    @Singleton
    Account provideAccount(Gson gson) {
        return Account.getAccount(gson);
    }

    @Provides
    @Singleton
    AppSettings provideAppSettings(Gson gson) {
        return AppSettings.getAppSettings(gson);
    }

    /**
     * This provider and the next one are not scoped, so each injection point gets a new client.
     */
    @Provides
    AsyncHttpClient provideAndroidAsyncHttpClient() {
        return new AndroidAsyncHttpClient();
    }

    @Provides
    AndroidAsyncClient provideAndroidAsyncClient(LanvoZoApp app) {
        return new AndroidAsyncClient(app);
    }

    @Provides
    @Singleton
    OkHttpClient provideOkClient2(LanvoZoApp app) {
        return new OkHttpClient();
    }

    /**
     * The converter uses the injected snake_case "API" Gson for request and response bodies.
     */
    @Provides
    @Singleton
    Retrofit provideRestAdapter2(OkHttpClient client, @Named("API") Gson gson) {
        // Retrofit requires the base URL to end in a slash; endpoint paths declared as relative
        // are appended after AppSite/.
        return new Retrofit.Builder()
                .client(client)
                .baseUrl("https://www12.survey-portal.example/AppSite/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    @Provides
    @Singleton
    DB provideDB(Context context) {
        return new DB(context);
    }

}
