/*
 * Keeps one shared CloudControlApi and builds a fresh Retrofit client for the first base URL on
 * each fetchConfig. The call runs synchronously and the raw Response is returned, so an HTTP error
 * comes back as an unsuccessful Response and a network failure throws IOException.
 */
package com.ralrobex.spaceplus.cloud;

import com.ralrobex.spaceplus.base.request.BaseRequest;
import com.ralrobex.spaceplus.setting.control.bean.CloudControlResponseBean;
import com.ralsadex.mig.commonframework.base.BaseApplication;
import com.ralsadex.mig.commonframework.core.ConfigKeys;
import com.ralsadex.mig.commonframework.http.RetrofitParamBuilder;

import java.io.IOException;

import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;

/**
 * Asks the app's server for the cloud config: GET &lt;base&gt;cloudconfig (with the app's common
 * parameters) answers a CloudControlResponseBean. Blocks the calling thread.
 */
public class CloudControlApi extends BaseRequest {

    interface Service {
        @GET("cloudconfig")
        Call<CloudControlResponseBean> fetchConfig();
    }

    private static CloudControlApi instance;

    /**
     * synchronized so threads racing on first use all get the same instance.
     */
    public static synchronized CloudControlApi getInstance() {
        if (instance == null) {
            instance = new CloudControlApi();
        }
        return instance;
    }

    public Response<CloudControlResponseBean> fetchConfig() throws IOException {
        RetrofitParamBuilder builder = new RetrofitParamBuilder(BaseApplication.getContext(), getBaseUrls()[0]);
        builder.setLogLevel(ConfigKeys.isDebug(), HttpLoggingInterceptor.Level.BODY);
        // execute blocks until the server answers, so on Android this must be called off the main
        // thread.
        return builder.build().create(Service.class).fetchConfig().execute();
    }
}
