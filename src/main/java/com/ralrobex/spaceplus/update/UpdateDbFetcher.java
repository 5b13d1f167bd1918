package com.ralrobex.spaceplus.update;

import com.ralrobex.spaceplus.base.db.clouddatabase.bean.UpdateDbBean;
import com.ralrobex.spaceplus.base.request.BaseRequest;
import com.ralsadex.mig.commonframework.base.BaseApplication;
import com.ralsadex.mig.commonframework.core.ConfigKeys;
import com.ralsadex.mig.commonframework.http.RetrofitParamBuilder;

import java.io.IOException;

import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Asks the app's server which data files have newer versions: GET &lt;base&gt;dbupdate answers an
 * UpdateDbBean. Blocks; null when the reply has no body.
 */
public class UpdateDbFetcher extends BaseRequest {

    interface UpdateDbApi {
        @GET("dbupdate")
        Call<UpdateDbBean> fetch();
    }

    public UpdateDbBean fetch() throws IOException {
        RetrofitParamBuilder builder = new RetrofitParamBuilder(BaseApplication.getContext(), getBaseUrls()[0]);
        builder.setLogLevel(ConfigKeys.isDebug(), HttpLoggingInterceptor.Level.BODY);
        return parseBody(builder.build().create(UpdateDbApi.class).fetch().execute().body());
    }
}
