/*
 * Fills three text views with the total size cleaned, the junk item count and the size the last
 * scan found to clean. All three are read again each time the screen resumes.
 */
package com.ralrobex.spaceplus.setting.history;

import android.os.Bundle;
import android.text.format.Formatter;
import android.widget.TextView;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.spaceplus.base.BaseActivity;
import com.ralrobex.spaceplus.junk.bean.JunkStatistics;
import com.ralrobex.spaceplus.junk.cleanmgr.JunkSizeHelper;

/**
 * The cleaning history: the size cleaned in all, how many junk items that was, and what the last
 * scan found to clean.
 */
public class HistoryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity_history);
        setTitleText(R.string.setting_history_title);
    }

    /**
     * Reading here rather than in onCreate lets the figures update when the user comes back after
     * cleaning.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((TextView) findViewById(R.id.setting_history_cleaned))
                .setText(Formatter.formatFileSize(this, JunkSizeHelper.getCleanedSize(this)));
        ((TextView) findViewById(R.id.setting_history_items))
                .setText(String.valueOf(JunkStatistics.getInstance().getJunkCount()));
        ((TextView) findViewById(R.id.setting_history_cleanable))
                .setText(Formatter.formatFileSize(this, JunkSizeHelper.getCleanableSize(this)));
    }
}
