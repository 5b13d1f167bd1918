/*
 * Collects a required message and an optional contact, adds the app version, and sends them with
 * Retrofit from a background task started by TaskScheduler. The screen does not wait for the
 * request. It sets RESULT_OK and finishes right after handing it off, so the result does not
 * depend on whether sending worked.
 */
package com.ralrobex.spaceplus.setting.feedback;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.spaceplus.base.BaseActivity;
import com.ralrobex.spaceplus.base.request.BaseRequest;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.util.AppVersionUtils;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.mig.commonframework.core.ConfigKeys;
import com.ralsadex.mig.commonframework.core.TaskScheduler;
import com.ralsadex.mig.commonframework.http.RetrofitParamBuilder;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The user's feedback: what they write (and how to reach them) is sent to the app's server
 * (POST &lt;base&gt;feedback) in the background, and the screen closes with RESULT_OK, which the
 * main screen thanks for.
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Retrofit endpoint, resolved against the base URL given to RetrofitParamBuilder; the map is
     * sent as the request body.
     */
    interface FeedbackApi {
        @POST("feedback")
        Call<ResponseBody> send(@Body Map<String, String> feedback);
    }

    EditText contentEdit;
    EditText contactEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity_feedback);
        setTitleText(R.string.setting_feedback_title);
        contentEdit = (EditText) findViewById(R.id.setting_feedback_content);
        contactEdit = (EditText) findViewById(R.id.setting_feedback_contact);
        findViewById(R.id.setting_feedback_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String content = contentEdit.getText().toString().trim();
        // Text made only of spaces counts as empty: a toast is shown, nothing is sent and the
        // screen stays open.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, R.string.setting_feedback_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // Final so the background Runnable can read it; nothing changes it after these puts.
        final Map<String, String> feedback = new HashMap<String, String>();
        feedback.put("content", content);
        feedback.put("contact", contactEdit.getText().toString().trim());
        feedback.put("version", AppVersionUtils.getVersionName());
        // The builder is made on the main thread from the first base URL, while the Retrofit
        // client itself is built inside the task.
        final RetrofitParamBuilder builder = new RetrofitParamBuilder(getApplicationContext(), new BaseRequest().getBaseUrls()[0]);
        builder.setLogLevel(ConfigKeys.isDebug(), HttpLoggingInterceptor.Level.BODY);
        TaskScheduler.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // execute runs the call synchronously on the task's thread, and its response
                    // is not read.
                    builder.build().create(FeedbackApi.class).send(feedback).execute();
                } catch (Exception e) {
                    if (DebugUtils.isDebug()) {
                        NLog.printStackTrace(e);
                    }
                }
            }
        });
        setResult(RESULT_OK);
        finish();
    }
}
