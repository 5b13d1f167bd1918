package com.ralrobex.spaceplus.lock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.apps.go.clean.boost.master.R;

import java.security.MessageDigest;

/**
 * The anti-theft lock: a PIN that has to be entered before the app can be used. Opened to manage
 * it (init, launch), it sets a new PIN (entered twice) or, with the current PIN, turns the lock
 * off; opened by AppLockUtils when the app comes back, it has to be unlocked with the PIN.
 */
public class LockScreen extends Activity {

    static final String PREFS = "app_lock";
    static final String KEY_PIN = "pin_hash";
    static final String EXTRA_VERIFY = "verify";

    /** Shortest PIN accepted. */
    static final int MIN_PIN_LENGTH = 4;

    /** How long the app stays unlocked after it was last opened (ms). */
    static final long UNLOCK_WINDOW = 5 * 60 * 1000L;

    static long lastUnlockedUse = 0;

    private boolean verifyMode;
    private String firstEntry;
    private TextView messageView;
    private EditText pinView;

    public static void init(Context context) {
        Intent intent = new Intent(context, LockScreen.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void launch(Activity activity) {
        init(activity);
    }

    /** Asks for the PIN before the app can be used again. */
    public static void verify(Activity activity) {
        Intent intent = new Intent(activity, LockScreen.class);
        intent.putExtra(EXTRA_VERIFY, true);
        activity.startActivity(intent);
    }

    public static boolean isLockSet(Context context) {
        return !TextUtils.isEmpty(prefs(context).getString(KEY_PIN, null));
    }

    /**
     * True while the app was unlocked and in use within the last UNLOCK_WINDOW; each use moves
     * the window on.
     */
    public static boolean touchUnlocked() {
        long now = System.currentTimeMillis();
        boolean unlocked = lastUnlockedUse != 0 && now - lastUnlockedUse < UNLOCK_WINDOW;
        if (unlocked) {
            lastUnlockedUse = now;
        }
        return unlocked;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    static String hash(String pin) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(pin.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lock_screen);
        messageView = (TextView) findViewById(R.id.tv_lock_message);
        pinView = (EditText) findViewById(R.id.et_lock_pin);
        verifyMode = getIntent().getBooleanExtra(EXTRA_VERIFY, false) && isLockSet(this);
        messageView.setText(isLockSet(this) ? R.string.lock_enter_pin : R.string.lock_set_pin);
        findViewById(R.id.btn_lock_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(pinView.getText().toString());
            }
        });
    }

    void submit(String pin) {
        pinView.setText("");
        if (!isLockSet(this)) {
            if (pin.length() < MIN_PIN_LENGTH) {
                messageView.setText(R.string.lock_pin_too_short);
            } else if (firstEntry == null) {
                firstEntry = pin;
                messageView.setText(R.string.lock_repeat_pin);
            } else if (firstEntry.equals(pin)) {
                prefs(this).edit().putString(KEY_PIN, hash(pin)).apply();
                lastUnlockedUse = System.currentTimeMillis();
                messageView.setText(R.string.lock_pin_set);
                finish();
            } else {
                firstEntry = null;
                messageView.setText(R.string.lock_pin_mismatch);
            }
        } else if (hash(pin).equals(prefs(this).getString(KEY_PIN, null))) {
            lastUnlockedUse = System.currentTimeMillis();
            if (!verifyMode) {
                prefs(this).edit().remove(KEY_PIN).apply();
                messageView.setText(R.string.lock_turned_off);
            }
            finish();
        } else {
            messageView.setText(R.string.lock_wrong_pin);
        }
    }

    @Override
    public void onBackPressed() {
        if (verifyMode) {
            // the app stays locked: leave it instead of showing what is behind
            moveTaskToBack(true);
        } else {
            super.onBackPressed();
        }
    }
}
