/*
 * Performs blocking HTTP requests for recommendation data against the first base URL from
 * BaseRequest. One request takes no arguments and the other takes a page name. Each casts the
 * parsed body to its matching response bean. Exceptions from building or executing the call reach
 * the caller, and execute() blocks the calling thread.
 */
package com.ralrobex.spaceplus.setting.recommend;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.base.request.BaseRequest;
import com.ralrobex.spaceplus.setting.recommend.bean.RecommendResponse;
import com.ralrobex.spaceplus.setting.recommend.bean.RecommendResponseBean;
import com.ralsadex.mig.commonframework.core.ConfigKeys;
import com.ralsadex.mig.commonframework.http.RetrofitBuilder;
import com.ralsadex.mig.commonframework.http.RetrofitParamBuilder;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Response;

public class RecommendFetcher extends BaseRequest {
    public static String TAG = RecommendFetcher.class.getSimpleName();

    /**
     * Returns null when the response has no body. Otherwise the cast expects parseBody to produce
     * a RecommendResponseBean and throws ClassCastException if it does not.
     */
    public RecommendResponseBean fetchDefaultRecommendation() throws Exception {
        RetrofitBuilder httpClient = new RetrofitBuilder(SpaceApplication.getInstance(), getBaseUrls()[0]);
        // Full request and response bodies are logged only when debug mode is reported.
        httpClient.setLogLevel(ConfigKeys.isDebug(), HttpLoggingInterceptor.Level.BODY);
        RecommendApi api = httpClient.build().create(RecommendApi.class);
        Call<?> call = api.getRecommendation();
        Response<?> response = call.execute();

        RecommendResponseBean result = null;
        if (response != null && response.body() != null) {
            result = (RecommendResponseBean) parseBody(response.body());
        }
        return result;
    }

    public RecommendResponse fetchRecommendation(String pageName) throws Exception {
        RetrofitParamBuilder httpClient = new RetrofitParamBuilder(SpaceApplication.getInstance(), getBaseUrls()[0]);
        httpClient.setLogLevel(ConfigKeys.isDebug(), HttpLoggingInterceptor.Level.BODY);
        RecommendApi api = httpClient.build().create(RecommendApi.class);
        // When called from ResultCardLoader, the page name is the card type written as text.
        Call<?> call = api.getRecommendation(pageName);
        Response<?> response = call.execute();

        RecommendResponse result = null;
        if (response != null && response.body() != null) {
            result = (RecommendResponse) parseBody(response.body());
        }
        return result;
    }
}
