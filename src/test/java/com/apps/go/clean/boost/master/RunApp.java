package com.apps.go.clean.boost.master;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.TimeUnit;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.ralrobex.spaceplus.appmgr.AppManagerTest;

import appserver.AppServerStandIn;
import appserver.StandInBeforeApp;

/**
 * Starts the app under Robolectric: the manifest's launcher activity, or -Dactivity=Name
 * (with -Daction=... and -Dextras=key=value,...), clicks the views named in -Dclicks=id,id,...
 * in order (a click that starts an activity goes on in that activity), then prints the texts the
 * screen shows and saves target/screenshots/NAME.png. The app's server stand-in serves meanwhile,
 * from before the app starts (its Application asks the ad server for the ad config).
 * -Dfreemem=MB sets the free memory (of 2048 MB); -Doffline=true takes the network away;
 * -Dapps=package:Label:MB:daysSinceUse,... installs user apps first; -Djunk=path:KB,... writes
 * files of that size on the storage; -Dad=Title:Text:Button hands the ad networks' stand-in one
 * native install ad. A permission that the app asks for after a click is granted, as a user
 * tapping Allow would.
 * Run by {@code mvn -q -Prun test}; left out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class RunApp {
    private static AppServerStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInBeforeApp.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's device has no memory or storage figures: give it 2 GB, 1.5 GB of it in use,
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 2048L << 20;
        memory.availMem = Long.getLong("freemem", 512) << 20;
        Shadows.shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setMemoryInfo(memory);
        // and 32 GB of storage (blocks of 4 KB), 20 GB of it in use
        for (File dir : new File[]{Environment.getDataDirectory(), Environment.getExternalStorageDirectory()}) {
            ShadowStatFs.registerStats(dir, 8 << 20, 3 << 20, 3 << 20);
        }
        if (Boolean.getBoolean("offline")) {
            Shadows.shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .setActiveNetworkInfo(null);
        }
        for (String spec : System.getProperty("apps", "").split(",")) {
            String[] f = spec.split(":");
            if (f.length == 4) {
                AppManagerTest.installApp(f[0], f[1], Long.parseLong(f[2]) << 20, 100, Integer.parseInt(f[3]));
            }
        }
        for (String spec : System.getProperty("junk", "").split(",")) {
            String[] f = spec.split(":");
            if (f.length == 2) {
                File file = new File(Environment.getExternalStorageDirectory(), f[0]);
                file.getParentFile().mkdirs();
                try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                    out.setLength(Long.parseLong(f[1]) << 10);
                }
            }
        }
        String[] ad = System.getProperty("ad", "").split(":");
        if (ad.length == 3) {
            AdLoader.handAd(new NativeAppInstallAd(ad[0], ad[1], ad[2], null, null, 4.5, "Store", "Free"));
        }
        String name = System.getProperty("activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) {
                throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
            }
        } else {
            String className = name.startsWith(".") ? app.getPackageName() + name : name;
            intent = new Intent().setClassName(app, className);
        }
        String action = System.getProperty("action", "");
        if (!action.isEmpty()) {
            intent.setAction(action);
        }
        for (String pair : System.getProperty("extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                String value = pair.substring(eq + 1);
                if (value.matches("-?\\d+")) {
                    intent.putExtra(pair.substring(0, eq), Integer.parseInt(value));
                } else {
                    intent.putExtra(pair.substring(0, eq), value);
                }
            }
        }
        Class<? extends Activity> cls =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity shown = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        System.out.println("ad config asked: " + (server.lastQuery("/adconfig") != null));
        shown = follow(shown);
        for (String id : System.getProperty("clicks", "").split(",")) {
            if (id.isEmpty()) {
                continue;
            }
            int res = shown.getResources().getIdentifier(id, "id", app.getPackageName());
            View view = res == 0 ? null : shown.findViewById(res);
            if (view == null) {
                throw new AssertionError("no view with id " + id + " in " + shown.getClass().getName());
            }
            view.performClick();
            settle();
            System.out.println("clicked " + id);
            allowAsked(shown);
            shown = follow(shown);
        }
        settle();
        shown = follow(shown);
        View decor = shown.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        System.out.println("== " + shown.getClass().getName() + " (" + app.getClass().getName() + ")");
        printTexts(decor);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/" + shown.getClass().getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot " + out);
    }

    /** Two seconds, of the main looper and of real time, so that background work comes back. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** Answers the permission request that {@code activity} made, if any, as a user tapping Allow. */
    private static void allowAsked(Activity activity) throws InterruptedException {
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(activity).getLastRequestedPermission();
        if (asked == null) {
            return;
        }
        Shadows.shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
        // every result PERMISSION_GRANTED, which is 0
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[asked.requestedPermissions.length]);
        settle();
        System.out.println("allowed " + String.join(",", asked.requestedPermissions));
    }

    /** The activity that {@code activity} started last, built and shown; else {@code activity}. */
    private static Activity follow(Activity activity) throws ClassNotFoundException {
        Intent started = null;
        // newest first; the system's permission dialog is not one of the app's screens
        for (Intent next; (next = Shadows.shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (started == null && next.getComponent() != null) {
                started = next;
            }
        }
        if (started == null) {
            return activity;
        }
        System.out.println("-> " + started);
        return Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                .asSubclass(Activity.class), started).setup().get();
    }

    private static void printTexts(View v) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            if (text != null && text.length() > 0) {
                System.out.println(text);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                printTexts(g.getChildAt(i));
            }
        }
    }
}
