/*
 * Shows a full-screen notice that points the user to a screen lock feature from one of several
 * scenes, with a "never notice" checkbox and cancel and look-up buttons. The scene extra selects
 * the message text, the static pageCode used for click reports and the scene code sent with
 * ScreenLockEvent. Look-up opens ChargingLockOpenActivity with the same scene, while cancel only
 * reports and closes. The notice finishes as soon as it stops and hides itself before finishing,
 * so it never stays in the back stack.
 */
package com.ralrobex.spaceplus.screenlock.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrobex.spaceplus.base.BaseActivity;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageEvent;
import com.ralrobex.spaceplus.screenlock.ScreenLockDrawables;
import com.ralrobex.spaceplus.screenlock.ScreenLockIds;
import com.ralrobex.spaceplus.screenlock.ScreenLockLayoutIds;
import com.ralrobex.spaceplus.screenlock.ScreenLockStrings;
import com.ralrobex.spaceplus.screenlock.a.ScreenLockSettings;
import com.ralrobex.spaceplus.screenlock.entity.ScreenLockEvent;

/**
 * 开启功能提示
 */
public class FunctionNoticeActivity extends BaseActivity {
    int scene;
    /**
     * Static, so it keeps whatever the last instance set; for scenes other than 1, 3 and 4
     * resolvePageCode leaves it unchanged, and while it is still null reportClick sends nothing.
     */
    public static String pageCode;

    final int checkedIcon = ScreenLockDrawables.screenlock_checked;
    final int uncheckedIcon = ScreenLockDrawables.screenlock_uncheck;
    /**
     * Toggled by ignoreButton; the setting is saved only when the user then taps cancel or
     * look-up.
     */
    boolean ignoreChecked = false;

    private TextView titleView;
    private TextView messageView;
    ImageView ignoreIcon;
    private TextView ignoreText;
    private View ignoreButton;
    private TextView cancelButton;
    private TextView confirmButton;

    /**
     * Nothing is started while ChargingLockOpenActivity is showing, so the notice does not appear
     * on top of the guide it leads to; the new-task flag lets it start from a non-activity
     * context.
     */
    public static void launch(Context context, int scene) {
        if (!ChargingLockOpenActivity.isShowing) {
            Intent intent = new Intent(context, FunctionNoticeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("scene", scene);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ScreenLockLayoutIds.screenlock_activity_funtion_notice);
        // Scene -1 means no extra was given, which selects the default message and no scene code.
        scene = getIntent().getIntExtra("scene", -1);
        resolvePageCode();

        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Posting the fade waits until the decor view has been laid out, so the background then
        // animates its alpha to 1 over 200 ms.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                ViewCompat.animate(findViewById(ScreenLockIds.background)).alpha(1.0f).setDuration(200L).start();
            }
        });
        initViews();
        // Counted every time the notice is created, including creations whose scene matches none
        // of the known values.
        ScreenLockSettings.incrementFunctionNoticeTimes(scene);

        // Click codes used in this activity: 4 when it opens, 1 for look-up, 2 for cancel and 3
        // when "never notice" was ticked.
        reportClick(4);
    }

    private void initViews() {
        titleView = (TextView) findViewById(ScreenLockIds.tv_title);
        messageView = (TextView) findViewById(ScreenLockIds.tv_message);
        ignoreIcon = (ImageView) findViewById(ScreenLockIds.iv_ignore);
        ignoreText = (TextView) findViewById(ScreenLockIds.tv_ignore);
        // The checkbox row is the icon's parent view, so a tap anywhere on the row toggles the
        // box.
        ignoreButton = (View) ignoreIcon.getParent();
        cancelButton = (TextView) findViewById(ScreenLockIds.tv_cancel);
        confirmButton = (TextView) findViewById(ScreenLockIds.tv_confirm);

        titleView.setText(ScreenLockStrings.screenlock_notice);
        messageView.setText(getMessageRes());
        ignoreIcon.setImageResource(uncheckedIcon);
        ignoreText.setText(ScreenLockStrings.screenlock_never_notice);
        cancelButton.setText(ScreenLockStrings.screenlock_cancel);
        confirmButton.setText(ScreenLockStrings.screenlock_lookup);

        ignoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ignoreChecked = !ignoreChecked;
                ignoreIcon.setImageResource(ignoreChecked ? checkedIcon : uncheckedIcon);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ignoreChecked) {
                    reportClick(3);
                    // Saved before finish() so the choice holds even if the activity is torn down
                    // right away.
                    ScreenLockSettings.setNeverShowChargingNotice(true);
                }
                reportClick(2);

                // Event "3" marks a cancel and "5" a ticked "never notice"; with a scene outside
                // 1, 3 and 4 the scene code passed in is null.
                ScreenLockEvent.report(getSceneCode(), "3", null);
                if (ignoreChecked) {
                    ScreenLockEvent.report(getSceneCode(), "5", null);
                }
                finish();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ignoreChecked) {
                    reportClick(3);
                    ScreenLockEvent.report(getSceneCode(), "5", null);
                    ScreenLockSettings.setNeverShowChargingNotice(true);
                }
                reportClick(1);

                // Passes the scene on unchanged, so the guide's report mapping sees the same
                // scene, or -1 when none was given.
                ChargingLockOpenActivity.launch(FunctionNoticeActivity.this, scene);
                finish();
            }
        });
    }

    private int getMessageRes() {
        int res;
        // Scene 4 selects the antivirus text, 3 the app lock text, and any other scene, including
        // -1, the general description.
        if (scene == 4) {
            res = ScreenLockStrings.screenlock_dialog_function_notice_antivirus;
        } else if (scene == 3) {
            res = ScreenLockStrings.screenlock_dialog_function_notice_applock;
        } else {
            res = ScreenLockStrings.screenlock_function_notice_desc;
        }
        return res;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returns true without navigating, so up does not close the notice.
        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing when the activity stops, for example when the user leaves with Home, keeps a
        // hidden notice out of the task.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void finish() {
        // Making the decor view transparent before finishing hides the notice at once.
        getWindow().getDecorView().setAlpha(0f);
        super.finish();
    }

    private void resolvePageCode() {
        if (scene == 4) {
            pageCode = "a003";
        } else if (scene == 3) {
            pageCode = "a002";
        } else if (scene == 1) {
            pageCode = "a001";
        }
    }
    private void reportClick(int clickCode) {
        if (pageCode != null) {
            PageEvent pageEvent = new PageEvent("", pageCode, "" + clickCode, "2");
            DataReporter.getInstance().report(pageEvent);
        }
    }

    /**
     * Scene 4 maps to "5", 3 to "4" and 1 to "1", the same codes
     * ChargingLockOpenActivity.getReportScene uses; any other scene returns null.
     */
    final String getSceneCode() {
        if (scene == 4) {
            return "5";
        } else if (scene == 3) {
            return "4";
        } else if (scene == 1) {
            return "1";
        }
        return null;
    }
}
