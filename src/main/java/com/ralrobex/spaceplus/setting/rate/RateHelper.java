package com.ralrobex.spaceplus.setting.rate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.spaceplus.base.utils.CommonUtils;

/**
 * The rate dialog of the main screen: "rate now" opens the app's store page and stops the asking.
 * build() gives the dialog only when RateManager says it is time; prepare() gives it always.
 */
public class RateHelper {

    private final Activity activity;
    private AlertDialog dialog;

    public RateHelper(Activity activity) {
        this.activity = activity;
    }

    public RateHelper prepare() {
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.setting_rate_title)
                .setMessage(R.string.setting_rate_message)
                .setPositiveButton(R.string.setting_rate_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        RateManager.setRated();
                        CommonUtils.openStorePage(activity);
                    }
                })
                .setNegativeButton(R.string.setting_rate_later, null)
                .create();
        return this;
    }

    /** The dialog, or null when it is not the moment to ask. */
    public RateHelper build() {
        if (activity == null || activity.isFinishing() || !RateManager.isRateTime()) {
            return null;
        }
        return prepare();
    }

    public void show() {
        if (dialog != null && !activity.isFinishing()) {
            dialog.show();
            RateManager.markShown();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
