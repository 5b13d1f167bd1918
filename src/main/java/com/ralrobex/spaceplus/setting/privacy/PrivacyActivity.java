/*
 * Shows the privacy policy in a WebView that is created in code and placed into the layout
 * container. onCreate takes the first PolicyConfig base URL, derives a language-specific policy
 * page from it and builds the views and WebView. loadContent then either shows the offline error
 * or starts PolicyLoadTask, whose result or this url is loaded on the main thread. The progress,
 * loading and error views are shared with PrivacyWebViewClient through package access, and
 * onDestroy tears down the WebView and cancels the task.
 */
package com.ralrobex.spaceplus.setting.privacy;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.spaceplus.base.BaseActivity;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.server.PolicyConfig;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralrobex.spaceplus.util.ScreenUtil;
import com.ralrobex.spaceplus.util.WebViewUtils;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.framework.network.NetworkHelper;
import com.ralsadex.mig.commonframework.device.DeviceInfo;

public class PrivacyActivity extends BaseActivity implements View.OnClickListener {
    static final String TAG = PrivacyActivity.class.getSimpleName();

    /**
     * Package-visible so PrivacyWebViewClient can show and hide these views.
     */
    ProgressBar progressBar;
    LinearLayout errorLayout;

    TextView errorText;
    FrameLayout loadingLayout;

    /**
     * PolicyLoadTask reads this in the background to request the policy address.
     */
    PolicyConfig policyConfig;
    private PolicyLoadTask loadTask;

    /**
     * True while a page is below 100 percent progress; only the chrome client sets it.
     */
    boolean loading = true;
    private String deviceInfo;
    public String baseUrl;

    protected WebView webView;
    private FrameLayout webContainer;

    /**
     * The fallback page address, loaded by PolicyLoadTask when the remote lookup yields nothing.
     */
    protected String url;

    private Button acceptButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fg);
        setActionBarTitle(R.string.uv);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);


        deviceInfo = ScreenUtil.getDeviceInfo();
        policyConfig = PolicyConfig.getInstance();

        loadTask = new PolicyLoadTask(this);

        // An empty array or any other exception here leaves baseUrl null, so buildPolicyUrl then
        // returns an empty string.
        try {
            baseUrl = policyConfig.getBaseUrls()[0];
        } catch (Exception e) {
            if (DebugUtils.isDebug()) {
                NLog.printStackTrace(e);
            }
        }

        // Must run after baseUrl is set, because the url is built from it.
        url = resolveUrl();

        initViews();

        initWebView();

        // loadContent uses the WebView and the error views, so it runs last.
        loadContent();
    }

    private void initViews() {
        acceptButton = (Button) findViewById(R.id.uk);
        acceptButton.setOnClickListener(this);

        loadingLayout = (FrameLayout) findViewById(R.id.ui);
        progressBar = (ProgressBar) findViewById(R.id.uj);

        errorLayout = (LinearLayout) findViewById(R.id.x7);
        errorText = (TextView) findViewById(R.id.x8);

        webContainer = (FrameLayout) findViewById(R.id.x6);
    }

    /**
     * Back always closes the screen instead of stepping back through the WebView history.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void finishActivity() {
        finish();
    }

    /**
     * Returns true for every item, so none reaches the base handler; only home finishes the
     * activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finishActivity();
        }
        return true;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView() {
        // Built with the application context and added to the container here, with full-size
        // layout params.
        webView = new WebView(getApplicationContext());
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        webContainer.addView(webView, localLayoutParams);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSaveFormData(true);
        webSettings.setSavePassword(true);

        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //h5 localstorage
        webSettings.setDomStorageEnabled(true);
        // The app cache is capped at 8 * 1024 * 1024 = 8388608 bytes and stored in the app's cache
        // directory.
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);

        webView.setWebViewClient(new PrivacyWebViewClient(this));
        webView.setWebChromeClient(new WebChromeClient() {
            // Progress 100 hides the whole loading overlay, while any lower value shows the bar at
            // that percentage, so the bar and the overlay are driven separately.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    loading = false;
                    loadingLayout.setVisibility(View.GONE);

                    if (DebugUtils.isDebug()) {
                        NLog.i(TAG, " newProgress end");
                    }
                } else {
                    loading = true;
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);

                    if (DebugUtils.isDebug()) {
                        NLog.i(TAG, " newProgress loading");
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        // Hook for subclasses; it does nothing here.
        onWebViewCreated(webView);

    }


    /**
     * load link by async task
     */
    private void loadContent() {

        if (DebugUtils.isDebug()) {
            NLog.i(TAG, "loadContent url %s", url);
        }

        // The url is rebuilt here, so the value logged just above is the one from onCreate.
        url = resolveUrl();

        if (webView != null) {

            // Offline: hides the overlay and WebView, shows the no-network text and does not start
            // the task.
            if (!NetworkHelper.sharedHelper().isNetworkAvailable()) {
                //show network error page
                loadingLayout.setVisibility(View.GONE);
                webView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                errorText.setText(ResourceUtils.getString(R.string.to));
            } else {
                // An AsyncTask instance can run only once, and this task is created once in
                // onCreate, just before the only call that reaches here.
                loadTask.execute();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Teardown releases the WebView through WebViewUtils, drops the chrome client and detaches
        // the WebView from its parent, then stops, clears and destroys it. Cancelling the task
        // keeps its onPostExecute from loading into the destroyed WebView.
        if (webView != null) {
            WebViewUtils.release(webView);
            webView.setWebChromeClient(null);

            ViewGroup parentViewGroup = (ViewGroup) webView.getParent();
            if (parentViewGroup != null) {
                parentViewGroup.removeView(webView);
            }

            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
            loadTask.cancel(true);
        }

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setActionBarTitle(R.string.uv);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.uk:
                break;
            default:
                break;

        }
    }


    protected void onWebViewCreated(WebView webView) {
    }

    /**
     * Sets url as a side effect as well as returning it.
     */
    protected String resolveUrl() {
        url = buildPolicyUrl();
        return url;
    }

    /**
     * Builds baseUrl + "policy" + suffix + ".html", where suffix is "cn" when the device language
     * is "zh" and "en" otherwise; a base B gives Bpolicycn.html or Bpolicyen.html. A null baseUrl
     * or an exception returns an empty string.
     */
    public String buildPolicyUrl() {
        String policyUrl = "";
        try {
            String language = DeviceInfo.getLanguage(context);
            String prefix = "policy";
            String privacyPage = "en";

            if (baseUrl == null) {
                return policyUrl;
            }
            if ("zh".equals(language)) {
                policyUrl = baseUrl + prefix + "cn" + ".html";
            } else {
                policyUrl = baseUrl + prefix + privacyPage + ".html";
            }
            if (DebugUtils.isDebug()) {
                NLog.i(TAG, " privacy url %s", policyUrl);
            }
        } catch (Exception e) {
            if (DebugUtils.isDebug()) {
                NLog.printStackTrace(e);
            }

        }
        return policyUrl;

    }
}
