/*
 * Builds its content in onCreate: a padded vertical column holding the text and a submit button.
 * The text given to the constructor is shown when the dialog is created, and updateContent can
 * change it before or after that. Submit stores the flag and closes the dialog.
 */
package com.ralrobex.spaceplus.main.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apps.go.clean.boost.master.R;

/**
 * The test prompt of the main screen: it shows the screen's figures (ScreenUtil.getScreenInfo)
 * and, once submitted, stores "isSubmit" in the "show_dialog" preferences so that it is not
 * shown again.
 */
public class PromptDialog extends Dialog {

    private final Activity activity;
    private TextView contentView;
    private String content;

    public PromptDialog(Activity activity, String content) {
        super(activity);
        this.activity = activity;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.main_prompt_title);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to pixels; at density 2.0 this is 32 px.
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        contentView = new TextView(activity);
        contentView.setText(content);
        root.addView(contentView);
        Button submit = new Button(activity);
        submit.setText(R.string.main_prompt_submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag lives in the activity's "show_dialog" preferences; apply writes it in
                // the background.
                SharedPreferences preferences = activity.getSharedPreferences("show_dialog", Context.MODE_PRIVATE);
                preferences.edit().putBoolean("isSubmit", true).apply();
                dismiss();
            }
        });
        root.addView(submit);
        setContentView(root);
    }

    public void updateContent(String content) {
        this.content = content;
        // Before onCreate there is no TextView yet; the stored content is then applied in
        // onCreate.
        if (contentView != null) {
            contentView.setText(content);
        }
    }
}
