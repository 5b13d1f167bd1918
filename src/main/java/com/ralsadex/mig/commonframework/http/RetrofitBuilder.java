package com.ralsadex.mig.commonframework.http;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds a Retrofit for one base URL, with replies converted by Gson into the API's beans and,
 * when asked, the traffic logged.
 */
public class RetrofitBuilder {

    private static final int TIMEOUT_SECONDS = 15;

    protected final Context context;

    private final String baseUrl;

    private boolean logEnabled;

    private HttpLoggingInterceptor.Level logLevel = HttpLoggingInterceptor.Level.NONE;

    public RetrofitBuilder(Context context, String baseUrl) {
        this.context = context;
        this.baseUrl = baseUrl;
    }

    /**
     * Logs requests and replies at the given level when enabled is true.
     */
    public RetrofitBuilder setLogLevel(boolean enabled, HttpLoggingInterceptor.Level level) {
        this.logEnabled = enabled;
        this.logLevel = level;
        return this;
    }

    /** Adds what a subclass puts on every request. */
    protected void configure(OkHttpClient.Builder client) {
    }

    public Retrofit build() {
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        configure(client);
        if (logEnabled && logLevel != null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(logLevel);
            client.addInterceptor(logging);
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
