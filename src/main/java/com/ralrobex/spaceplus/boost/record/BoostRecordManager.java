package com.ralrobex.spaceplus.boost.record;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.ralrobex.spaceplus.boost.engine.data.ProcessModel;
import com.ralsadex.mig.commonframework.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The boost white list (package and label) and each app's boost record: what the user last chose
 * for it in the boost list (RECORD_UNCHECKED or RECORD_CHECKED), or RECORD_WHITE_LIST while it
 * is white-listed.
 */
public class BoostRecordManager {
    public static final int RECORD_NONE = 0;
    public static final int RECORD_UNCHECKED = 1;
    public static final int RECORD_CHECKED = 2;
    public static final int RECORD_WHITE_LIST = 3;

    private static final String PREF_WHITE_LIST = "bst_white_list";
    private static final String PREF_RECORDS = "bst_records";

    private static final BoostRecordManager instance = new BoostRecordManager();

    public static BoostRecordManager getInstance() {
        return instance;
    }

    private static SharedPreferences prefs(String name) {
        return BaseApplication.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public int getBoostRecord(String packageName) {
        if (isWhiteListed(packageName)) {
            return RECORD_WHITE_LIST;
        }
        return prefs(PREF_RECORDS).getInt(packageName, RECORD_NONE);
    }

    /**
     * Records the user's choice and returns the memory in KB that the app gives back when
     * boosted: its size when checked, else 0.
     */
    public int updateChecked(ProcessModel model, boolean checked) {
        prefs(PREF_RECORDS).edit().putInt(model.getPackageName(), checked ? RECORD_CHECKED : RECORD_UNCHECKED).apply();
        return checked ? (int) (model.getMemorySize() / 1024) : 0;
    }

    public boolean isWhiteListed(String packageName) {
        return packageName != null && prefs(PREF_WHITE_LIST).contains(packageName);
    }

    public void addToWhiteList(String packageName, String label) {
        prefs(PREF_WHITE_LIST).edit().putString(packageName, label == null ? packageName : label).apply();
    }

    public void removeFromWhiteList(ProcessModel model) {
        prefs(PREF_WHITE_LIST).edit().remove(model.getPackageName()).apply();
    }

    /**
     * The white-listed apps by label; an app no longer installed is left out.
     */
    public List<ProcessModel> getWhiteList() {
        PackageManager pm = BaseApplication.getContext().getPackageManager();
        List<ProcessModel> list = new ArrayList<ProcessModel>();
        for (Map.Entry<String, ?> entry : prefs(PREF_WHITE_LIST).getAll().entrySet()) {
            ApplicationInfo info;
            try {
                info = pm.getApplicationInfo(entry.getKey(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                continue;
            }
            ProcessModel model = new ProcessModel(entry.getKey(), String.valueOf(entry.getValue()));
            model.type = (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0 ? ProcessModel.TYPE_SYSTEM : ProcessModel.TYPE_USER;
            model.ignored = true;
            model.inProcessWhiteList = true;
            list.add(model);
        }
        return list;
    }
}
