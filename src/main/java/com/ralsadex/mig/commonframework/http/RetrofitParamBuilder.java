package com.ralsadex.mig.commonframework.http;

import android.content.Context;

import com.ralsadex.mig.commonframework.config.ConfigKeys;
import com.ralsadex.mig.commonframework.core.DeviceInfo;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A RetrofitBuilder whose requests also carry the app's common parameters: package, version,
 * channel, language and country.
 */
public class RetrofitParamBuilder extends RetrofitBuilder {

    public RetrofitParamBuilder(Context context, String baseUrl) {
        super(context, baseUrl);
    }

    @Override
    protected void configure(OkHttpClient.Builder client) {
        final String pkg = context == null ? "" : context.getPackageName();
        final String version = String.valueOf(ConfigKeys.getConfigVersion());
        final String channel = ConfigKeys.getChannel();
        final String language = DeviceInfo.getLanguage(context);
        final String country = DeviceInfo.getCountryCode(context);
        client.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                HttpUrl url = request.url().newBuilder()
                        .addQueryParameter("pkg", pkg)
                        .addQueryParameter("ver", version)
                        .addQueryParameter("channel", channel)
                        .addQueryParameter("lang", language)
                        .addQueryParameter("country", country)
                        .build();
                return chain.proceed(request.newBuilder().url(url).build());
            }
        });
    }
}
