/*
 * Fetches the privacy policy address off the main thread through the activity's PolicyConfig. It
 * then loads that address into the activity's WebView on the main thread, or the activity's own
 * url when the fetch gives nothing. The task keeps a plain reference to the activity, which
 * cancels it in onDestroy.
 */
package com.ralrobex.spaceplus.setting.privacy;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.ralrobex.spaceplus.setting.privacy.bean.PrivacyResponseBean;

class PolicyLoadTask extends AsyncTask<Void,Void,String>{
    final PrivacyActivity activity;

    PolicyLoadTask(PrivacyActivity activity){
        this.activity = activity;

    }
    @Override
    protected String doInBackground(Void... params) {
        return fetchPolicyText(params);
    }

    @Override
    protected void onPostExecute(String s) {
        loadResult(s);
    }

    /**
     * A null bean, empty data or any exception returns an empty string, which loadResult treats as
     * the fallback case.
     */
    protected String fetchPolicyText(Void... params) {
        String safeLink = "";
        try {
            PrivacyResponseBean bean =  activity.policyConfig.requestPrivacyInfo();
            if (bean != null) {
                if (!TextUtils.isEmpty(bean.data)){
                    safeLink = bean.data;
                }
            }
        } catch (Exception e) {
            // an empty result falls back to the default policy url
        }
        return safeLink;
    }


    protected void loadResult(String url){

        if(TextUtils.isEmpty(url)) {
            activity.webView.loadUrl(activity.url);
        } else {
            activity.webView.loadUrl(url);
        }
    }
}
