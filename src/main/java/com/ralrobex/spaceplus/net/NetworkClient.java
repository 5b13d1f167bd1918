package com.ralrobex.spaceplus.net;

import android.os.Handler;
import android.os.Looper;

import com.ralrobex.spaceplus.base.request.BaseRequest;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.main.festival.bean.FestivalResponseBean;
import com.ralrobex.spaceplus.main.festival.mgmt.DownloadCallback;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.mig.commonframework.base.BaseApplication;
import com.ralsadex.mig.commonframework.core.ConfigKeys;
import com.ralsadex.mig.commonframework.core.TaskScheduler;
import com.ralsadex.mig.commonframework.http.RetrofitParamBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The festival request to the app's server (GET &lt;base&gt;festival?templateId=..., blocking) and
 * file downloads (in the background, the callback on the main thread).
 */
public class NetworkClient extends BaseRequest {

    /**
     * The path is relative to the base URL passed to RetrofitParamBuilder.
     */
    interface FestivalApi {
        @GET("festival")
        Call<FestivalResponseBean> requestFestival(@Query("templateId") String templateId);
    }

    private static NetworkClient instance;

    /**
     * Downloads use their own OkHttp client: 15 s to connect, 30 s between reads.
     */
    private final OkHttpClient downloadClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized NetworkClient getInstance() {
        if (instance == null) {
            instance = new NetworkClient();
        }
        return instance;
    }

    public Response<FestivalResponseBean> requestFestival(String templateId) throws IOException {
        RetrofitParamBuilder builder = new RetrofitParamBuilder(BaseApplication.getContext(), getBaseUrls()[0]);
        builder.setLogLevel(ConfigKeys.isDebug(), HttpLoggingInterceptor.Level.BODY);
        // execute blocks and throws IOException on a network failure. An HTTP error status comes
        // back as a Response, not an exception.
        return builder.build().create(FestivalApi.class).requestFestival(templateId).execute();
    }

    /**
     * Saves url's content as file (through a temporary file, so a broken download leaves nothing).
     */
    public void download(final String url, final File file, final DownloadCallback callback) {
        TaskScheduler.execute(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                try {
                    // Catching everything here makes sure the callback still hears onFailure.
                    ok = save(url, file);
                } catch (Exception e) {
                    if (DebugUtils.isDebug()) {
                        NLog.printStackTrace(e);
                    }
                }
                final boolean success = ok;
                // With no callback the file is still downloaded, just silently.
                if (callback != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (success) {
                                callback.onSuccess(file);
                            } else {
                                callback.onFailure();
                            }
                        }
                    });
                }
            }
        });
    }

    private boolean save(String url, File file) throws IOException {
        okhttp3.Response response = downloadClient.newCall(new Request.Builder().url(url).build()).execute();
        ResponseBody body = response.body();
        try {
            // A non-2xx status or a missing body fails before anything touches the disk.
            if (!response.isSuccessful() || body == null) {
                return false;
            }
            File dir = file.getParentFile();
            // Missing parent folders are created; if that fails, the download fails.
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                return false;
            }
            File tmp = new File(file.getPath() + ".tmp");
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(tmp);
            boolean copied = false;
            try {
                byte[] buffer = new byte[8192];
                int n;
                // read returns -1 at end of stream, which ends the loop.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                copied = true;
            } finally {
                try {
                    out.close();
                } finally {
                    // After a failed copy the partial temp file is deleted, and the exception
                    // still propagates to download.
                    if (!copied) {
                        tmp.delete();
                    }
                }
            }
            // The download counts as a success only if the rename onto the target succeeds.
            return tmp.renameTo(file);
        } finally {
            // The response is closed on every path, including the early returns.
            response.close();
        }
    }
}
