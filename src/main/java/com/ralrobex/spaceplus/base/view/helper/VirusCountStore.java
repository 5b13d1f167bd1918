/*
 * Persists the last virus count in the default shared preferences under one fixed key.
 */
package com.ralrobex.spaceplus.base.view.helper;

import android.preference.PreferenceManager;

import com.ralrobex.spaceplus.app.SpaceApplication;

public class VirusCountStore {

    public static void setVirusCount(int virusCount){
        // Negative counts are rejected so that -1 can mean no stored record.
        if(virusCount < 0) throw new IllegalStateException("virus count must >= 0");
        PreferenceManager.getDefaultSharedPreferences(SpaceApplication.getContext())
                .edit()
                .putInt("antivirus_count_record", virusCount)
                .apply();
    }

    public static int getVirusCount(){
        // Returns -1 until a count has been saved.
        return PreferenceManager.getDefaultSharedPreferences(SpaceApplication.getContext()).getInt("antivirus_count_record", -1);
    }
}
