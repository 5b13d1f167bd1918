/*
 * Holds a dialog's title, message, custom view and three button texts and listeners, so they can
 * be set before or after the layout exists. installContent inflates junk_dialog_alert, looks up
 * the views and replays the stored values onto them. Title, message, logo and button setters store
 * the value first and update a view only once installContent has found it. Each shown button calls
 * its listener with the matching BUTTON_* constant and then dismisses the dialog. The button
 * arrays are indexed 0 positive, 1 negative, 2 neutral.
 */
package com.ralrobex.spaceplus.junk.view.uninstall;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apps.go.clean.boost.master.R;

/**
 * Lays out a leftover popup (junk_dialog_alert): title, message, the content view and up to
 * three buttons; a button tells its listener and closes the dialog.
 */
public class MyAlertController {
    private final Context context;
    private final DialogInterface dialog;
    private final Window window;
    private CharSequence title;
    private CharSequence message;
    private boolean titleLogoVisible;
    private View view;
    /**
     * Padding for the custom view as left, top, right, bottom; null leaves the view's own padding.
     */
    private int[] viewSpacing;
    /**
     * -1 leaves the buttons' margins as the layout set them; only values of 0 or more are applied.
     */
    private int buttonMargin = -1;
    private final CharSequence[] buttonTexts = new CharSequence[3];
    private final DialogInterface.OnClickListener[] buttonListeners = new DialogInterface.OnClickListener[3];
    private final Button[] buttons = new Button[3];
    private TextView titleView;
    private TextView messageView;

    public MyAlertController(Context context, DialogInterface dialog, Window window) {
        this.context = context;
        this.dialog = dialog;
        this.window = window;
    }

    /** Index of a button: positive 0, negative 1, neutral 2. */
    private static int index(int whichButton) {
        // Any value other than positive or negative, including BUTTON_NEUTRAL and unknown codes,
        // maps to slot 2.
        switch (whichButton) {
            case DialogInterface.BUTTON_POSITIVE:
                return 0;
            case DialogInterface.BUTTON_NEGATIVE:
                return 1;
            default:
                return 2;
        }
    }

    public void installContent() {
        // The lookups below need the inflated layout, so this must come first.
        window.setContentView(R.layout.junk_dialog_alert);
        titleView = (TextView) window.findViewById(R.id.alertTitle);
        messageView = (TextView) window.findViewById(R.id.message);
        buttons[0] = (Button) window.findViewById(R.id.button1);
        buttons[1] = (Button) window.findViewById(R.id.button2);
        buttons[2] = (Button) window.findViewById(R.id.button3);
        // Replays values stored by setters called before installContent.
        setTitle(title);
        setTitleLogoVisible(titleLogoVisible);
        setMessage(message);
        if (view != null) {
            FrameLayout panel = (FrameLayout) window.findViewById(R.id.customPanel);
            // A view with a parent cannot be added again, so it is detached from any earlier
            // parent first.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            if (viewSpacing != null) {
                view.setPadding(viewSpacing[0], viewSpacing[1], viewSpacing[2], viewSpacing[3]);
            }
            panel.addView(view);
        }
        // All three slots are bound, so slots without text get hidden rather than left showing the
        // layout's defaults.
        for (int i = 0; i < 3; i++) {
            bindButton(i);
        }
    }

    private void bindButton(final int i) {
        Button button = buttons[i];
        // A slot whose button was not found in the layout is skipped.
        if (button == null) {
            return;
        }
        // Null or empty text removes the button with GONE, so it takes no space in the row.
        if (TextUtils.isEmpty(buttonTexts[i])) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setVisibility(View.VISIBLE);
        button.setText(buttonTexts[i]);
        if (buttonMargin >= 0 && button.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) button.getLayoutParams()).setMargins(buttonMargin, 0, buttonMargin, 0);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reverses index(): slot 0 gives BUTTON_POSITIVE, 1 BUTTON_NEGATIVE, 2
                // BUTTON_NEUTRAL.
                int which = i == 0 ? DialogInterface.BUTTON_POSITIVE
                        : (i == 1 ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_NEUTRAL);
                if (buttonListeners[i] != null) {
                    buttonListeners[i].onClick(dialog, which);
                }
                // The dialog closes after every click, whether or not a listener was set.
                dialog.dismiss();
            }
        });
    }

    public Button getButton(int whichButton) {
        // Null until installContent has looked the buttons up.
        return buttons[index(whichButton)];
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
    }

    /** Shows the app's icon before the title. */
    public void setTitleLogoVisible(boolean visible) {
        this.titleLogoVisible = visible;
        if (titleView != null) {
            // An icon id of 0 means the app has none; passing 0 clears the left drawable.
            titleView.setCompoundDrawablesWithIntrinsicBounds(visible && context.getApplicationInfo().icon != 0
                    ? context.getApplicationInfo().icon : 0, 0, 0, 0);
        }
    }

    public void setMessage(CharSequence message) {
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
            messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        }
    }

    public void setCustomButtonMargin(int margin) {
        // Read only in bindButton, so it affects buttons bound after this call.
        buttonMargin = margin;
    }

    public void setView(View view) {
        this.view = view;
        // Clears padding left by an earlier call of the five-argument overload.
        this.viewSpacing = null;
    }

    public void setView(View view, int left, int top, int right, int bottom) {
        this.view = view;
        this.viewSpacing = new int[]{left, top, right, bottom};
    }

    public View getView() {
        return view;
    }

    public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener, Message msg) {
        int i = index(whichButton);
        buttonTexts[i] = text;
        buttonListeners[i] = listener;
        // After installContent the button is rebound at once; before it, installContent binds it
        // from the stored text and listener.
        if (buttons[i] != null) {
            bindButton(i);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    /** Keeps the dialog within 80% of the screen's width. */
    public void adaptToScreenHeight() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Integer math multiplies first: a 1080 px wide screen gives 1080 * 8 / 10 = 864 px. Only
        // the width is changed.
        lp.width = dm.widthPixels * 8 / 10;
        window.setAttributes(lp);
    }
}
