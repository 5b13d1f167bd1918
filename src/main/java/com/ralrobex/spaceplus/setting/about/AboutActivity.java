/*
 * Shows the app's version name and opens PrivacyActivity when the privacy row is tapped. The
 * activity is its own click listener and reacts only to that row's id.
 */
package com.ralrobex.spaceplus.setting.about;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.spaceplus.base.BaseActivity;
import com.ralrobex.spaceplus.setting.privacy.PrivacyActivity;
import com.ralrobex.spaceplus.util.AppVersionUtils;

/**
 * About the app: its name and version, and the privacy policy.
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity_about);
        setTitleText(R.string.setting_about_title);
        TextView version = (TextView) findViewById(R.id.setting_about_version);
        // The version name fills the placeholder of the version string resource.
        version.setText(getString(R.string.setting_about_version, AppVersionUtils.getVersionName()));
        findViewById(R.id.setting_about_privacy).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other view that reaches this listener is ignored.
        if (v.getId() == R.id.setting_about_privacy) {
            startActivity(new Intent(this, PrivacyActivity.class));
        }
    }
}
