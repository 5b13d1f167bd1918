/*
 * Shows the shortcut settings screen with an add button. The button asks ShortcutHelper to create
 * a shortcut; once the helper's callback fires, the screen records the added state, disables the
 * button and swaps in the done icon. If ShortcutHelper already reports the shortcut as added when
 * the screen opens, the button starts disabled with that icon. Page views, the add action and the
 * stay time are reported as analytics events.
 */
package com.ralrobex.spaceplus.boost;

import com.apps.go.clean.boost.master.R;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ralrobex.spaceplus.base.BaseActivity;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageEvent;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageTimeEvent;
import com.ralrobex.spaceplus.boost.accessibility.ShortcutHelper;

public class ShortCutListActivity extends BaseActivity {

    private ImageView addButton;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.boost_activity_shortcut_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        initAddButton();
        PageEvent pageEvent = new PageEvent("5004",
		        "5010", "", "1");
        DataReporter.getInstance().report(pageEvent);
        setPageTitle(R.string.boost_setting_currency_shortcut);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

    private void initAddButton() {
        addButton = (ImageView) findViewById(R.id.image_add);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback routes to onShortcutAdded; canImplCallback returns false as it
                // stands.
                ShortcutHelper.getInstance().addShortcutWithCallback(new AddShortcutCallBack() {
                    @Override
                    public void onCallback() {
                        onShortcutAdded();
                    }

                    @Override
                    public boolean canImplCallback() {
                        return false;
                    }
                });
            }
        });
        // Checked after the listener is set, so an already added shortcut leaves a disabled button
        // whose listener cannot fire.
        if (ShortcutHelper.isAdded(ShortcutHelper.KEY_SHORTCUT_ADDED)) {
            addButton.setEnabled(false);
            showAddedIcon();
        }
    }


    /**
     * Saves state and marks the shortcut added through ShortcutHelper, then disables the button so
     * the add cannot repeat on this screen.
     */
    final void onShortcutAdded() {
        ShortcutHelper.getInstance().saveState();
        addButton.setEnabled(false);
        showAddedIcon();
        ShortcutHelper.markAdded();
        PageEvent pageEvent = new PageEvent("5004",
                        "5010", "1",
                            "6", "120");//add shortcut
        DataReporter.getInstance().report(pageEvent);
    }

    private void showAddedIcon() {
        addButton.setImageResource(R.drawable.boost_onetab_right);
    }

    /**
     * Adds a stay-time event, built from the base class's getStayTime, on top of the base report.
     */
    @Override
    protected void reportPageTime() {
        super.reportPageTime();
        PageTimeEvent event = new PageTimeEvent("5004",
                "5010", String.valueOf(getStayTime()));
        DataReporter.getInstance().report(event);
    }
}
