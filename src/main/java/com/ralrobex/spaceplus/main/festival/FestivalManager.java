/*
 * Holds one festival campaign fetched from the server and drives the home-screen festival icon,
 * banner view and cached images from it. fetchFestival stores the response in the shared data
 * field on a TaskScheduler task and publishes "event_festival"; the other getters and views only
 * read that field, so before the first successful fetch they return empty strings, null, false or
 * zero. Images are downloaded through NetworkClient into a per-URL cache file, then decoded and
 * applied to the given view, with the visibility change posted to the main looper. A per-campaign
 * shown counter in its own SharedPreferences decides whether showHome plays the animated gif or
 * the static image.
 */
package com.ralrobex.spaceplus.main.festival;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.net.NetworkClient;
import com.ralrobex.spaceplus.main.festival.bean.FestivalButtonBean;
import com.ralrobex.spaceplus.main.festival.bean.FestivalDataBean;
import com.ralrobex.spaceplus.main.festival.bean.FestivalIconBean;
import com.ralrobex.spaceplus.main.festival.bean.FestivalResponseBean;
import com.ralrobex.spaceplus.main.festival.bean.FestivalTextBean;
import com.ralrobex.spaceplus.main.festival.mgmt.DownloadCallback;
import com.ralrobex.spaceplus.main.festival.view.FestivalBannerView;
import com.ralrobex.spaceplus.main.festival.view.FestivalView;
import com.ralrobex.spaceplus.main.festival.view.GifView;
import com.ralrobex.spaceplus.util.DateUtils;
import com.ralrobex.spaceplus.util.PrefUtil;
import com.google.gson.GsonBuilder;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.framework.notification.NotificationCenter;
import com.ralsadex.mig.commonframework.common.ConfigKeys;
import com.ralsadex.mig.commonframework.common.TaskScheduler;

import retrofit2.Response;

import java.io.File;
import java.io.FileInputStream;

public class FestivalManager {
    /**
     * When true, showHome shows the static close image even if a gif exists and the shown count is
     * below its limit.
     */
    public boolean forceHidden;
    /**
     * Set by the first showHome call so that scheduleCheck is queued only once per instance.
     */
    private boolean initialized;
    private volatile static FestivalManager instance;
    private SharedPreferences prefs;
    final static String TAG = FestivalManager.class.getSimpleName();
    /**
     * Replaced whole by each successful fetchFestival and read by every lookup; it stays null
     * until a fetch succeeds and keeps the previous value when a fetch fails.
     */
    FestivalDataBean data;
    /**
     * Bound to the main looper so that visibility changes made from download callbacks run on the
     * UI thread.
     */
    Handler handler;
    String templateId = "1";
    private final String imageDirName = "image";
    private long cacheMillis = 2592000000L;

    /**
     * Double-checked lazy singleton; the volatile field lets the unsynchronized first check see a
     * fully built instance.
     */
    public static FestivalManager getInstance() {
        if (instance == null) {
            synchronized (FestivalManager.class) {
                if (instance == null) {
                    instance = new FestivalManager();
                }
            }
        }

        return instance;
    }

