/*
 * Keeps antivirus settings in a private SharedPreferences file that is opened on first use and
 * then reused. The ignore list is stored as one JSON string built by AntiVirusInfo and parsed
 * again on each read, so every getIgnoreList call returns a new list.
 */
package com.ralrobex.spaceplus.antivirus.sdkwrapper;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.util.PrefUtil;

import java.util.ArrayList;

public class AntivirusPrefs {

    private static SharedPreferences prefs;

    private static SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = SpaceApplication.getContext().getSharedPreferences("space_antivirus_config_sp_name", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /**
     * 保存上次是否点击过杀毒
     */
    public static void setLastAntivirusClick(boolean is){
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean("last_antiVirus_click",is);
        PrefUtil.apply(editor);
    }


    /**
     * The ignored threats, never null.
     */
    public static ArrayList<AntiVirusInfo> getIgnoreList() {
        // A missing key reads as "", which parses to null and is turned into an empty list.
        ArrayList<AntiVirusInfo> list = AntiVirusInfo.gsonStringToList(getPrefs().getString("antivirus_ignore_list", ""));
        return list != null ? list : new ArrayList<AntiVirusInfo>();
    }

    public static void setIgnoreList(ArrayList<AntiVirusInfo> list) {
        SharedPreferences.Editor editor = getPrefs().edit();
        // A null or empty list is stored as "", so it reads back as an empty list.
        editor.putString("antivirus_ignore_list", AntiVirusInfo.toGsonString(list));
        PrefUtil.apply(editor);
    }
}
