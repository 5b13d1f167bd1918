package com.ralrobex.spaceplus.setting.recommend;

import com.ralrobex.spaceplus.setting.recommend.bean.RecommendResponse;
import com.ralrobex.spaceplus.setting.recommend.bean.RecommendResponseBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The app server's recommendation requests.
 */
public interface RecommendApi {

    /** The recommended apps. */
    @GET("recommend")
    Call<RecommendResponseBean> getRecommendation();

    /** The cards of one result page (the card type as a string). */
    @GET("recommend/cards")
    Call<RecommendResponse> getRecommendation(@Query("pageName") String pageName);
}
