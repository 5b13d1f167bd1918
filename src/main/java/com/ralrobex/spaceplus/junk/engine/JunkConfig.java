package com.ralrobex.spaceplus.junk.engine;

import android.content.Context;

import com.apps.go.clean.boost.master.R;
import com.ralsadex.mig.commonframework.base.BaseApplication;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The junk scan's rules, read once from res/raw/junk_rules: for each kind (temp, adv, thumb,
 * app, ...) the list of entries, each entry its tab-separated fields.
 */
public class JunkConfig {
    private static volatile JunkConfig instance;

    private final Map<String, List<String[]>> rules = new HashMap<>();

    public static JunkConfig getInstance() {
        if (instance == null) {
            synchronized (JunkConfig.class) {
                if (instance == null) {
                    instance = new JunkConfig(BaseApplication.getAppContext());
                }
            }
        }
        return instance;
    }

    JunkConfig(Context context) {
        if (context == null) {
            return;
        }
        try (InputStream in = context.getResources().openRawResource(R.raw.junk_rules);
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] fields = line.split("\t");
                if (fields.length < 2) {
                    continue;
                }
                List<String[]> list = rules.get(fields[0]);
                if (list == null) {
                    list = new ArrayList<>();
                    rules.put(fields[0], list);
                }
                String[] entry = new String[fields.length - 1];
                System.arraycopy(fields, 1, entry, 0, entry.length);
                list.add(entry);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The entries of one kind; empty when the kind has none. */
    public List<String[]> getEntries(String key) {
        List<String[]> list = rules.get(key);
        return list == null ? Collections.<String[]>emptyList() : list;
    }

    /** Whether an entry of the kind has value as its first field (ignoring case). */
    public boolean hasValue(String key, String value) {
        if (value == null) {
            return false;
        }
        String v = value.toLowerCase(Locale.US);
        for (String[] entry : getEntries(key)) {
            if (entry[0].toLowerCase(Locale.US).equals(v)) {
                return true;
            }
        }
        return false;
    }

    /** Whether an entry of any kind has value as its first field (ignoring case). */
    public boolean hasAnyValue(String value) {
        for (String key : rules.keySet()) {
            if (hasValue(key, value)) {
                return true;
            }
        }
        return false;
    }
}
