/*
 * Lists language names beside a parallel array of language codes, matched by index, and checks the
 * row whose code is stored. A tap stores that code and runs LanguageSettings.install again so the
 * application's resources switch. It then relaunches SettingActivity and closes this screen.
 */
package com.ralrobex.spaceplus.setting.multilanguage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.spaceplus.base.BaseActivity;
import com.ralrobex.spaceplus.setting.SettingActivity;
import com.ralrobex.spaceplus.util.ActivityLauncher;

import java.util.Arrays;

/**
 * The app's languages (the first follows the system). Picking one stores it, applies it and opens
 * the settings again in that language.
 */
public class MultiLanguageActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    ListView languageList;
    String[] codes;

    /**
     * Opens this screen through ActivityLauncher, passing the page entry and back key along.
     */
    public static void launch(Activity activity, String pageEntry, String backKey) {
        ActivityLauncher.start(activity, MultiLanguageActivity.class, pageEntry, backKey);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity_language);
        setTitleText(R.string.setting_language);
        codes = getResources().getStringArray(R.array.setting_language_codes);
        String[] names = getResources().getStringArray(R.array.setting_language_names);
        languageList = (ListView) findViewById(R.id.setting_language_list);
        languageList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        languageList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, names));
        // A stored code that is not in the array gives -1, so the first row is checked instead.
        int checked = Arrays.asList(codes).indexOf(LanguageSettings.getLanguage(this));
        languageList.setItemChecked(checked < 0 ? 0 : checked, true);
        languageList.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes codes directly, so both arrays must keep the same order and length.
        LanguageSettings.setLanguage(this, codes[position]);
        LanguageSettings.install(getApplication());
        // the settings screen below is made again, in the new language
        Intent intent = new Intent(this, SettingActivity.class);
        // With CLEAR_TOP, an existing SettingActivity and any screen above it are finished, and a
        // new one is created under the new locale.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ActivityLauncher.launch(this, intent, SettingActivity.class.getName(), pageConfig.pageEntry,
                "", getClass().getName(), -1);
        finish();
    }
}
