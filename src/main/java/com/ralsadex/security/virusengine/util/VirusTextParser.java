/*
 * Maps a comma-separated list of codes to string resource ids through two fixed tables, one for
 * descriptions and one for suggestions. Both tables are filled once in the static block and are
 * only read afterwards. Both public entry points hand their table to one shared parser.
 */
package com.ralsadex.security.virusengine.util;

import android.content.Context;
import android.text.TextUtils;

import com.apps.go.clean.boost.master.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns the comma-separated text codes of a signature (ScanInfo.virusDescription / virusSuggest)
 * into string resource ids, in the order given. Unknown codes are skipped.
 */
public class VirusTextParser {

    private static final Map<String, Integer> DESCRIPTIONS = new HashMap<>();
    private static final Map<String, Integer> SUGGESTIONS = new HashMap<>();

    static {
        DESCRIPTIONS.put("privacy", R.string.antivirus_desc_privacy);
        DESCRIPTIONS.put("sms", R.string.antivirus_desc_sms);
        DESCRIPTIONS.put("ads", R.string.antivirus_desc_ads);
        DESCRIPTIONS.put("payment", R.string.antivirus_desc_payment);
        DESCRIPTIONS.put("download", R.string.antivirus_desc_download);
        DESCRIPTIONS.put("test", R.string.antivirus_desc_test);
        SUGGESTIONS.put("uninstall", R.string.antivirus_suggest_uninstall);
        SUGGESTIONS.put("permission", R.string.antivirus_suggest_permission);
        SUGGESTIONS.put("source", R.string.antivirus_suggest_source);
    }

    public static List<Integer> parseDescription(Context context, String codes) {
        return parse(DESCRIPTIONS, codes);
    }

    public static List<Integer> parseSuggest(String codes) {
        return parse(SUGGESTIONS, codes);
    }

    private static List<Integer> parse(Map<String, Integer> table, String codes) {
        List<Integer> result = new ArrayList<>();
        // A null or empty input gives an empty list, never null, so callers can iterate the result
        // without a check.
        if (TextUtils.isEmpty(codes)) {
            return result;
        }
        // Each piece is trimmed before the lookup, and matches keep the input order. For example,
        // " sms, ads ,foo" yields the ids for sms and ads, and foo is dropped. A repeated code
        // such as "sms,sms" adds its id twice.
        for (String code : codes.split(",")) {
            Integer resId = table.get(code.trim());
            if (resId != null) {
                result.add(resId);
            }
        }
        return result;
    }
}
