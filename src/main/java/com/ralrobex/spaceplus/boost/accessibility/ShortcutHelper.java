/*
 * Pins a home-screen shortcut that starts QuickBoostActivity and keeps a stored flag for whether
 * it was added. requestPin builds the shortcut with a fixed id, label and icon and asks
 * ShortcutManagerCompat to pin it, and both createShortcut and addShortcutWithCallback go through
 * it. When a callback can be told later, a receiver for an action sent only to this package is
 * registered first, and its PendingIntent is handed to the launcher, so the callback runs once the
 * launcher reports the pin. At most one such receiver waits at a time, held in pendingReceiver on
 * the shared singleton.
 */
package com.ralrobex.spaceplus.boost.accessibility;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Build;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;
import android.widget.Toast;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.spaceplus.boost.AddShortcutCallBack;
import com.ralrobex.spaceplus.boost.BoostDrawableIds;
import com.ralrobex.spaceplus.boost.QuickBoostActivity;
import com.ralrobex.spaceplus.util.PrefUtil;
import com.ralsadex.mig.commonframework.base.BaseApplication;

/**
 * The one-tap boost shortcut on the home screen: it opens QuickBoostActivity. Whether it was
 * added is stored (saveState, markAdded, setShortcutAdded are that one flag).
 */
public class ShortcutHelper {
    public static final String KEY_SHORTCUT_ADDED = "boost_shortcut_added";
    public static final String SHORTCUT_ID = "one_tap_boost";
    private static final String PREF = "bst_shortcut";
    private static final String ACTION_PINNED = "com.ralrobex.spaceplus.boost.SHORTCUT_PINNED";

    /**
     * Computed once, from BaseApplication's context, when the class is first used.
     */
    public static final String packageName = BaseApplication.getContext().getPackageName();

    /**
     * The single instance is a BoostShortcutHelper, so every caller of getInstance shares one
     * pendingReceiver.
     */
    private static final BoostShortcutHelper instance = new BoostShortcutHelper();

    /**
     * The receiver still waiting for the launcher's pin broadcast, or null; kept so that a newer
     * request or a refused pin can unregister it.
     */
    private BroadcastReceiver pendingReceiver;

    ShortcutHelper() {
    }

    public static BoostShortcutHelper getInstance() {
        return instance;
    }

    /**
     * Reads any boolean key from the shortcut preference file, giving false for a key that was
     * never written.
     */
    public static boolean isAdded(String key) {
        return (Boolean) PrefUtil.getValue(PREF, key, false, PrefUtil.TYPE_BOOLEAN);
    }

    public static void markAdded() {
        PrefUtil.putValue(PREF, KEY_SHORTCUT_ADDED, true, PrefUtil.TYPE_BOOLEAN);
    }

    public void saveState() {
        markAdded();
    }

    public boolean isShortcutAdded() {
        return isAdded(KEY_SHORTCUT_ADDED);
    }

    public void setShortcutAdded(boolean added) {
        PrefUtil.putValue(PREF, KEY_SHORTCUT_ADDED, added, PrefUtil.TYPE_BOOLEAN);
    }

    /**
     * Whether the launcher holds this package's one-tap boost shortcut (known from API 25 on).
     */
    public static boolean hasShortcut(String pkg) {
        Context context = BaseApplication.getContext();
        // Pinned shortcuts can only be listed from API 25 on and only for the calling package, so
        // an older system or any other package name answers false.
        if (Build.VERSION.SDK_INT < 25 || !context.getPackageName().equals(pkg)) {
            return false;
        }
        ShortcutManager manager = (ShortcutManager) context.getSystemService(Context.SHORTCUT_SERVICE);
        if (manager == null) {
            return false;
        }
        // Matches on the fixed SHORTCUT_ID, so a shortcut pinned under another id is not counted.
        for (ShortcutInfo info : manager.getPinnedShortcuts()) {
            if (SHORTCUT_ID.equals(info.getId())) {
                return true;
            }
        }
        return false;
    }

    public static void onShortcutCreated() {
        Context context = BaseApplication.getContext();
        // Toast needs a thread with a Looper, so this is meant to run on such a thread.
        Toast.makeText(context, R.string.boost_shortcut_created, Toast.LENGTH_SHORT).show();
    }

    /**
     * Asks the launcher to pin the shortcut; throws when the launcher cannot.
     */
    public void createShortcut() {
        requestPin(null);
    }

    public void addShortcutWithCallback(final AddShortcutCallBack callBack) {
        // Only a callback that can be told later gets the broadcast path; otherwise any callback
        // runs as soon as the launcher accepts the request, before the user has confirmed the pin.
        if (callBack != null && callBack.canImplCallback()) {
            final Context context = BaseApplication.getContext();
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    // Clears the field only if it still points at this receiver, so a newer
                    // pending receiver is left in place.
                    if (pendingReceiver == this) {
                        pendingReceiver = null;
                    }
                    // Unregisters itself so that each request's callback fires at most once.
                    context.unregisterReceiver(this);
                    callBack.onCallback();
                }
            };
            // Drops an earlier pending receiver before registering the new one, so only the latest
            // request's callback waits.
            releasePendingReceiver(context);
            if (Build.VERSION.SDK_INT >= 26) {
                context.registerReceiver(receiver, new IntentFilter(ACTION_PINNED), Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver, new IntentFilter(ACTION_PINNED));
            }
            pendingReceiver = receiver;
            // The confirmation intent is limited to this package so that the receiver registered
            // above hears it.
            Intent pinned = new Intent(ACTION_PINNED).setPackage(context.getPackageName());
            try {
                // The launcher sends this immutable PendingIntent once the shortcut is pinned.
                requestPin(PendingIntent.getBroadcast(context, 0, pinned, PendingIntent.FLAG_IMMUTABLE));
            } catch (RuntimeException e) {
                // When the launcher refuses, the receiver is unregistered before rethrowing, so
                // none is left waiting for a broadcast that will not come.
                releasePendingReceiver(context);
                throw e;
            }
        } else {
            requestPin(null);
            if (callBack != null) {
                callBack.onCallback();
            }
        }
    }

    private void releasePendingReceiver(Context context) {
        if (pendingReceiver != null) {
            context.unregisterReceiver(pendingReceiver);
            pendingReceiver = null;
        }
    }

    private void requestPin(PendingIntent confirmation) {
        Context context = BaseApplication.getContext();
        // Shortcut intents must carry an action, hence ACTION_MAIN; the id is SHORTCUT_ID, the one
        // hasShortcut looks for.
        Intent launch = new Intent(context, QuickBoostActivity.class);
        launch.setAction(Intent.ACTION_MAIN);
        ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(context, SHORTCUT_ID)
                .setShortLabel(context.getString(R.string.boost_shortcut_name))
                .setIcon(IconCompat.createWithResource(context, BoostDrawableIds.boost_tag_onetap_shortcut))
                .setIntent(launch)
                .build();
        // A false answer means the launcher cannot pin, and it becomes an IllegalStateException
        // that callers of createShortcut and addShortcutWithCallback have to catch.
        if (!ShortcutManagerCompat.requestPinShortcut(context, info,
                confirmation == null ? null : confirmation.getIntentSender())) {
            throw new IllegalStateException("the launcher cannot pin shortcuts");
        }
    }
}
