/*
 * Abstract base for a screen that shows one web page in a WebView built in code. Subclasses supply
 * the address through resolveUrl and may configure the WebView in onWebViewCreated; onCreate reads
 * the first PolicyConfig base URL before asking for the address, so resolveUrl can use baseUrl.
 * loadContent shows an offline message or loads the url directly, and the layout's button reloads
 * it through loadPage. Load state is shown with the progress bar, the loading overlay and the
 * error layout.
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

public abstract class WebViewActivity extends BaseActivity implements View.OnClickListener {

    ProgressBar progressBar;
    LinearLayout errorLayout;

    TextView errorText;
    FrameLayout loadingLayout;

    boolean loading = true;
    private String deviceInfo;
    /**
     * Null when no base URL could be read; subclasses can read it inside resolveUrl.
     */
    public String baseUrl;

    protected WebView webView;
    private FrameLayout webContainer;

    protected String url;

    private Button acceptButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fg);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);


        deviceInfo = ScreenUtil.getDeviceInfo();

        // Any exception, such as one from an empty array, leaves baseUrl null.
        try {
            baseUrl = PolicyConfig.getInstance().getBaseUrls()[0];
        } catch (Exception e) {
            if (DebugUtils.isDebug()) {
                NLog.printStackTrace(e);
            }
        }

        // Called before initViews, so a subclass resolveUrl cannot rely on the views.
        url = resolveUrl();

        initViews();

        initWebView();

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
     * Back finishes the activity instead of going back in the WebView history.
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
     * Consumes every menu item; only home closes the screen.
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
        // Constructed with the application context and added to the container with full-size
        // params.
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
        // Caps the app cache at 8 * 1024 * 1024 = 8388608 bytes, kept in the app's cache
        // directory.
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);

        webView.setWebViewClient(new GenericWebViewClient(this));
        webView.setWebChromeClient(new WebChromeClient() {
            // At 100 the overlay hides and loading becomes false; below 100 the bar shows the
            // current percentage.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    loading = false;
                    loadingLayout.setVisibility(View.GONE);

                    if (DebugUtils.isDebug()) {
                        NLog.i("WebViewActivity", " newProgress end");
                    }
                } else {
                    loading = true;
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);

                    if (DebugUtils.isDebug()) {
                        NLog.i("WebViewActivity", " newProgress loading");
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        // Called last, so subclasses see the settings and clients already applied.
        onWebViewCreated(webView);

    }

    protected abstract void onWebViewCreated(WebView webView);


    private void loadContent() {

        if (DebugUtils.isDebug()) {
            NLog.i("WebViewActivity", "loadContent url %s", url);
        }
        // resolveUrl runs again here, so subclasses are asked for the address twice during
        // onCreate.
        url = resolveUrl();

        if (webView != null) {

            // Offline: hides the overlay and WebView and shows the no-network text; the button can
            // start the load later through loadPage.
            if (!NetworkHelper.sharedHelper().isNetworkAvailable()) {
                //show network error page
                loadingLayout.setVisibility(View.GONE);
                webView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                errorText.setText(ResourceUtils.getString(R.string.to));
            } else {
                webView.loadUrl(url);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Releases, detaches, stops, clears and destroys the WebView before super.onDestroy; there
        // is no task to cancel here.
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
        }

        super.onDestroy();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The layout's button reloads the current url.
            case R.id.uk:
                loadPage(url);
                break;
            default:
                break;

        }
    }

    /**
     * Hides the error layout and makes the WebView visible again after starting the load; the
     * loading overlay's visibility is left unchanged.
     */
    protected void loadPage(String url) {
        loading = true;
        errorLayout.setVisibility(View.GONE);
        if (webView != null) {
            webView.loadUrl(url);
            webView.setVisibility(View.VISIBLE);
            webView.invalidate();

        }
    }

    /**
     * Must return the page address; baseUrl is already set, or left null, before the first call.
     */
    protected abstract String resolveUrl();
}
