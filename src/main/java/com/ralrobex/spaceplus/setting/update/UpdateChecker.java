/*
 * The blocking request, the version comparison and the storing of a newer version all happen in
 * fetchNewer, which UpdateManager also calls. checkUpdate runs fetchNewer on TaskScheduler, then
 * moves to the main thread through a Handler. There it either stores the version again under
 * "showVersion" and shows the dialog, or shows a toast. showUpdateDialog needs a live Activity, so
 * checkUpdate must get the caller's activity, not only an application context, for the dialog to
 * appear.
 */
package com.ralrobex.spaceplus.setting.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.apps.go.clean.boost.master.R;
import com.google.gson.Gson;
import com.ralrobex.spaceplus.base.request.BaseRequest;
import com.ralrobex.spaceplus.base.utils.CommonUtils;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.setting.update.bean.UpdateBean;
import com.ralrobex.spaceplus.setting.update.bean.UpdateResponseBean;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.mig.commonframework.core.ConfigKeys;
import com.ralsadex.mig.commonframework.core.TaskScheduler;
import com.ralsadex.mig.commonframework.http.RetrofitParamBuilder;

import java.io.IOException;

import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;

/**
 * Asks the app's server for its latest version (GET &lt;base&gt;update answers an
 * UpdateResponseBean). A newer version than the installed one is kept in the preferences "update"
 * under "newVersion", which marks the menu. checkUpdate is the user's own check: it also keeps the
 * version under "showVersion" and offers the update, or says the app is up to date.
 */
public class UpdateChecker extends BaseRequest {

    static final String PREFS = "update";
    static final String KEY_NEW_VERSION = "newVersion";
    static final String KEY_SHOW_VERSION = "showVersion";

    /**
     * Retrofit resolves the relative path "update" against the first base URL that BaseRequest
     * gives.
     */
    interface UpdateApi {
        @GET("update")
        Call<UpdateResponseBean> getLatest();
    }

    /**
     * The server's latest version when it is newer than the installed one, else null. Blocks;
     * throws when the server cannot be reached or answers with an error.
     */
    UpdateBean fetchNewer(Context context) throws IOException {
        RetrofitParamBuilder builder = new RetrofitParamBuilder(context, getBaseUrls()[0]);
        builder.setLogLevel(ConfigKeys.isDebug(), HttpLoggingInterceptor.Level.BODY);
        // execute() blocks the calling thread until the reply arrives, which is why both callers
        // run fetchNewer on TaskScheduler.
        Response<UpdateResponseBean> response = builder.build().create(UpdateApi.class).getLatest().execute();
        UpdateResponseBean body = response.body();
        // An HTTP error status, or a body whose code is not "0", counts as a failure and reaches
        // checkUpdate as the failed toast; a successful reply without a body does not.
        if (!response.isSuccessful() || (body != null && !"0".equals(body.code))) {
            throw new IOException("update check failed: " + response.code());
        }
        // Past the check above, any body has code "0", so this returns null only for an empty body
        // or a reply without a version.
        if (body == null || !"0".equals(body.code) || body.data == null) {
            return null;
        }
        // Equal is not newer: with 42 installed, a server innerVersion of 42 gives null, while 43
        // is saved and returned.
        if (body.data.innerVersion <= installedVersion(context)) {
            return null;
        }
        save(context, KEY_NEW_VERSION, body.data);
        return body.data;
    }

    static int installedVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // The fallback of 0 makes any positive server version count as newer.
            return 0;
        }
    }

    static void save(Context context, String key, UpdateBean bean) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The bean is stored as Gson JSON, and each save replaces the previous value under that
        // key.
        prefs.edit().putString(key, new Gson().toJson(bean)).apply();
    }

    public void checkUpdate(final Context context) {
        // The background work and the toast use the application context; the caller's context is
        // kept only for the dialog.
        final Context app = context.getApplicationContext();
        // Bound to the main looper, so the posted result runs on the UI thread, where toasts and
        // dialogs must be made.
        final Handler handler = new Handler(Looper.getMainLooper());
        TaskScheduler.execute(new Runnable() {
            @Override
            public void run() {
                UpdateBean found = null;
                boolean failed = false;
                try {
                    found = fetchNewer(app);
                } catch (Exception e) {
                    failed = true;
                    if (DebugUtils.isDebug()) {
                        NLog.printStackTrace(e);
                    }
                }
                // Final copies, because the posted anonymous Runnable can only capture effectively
                // final locals.
                final UpdateBean newer = found;
                final boolean error = failed;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (newer != null) {
                            // The version is saved before the dialog, so it is kept even when
                            // showUpdateDialog returns without showing anything.
                            save(app, KEY_SHOW_VERSION, newer);
                            showUpdateDialog(context, newer);
                        } else {
                            // With no newer version, the error flag picks the message: failed
                            // after an exception, otherwise up to date.
                            Toast.makeText(app, error ? R.string.setting_update_failed
                                    : R.string.setting_update_latest, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    void showUpdateDialog(final Context context, UpdateBean bean) {
        // A non-activity or finishing context cannot host a dialog, so nothing is shown and the
        // user gets no message.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.setting_update_title, bean.versionName == null ? "" : bean.versionName))
                .setMessage(bean.content)
                .setPositiveButton(R.string.setting_update_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CommonUtils.openStorePage(context);
                    }
                })
                .setNegativeButton(R.string.setting_update_later, null)
                .show();
    }
}