    public FestivalManager() {
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Opened lazily from the application context on first use, so no Context has to be passed in.
     */
    public SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = SpaceApplication.getAppContext().getSharedPreferences("space_festival", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /**
     * The counter key is "space_festival_" plus data.c, so each distinct data.c value counts
     * separately; no data or an empty data.c gives 0.
     */
    public int getShownCount() {
        if (data == null || TextUtils.isEmpty(data.c)) {
            return 0;
        }
        String countKey =  "space_festival_" + data.c;
        return getPrefs().getInt(countKey, 0);
    }

    /**
     * Read-modify-write of the same key as getShownCount, two calls in a row store old+2; showHome
     * does not call this, so the count only rises when a caller does.
     */
    public void incrementShownCount() {
        String countKey =  "space_festival_" + data.c;
        int oldCount = getPrefs().getInt(countKey, 0);

        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt(countKey, oldCount + 1);
        PrefUtil.apply(editor);
    }

    /**
     * Picks what the home icon shows: no gif URL means the static close image, if any; otherwise a
     * gif is played until the shown count reaches data.c parsed as an int. For example, with
     * data.c "3" and a count of 3 or more, the close image is shown instead.
     */
    public void showHome(Context context, GifView gifHome, ImageView imageHome) {
        try {
            String gif = getIconUrl("homeGif");
            String close = getIconUrl("homeClose");
            String open = getIconUrl("homeOpen");

            if (TextUtils.isEmpty(gif)) {
                if (!TextUtils.isEmpty(close)) {
                    loadImage(imageHome, close, false);
                }
            } else {
                // A non-numeric data.c makes Integer.valueOf throw, which falls to the catch and
                // hides the gif.
                if (forceHidden || getShownCount() >= Integer.valueOf(data.c)) {
                    loadImage(imageHome, close, false);
                } else {
                    loadGif(gifHome, gif, true);
                    // A null view makes loadImage only download the close image into the cache, so
                    // it is ready later without a network wait.
                    loadImage(null, close, false);
                }
            }
            if (!initialized) {
                scheduleCheck();
                initialized = true;
            }
            // Prefetches the open image for showOpen; an empty URL does nothing.
            downloadFile(open, null);
        } catch (Exception e) {
            // Any failure along the way hides the gif view so a half-loaded animation is not left
            // on screen.
            hideGif(gifHome);
            e.printStackTrace();
        }
    }

    private void hideGif(GifView gif) {
        gif.setVisibility(View.GONE);
    }

    /**
     * Switches the icon to the open image; on error both views are hidden rather than left in a
     * mixed state.
     */
    public void showOpen(GifView gifHome, ImageView imageHome) {
        try {
            String open = getIconUrl("homeOpen");
            hideGif(gifHome);
            imageHome.setVisibility(View.VISIBLE);
            loadImage(imageHome, open, false);
        } catch (Exception e) {
            hideGif(gifHome);
            imageHome.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    public void loadIconInto(ImageView imageView, String name) {
        try {
            String url = getIconUrl(name);
            if (!TextUtils.isEmpty(url)) {
                loadImage(imageView, url, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Case-insensitive name match that skips entries with an empty URL, so a later entry of the
     * same name that has a URL can still win; the first usable match is returned, and "" rather
     * than null when none.
     */
    public String getIconUrl(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }

        if (data != null && data.i != null) {
            for (FestivalIconBean bean : data.i) {
                if (!TextUtils.isEmpty(bean.u) && name.equalsIgnoreCase(bean.n)) {
                    return bean.u;
                }
            }
        }
        return "";
    }


    /**
     * First entry whose name matches case-insensitively, or null when nothing matches or no data
     * has been fetched.
     */
    public FestivalTextBean getTextBean(String name) {
        if (data != null && data.t != null) {
            for (FestivalTextBean bean : data.t) {
                if (bean.n.equalsIgnoreCase(name)) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * Matches on the e field, not a name field, and returns null when nothing matches.
     */
    public FestivalButtonBean getButtonBean(String name) {
        if (data != null && data.b != null) {
            for (FestivalButtonBean bean : data.b) {
                if (bean.e.equalsIgnoreCase(name)) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * Both bounds are strict: at exactly the start or end millisecond the festival counts as
     * inactive; a missing start or end also counts as inactive.
     */
    public boolean isFestivalActive() {
        boolean isActive = false;
        if (data != null) {
            String start = data.s;
            String end = data.e;
            if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
                long startMillis = DateUtils.parseDateTimeMillis(start);
                long endMillis = DateUtils.parseDateTimeMillis(end);
                long current = System.currentTimeMillis();
                if (current > startMillis && current < endMillis) {
                    isActive = true;
                    if (DebugUtils.isDebugEnabled()){
                        NLog.v(TAG, "====有效节日活动====");
                    }
                    return isActive;
                }
            }
        }
        if (DebugUtils.isDebugEnabled()){
            NLog.v(TAG, "====无效节日活动====");
        }
        return isActive;
    }

    /**
     * Runs the request on TaskScheduler and reports the outcome through "event_festival" with a
     * Boolean success flag; data is replaced only when the body and its data are both non-null.
     */
    public void fetchFestival() {
        TaskScheduler.schedule(new Runnable() {
            @Override
            public void run() {
                try {
                    if (DebugUtils.isDebugEnabled()){
                        NLog.v(TAG, "====开始请求节日活动====");
                    }
                    Response<FestivalResponseBean> response = NetworkClient.getInstance().requestFestival(getTemplateId());
                    // A null Response publishes no event at all, unlike a failed body, which
                    // publishes false.
                    if (response != null) {
                        FestivalResponseBean entity = response.body();
                        boolean isSuccess = ((entity != null) && (entity.data != null));
                        if (isSuccess) {
                            data = entity.data;
                            if (ConfigKeys.isDebug()) {
                                // Serializes the whole response only for debug logging, gated by
                                // both debug switches.
                                String temp = new GsonBuilder().create().toJson(entity);
                                if (DebugUtils.isDebugEnabled()){
                                    NLog.v(TAG, "====获取节日活动====，temp=" + temp);
                                }
                            }
                        }
                        if (DebugUtils.isDebugEnabled()){
                            NLog.v(TAG, "====获取节日活动====，isSuccess=" + isSuccess);
                        }
                        NotificationCenter.defaultCenter().publish("event_festival", isSuccess);
                    }
                } catch (Exception e) {
                    if (DebugUtils.isDebugEnabled()){
                        NLog.printStackTrace(e);
                        NLog.e(TAG, "====获取节日活动异常====");
                    }
                    // Any exception from the request or parsing still publishes false so listeners
                    // are not left waiting.
                    NotificationCenter.defaultCenter().publish("event_festival", false);
                }
            }
        });
    }

    /**
     * The request always sends "1" from here, independent of the templateId field that createView
     * and scheduleCheck compare against.
     */
    final String getTemplateId() {
        return "1";
    }

    /**
     * Returns null unless data exists and its tn equals templateId ignoring case; only then is a
     * FestivalBannerView built and bound.
     */
    public FestivalView createView(Context context) {
        FestivalView view = null;
        if (data != null && templateId.equalsIgnoreCase(data.tn)) {
            view = new FestivalBannerView(context);
        }
        if (view != null) {
            view.bind(data);
        }
        return view;
    }

    /**
     * Downloads url into its cache file and, when imageView is non-null and the file decodes, sets
     * the drawable and makes the view visible. A null view only fills the cache; the third flag is
     * not read in this method.
     */
    private void loadImage(final ImageView imageView, final String url, final boolean onlyCompatible) {
        if (!TextUtils.isEmpty(url)) {
            final File file = getCacheFile(url);
            NetworkClient.getInstance().download(url, file, new DownloadCallback() {
                @Override
                public void onSuccess(File file) {
                    if ((file != null) && file.exists() && (imageView != null)) {
                        try {
                            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                            // An undecodable file leaves the view unchanged and silent, as do
                            // exceptions and download failures below.
                            if (bitmap == null) {
                                return;
                            }
                            imageView.setImageDrawable(new BitmapDrawable(bitmap));

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    imageView.setVisibility(View.VISIBLE);
                                }
                            });
                        } catch(Exception e) {
                        }
                    }
                }

                @Override
                public void onFailure() {
                }
            });
        }
    }

    /**
     * Same download path as loadImage; when need is false the gif is only cached, not shown.
     */
    private void loadGif(final GifView gifView, final String url, final boolean need) {
        if (!TextUtils.isEmpty(url)) {
            final File file = getCacheFile(url);
            NetworkClient.getInstance().download(url, file, new DownloadCallback() {
                @Override
                public void onSuccess(File file) {
                    if ((file != null) && file.exists() && (gifView != null)) {
                        try {
                            if (need) {
                                gifView.setGifImage(new FileInputStream(file));
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        gifView.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                        } catch(Exception e) {
                        }
                    }
                }

                @Override
                public void onFailure() {
                }
            });
        }
    }

    /**
     * Substitutes a no-op callback so NetworkClient always gets a non-null one; an empty URL
     * starts no download.
     */
    public void downloadFile(final String url, DownloadCallback callback) {
        if (!TextUtils.isEmpty(url)) {
            if (callback == null) {
                callback = new DownloadCallback() {
                    @Override
                    public void onSuccess(File file) {
                    }

                    @Override
                    public void onFailure() {
                    }
                };
            }

            File file = getCacheFile(url);
            NetworkClient.getInstance().download(url, file, callback);
        }
    }

    /**
     * Maps a URL to its last path segment inside the cache directory, so two URLs ending in the
     * same file name share one cache file.
     */
    private File getCacheFile(final String iconUrl) {
        String fileName = getCacheFileName(iconUrl);
        return new File(getCacheDir().getPath() + '/' + fileName);
    }

    /**
     * Uses the app's external files directory when external storage is mounted, otherwise an
     * "image" folder under internal files.
     */
    private File getCacheDir() {
        File file;
        String sdcardState = Environment.getExternalStorageState();
        if (sdcardState.equals(Environment.MEDIA_MOUNTED)) {
            file = SpaceApplication.getAppContext().getExternalFilesDir(imageDirName);
        } else {
            file = new File(SpaceApplication.getAppContext().getFilesDir(), imageDirName);
        }
        return file;
    }



    /**
     * Returns the text after the last '/', for example "home.png" from a URL ending in
     * "/icons/home.png"; a URL ending in '/' or whose only '/' is at index 0 gives "".
     */
    private String getCacheFileName(final String url) {
        String fileName = "";
        if (!TextUtils.isEmpty(url)) {
            int index = url.lastIndexOf("/");
            if (index > 0 && url.length() > index + 1) {
                fileName = url.substring(index + 1);
            }
        }
        return fileName;
    }

    /**
     * Queues a single FestivalBannerView.dismiss on TaskScheduler when the fetched template
     * matches; scheduling errors are ignored.
     */
    private void scheduleCheck() {
        try {
            TaskScheduler.schedule(new Runnable() {
                @Override
                public void run() {
                    if (data != null && templateId.equalsIgnoreCase(data.tn)) {
                        FestivalBannerView.dismiss();
                    }
                }
            });
        } catch (Exception e) {
        }
    }
}
