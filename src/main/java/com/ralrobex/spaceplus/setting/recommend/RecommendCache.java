/*
 * Stores recommendation cards in a private SharedPreferences file that is opened lazily from the
 * application context. Each card type gets its own string set, and each entry in that set is one
 * RecommendDisplayBean serialized with Gson. A long timestamp is also kept through the PrefsBase
 * helpers. One shared instance is handed out through double-checked locking.
 */
package com.ralrobex.spaceplus.setting.recommend;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.main.prefs.PrefsBase;
import com.ralrobex.spaceplus.setting.recommend.bean.RecommendDisplayBean;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RecommendCache extends PrefsBase{
    private SharedPreferences prefs;
    private static volatile RecommendCache instance = null;
    private RecommendCache() {
    }

    @Override
    public SharedPreferences getPrefs() {
        // Opened the first time any read or write needs it, and reused by every later call.
        if (prefs == null) {
            prefs = SpaceApplication.getContext().getSharedPreferences("clean_recommend", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static RecommendCache getInstance() {
        // The volatile field and the second null check inside the lock mean only one instance is
        // created, even when threads race on first use.
        if (instance == null) {
            synchronized (RecommendCache.class) {
                if (instance == null) {
                    instance = new RecommendCache();
                }
            }
        }
        return instance;
    }

    public long getLastRefreshTime() {
        return getLong2("10002", 0);
    }

    public void setLastRefreshTime(long time) {
        putLong("10002", time);
    }

    /**
     * The key is the prefix joined with the type, so type 3 is stored under key_cfg_common3.
     * Because a set is stored, card order is lost, and beans with identical JSON collapse into one
     * entry. A null list gives a null set, which is passed straight to putStringSet.
     */
    public void saveCards(int cardType, List<RecommendDisplayBean> cards) {
        SharedPreferences.Editor editor = getPrefs().edit();
        Set<String> set = toJsonSet(cards);
        editor.putStringSet("key_cfg_common" + cardType, set);
        editor.apply();
    }

    /**
     * Returns null when nothing is stored for the type. Otherwise the beans come back in the set's
     * iteration order, not in the order they were saved.
     */
    public ArrayList<RecommendDisplayBean> loadCards(int cardType) {
        Set<String> set = getPrefs().getStringSet("key_cfg_common" + cardType, null);
        ArrayList<RecommendDisplayBean> cards = fromJsonSet(set);
        return cards;
    }

    private Set<String> toJsonSet(List<RecommendDisplayBean> beans) {
        Set<String> set = null;
        if (beans == null) {
            return set;
        }
        set = new HashSet<String>(beans.size());
        Gson gson = new GsonBuilder().create();
        for (RecommendDisplayBean bean : beans) {
            set.add(gson.toJson(bean));
        }
        return set;
    }

    private ArrayList<RecommendDisplayBean> fromJsonSet(Set<String> jsonSet) {
        ArrayList<RecommendDisplayBean> beans = null;
        if (jsonSet == null) {
            return beans;
        }
        beans = new ArrayList<RecommendDisplayBean>(jsonSet.size());
        Gson gson = new GsonBuilder().create();
        for (String json : jsonSet) {
            beans.add(gson.fromJson(json, RecommendDisplayBean.class));
        }
        return beans;
    }
}
