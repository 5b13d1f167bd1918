package com.ralrobex.spaceplus.base.image;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.mig.commonframework.base.BaseApplication;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images into ImageViews off the main thread and keeps them in a memory cache: the icon of
 * an installed app (by package name), the icon of an APK file (by path), an image file, or an
 * image at an http(s) URL. A view reused for another image before the load ends keeps the newer
 * one. util.ImageLoader and util.IconService.ImageLoader are this loader under their names.
 */
public class ImageLoader {

    private static final String TAG = "ImageLoader";

    private static ImageLoader instance;

    private final LruCache<String, Drawable> cache = new LruCache<>(120);

    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The image each view should show last; touched on the main thread only. */
    private final Map<ImageView, String> requested = new WeakHashMap<>();

    protected ImageLoader() {
    }

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    private static Context context() {
        return BaseApplication.getContext();
    }

    /**
     * The icon of an installed app, or of the APK file at that path when isPackage is false.
     */
    public void loadIcon(ImageView view, String pkgOrPath, boolean isPackage) {
        loadIcon(view, pkgOrPath, isPackage, 0);
    }

    /**
     * As above; defaultRes is shown while loading and when there is no icon.
     */
    public void loadIcon(final ImageView view, final String pkgOrPath, final boolean isPackage, final int defaultRes) {
        load(view, (isPackage ? "pkg:" : "apk:") + pkgOrPath, defaultRes, defaultRes, new Source() {
            @Override
            public Drawable get() {
                return isPackage ? loadDrawable(pkgOrPath) : loadApkIcon(pkgOrPath);
            }
        });
    }

    public void display(ImageView view, String pkgOrPath, boolean isPackage) {
        loadIcon(view, pkgOrPath, isPackage, 0);
    }

    public void displayAppIcon(ImageView view, String pkgOrPath, boolean isPackage, int defaultRes) {
        loadIcon(view, pkgOrPath, isPackage, defaultRes);
    }

    public void loadAppIcon(ImageView view, String pkgOrPath, boolean isPackage) {
        loadIcon(view, pkgOrPath, isPackage, 0);
    }

    public void loadAppIcon(ImageView view, String pkgOrPath, boolean isPackage, int defaultRes) {
        loadIcon(view, pkgOrPath, isPackage, defaultRes);
    }

    /**
     * An image at an http(s) URL or in a local file; options may be null.
     */
    public void display(ImageView view, final String uri, ImageOptions options) {
        int loading = options == null ? 0 : options.loadingRes();
        int fail = options == null ? 0 : options.failRes();
        load(view, "uri:" + uri, loading, fail, new Source() {
            @Override
            public Drawable get() {
                return loadUri(uri);
            }
        });
    }

    public void displayImage(ImageView view, String uri, ImageOptions options) {
        display(view, uri, options);
    }

    public void load(ImageView view, String uri, ImageOptions options) {
        display(view, uri, options);
    }

    /**
     * The icon of an installed app, now (cached); null when the app is not installed.
     */
    public Drawable getIcon(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        String key = "pkg:" + packageName;
        Drawable cached = cache.get(key);
        if (cached != null) {
            return cached;
        }
        Drawable drawable = loadDrawable(packageName);
        if (drawable != null) {
            cache.put(key, drawable);
        }
        return drawable;
    }

    /**
     * The icon of an installed app, read from the package manager; null when not installed.
     */
    public Drawable loadDrawable(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            return context().getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Empties the memory cache.
     */
    public void clear() {
        cache.evictAll();
    }

    private Drawable loadApkIcon(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        PackageManager pm = context().getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(path, 0);
        if (info == null || info.applicationInfo == null) {
            return null;
        }
        ApplicationInfo appInfo = info.applicationInfo;
        appInfo.sourceDir = path;
        appInfo.publicSourceDir = path;
        return appInfo.loadIcon(pm);
    }

    private Drawable loadUri(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            if (uri.startsWith("http://") || uri.startsWith("https://")) {
                HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                try {
                    InputStream in = connection.getInputStream();
                    try {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                } finally {
                    connection.disconnect();
                }
            } else {
                bitmap = BitmapFactory.decodeFile(uri.startsWith("file://") ? uri.substring(7) : uri);
            }
        } catch (Exception e) {
            if (DebugUtils.isDebug()) {
                NLog.printStackTrace(e);
            }
        }
        return bitmap == null ? null : new BitmapDrawable(context().getResources(), bitmap);
    }

    private interface Source {
        Drawable get();
    }

    private void load(final ImageView view, final String key, int loadingRes, final int failRes, final Source source) {
        if (view == null) {
            return;
        }
        requested.put(view, key);
        Drawable cached = cache.get(key);
        if (cached != null) {
            view.setImageDrawable(cached);
            return;
        }
        if (loadingRes != 0) {
            view.setImageDrawable(ContextCompat.getDrawable(context(), loadingRes));
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Drawable drawable = null;
                try {
                    drawable = source.get();
                } catch (Exception e) {
                    if (DebugUtils.isDebug()) {
                        NLog.printStackTrace(e);
                    }
                }
                if (drawable != null) {
                    cache.put(key, drawable);
                }
                final Drawable result = drawable;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // the view was given another image meanwhile
                        if (!key.equals(requested.get(view))) {
                            return;
                        }
                        requested.remove(view);
                        if (result != null) {
                            view.setImageDrawable(result);
                        } else if (failRes != 0) {
                            view.setImageDrawable(ContextCompat.getDrawable(context(), failRes));
                        }
                    }
                });
            }
        });
    }
}
