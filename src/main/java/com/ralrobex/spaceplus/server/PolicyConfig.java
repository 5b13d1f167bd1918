/*
 * Builds the privacy query URL from the first inherited base URL and the device language, then
 * fetches it with a plain HttpURLConnection. It reads the whole body, decodes it as UTF-8 JSON
 * into a PrivacyResponseBean and hands that to the inherited parseBody. One shared instance is
 * made lazily.
 */
package com.ralrobex.spaceplus.server;

import android.net.Uri;

import com.google.gson.Gson;
import com.ralrobex.spaceplus.base.request.BaseRequest;
import com.ralrobex.spaceplus.setting.privacy.bean.PrivacyResponseBean;
import com.ralsadex.mig.commonframework.base.BaseApplication;
import com.ralsadex.mig.commonframework.device.DeviceInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the app's server where the privacy policy page is: GET &lt;base&gt;privacy?lang=xx answers
 * {"code":"0","data":"&lt;page url&gt;"}. Blocks the calling thread.
 */
public class PolicyConfig extends BaseRequest {

    static final String PATH = "privacy";

    private static final int TIMEOUT_MS = 10000;

    private static PolicyConfig instance;

    /**
     * Synchronized so that threads racing on first use still end up with one instance.
     */
    public static synchronized PolicyConfig getInstance() {
        if (instance == null) {
            instance = new PolicyConfig();
        }
        return instance;
    }

    /**
     * The server's answer; null when the reply is empty. Throws when the server cannot be
     * reached or answers with an error status.
     */
    public PrivacyResponseBean requestPrivacyInfo() throws IOException {
        // The query builder encodes the language value.
        String url = Uri.parse(getBaseUrls()[0] + PATH).buildUpon()
                .appendQueryParameter("lang", DeviceInfo.getLanguage(BaseApplication.getContext()))
                .build().toString();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Ten seconds each for connecting and for every read, so a stalled server ends in an
        // IOException instead of blocking forever.
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        try {
            // getResponseCode sends the request; it also throws when the server is unreachable.
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("privacy request answered " + status);
            }
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                // read returns -1 at the end of the stream, which ends the loop.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                // Gson returns null for an empty body, and that null is passed on as it is.
                return parseBody(new Gson().fromJson(out.toString("UTF-8"), PrivacyResponseBean.class));
            } finally {
                // The nested finally blocks close the stream and then disconnect, even when
                // reading or parsing throws.
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
