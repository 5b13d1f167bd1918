package com.ralrobex.spaceplus.junk.engine;

import android.content.Context;

import com.ralrobex.spaceplus.junk.engine.bean.APKModel;
import com.ralrobex.spaceplus.junk.engine.bean.BaseJunkBean;
import com.ralrobex.spaceplus.junk.engine.bean.ItemModel;
import com.ralrobex.spaceplus.junk.engine.bean.JunkBean;
import com.ralrobex.spaceplus.junk.engine.task.TaskResult;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Log lines of the engine: a summary of the found items and one line per cleaned item. The
 * clean lines are written to the delete log, fileDel.txt in deleteFilePath.
 */
public class JunkUtils {
    /** The folder of the delete log (with a trailing separator), set when the engine starts. */
    public static String deleteFilePath;

    /** "TYPE: count items, bytes" for each type in the list, comma separated. */
    public static String formatLog(List<BaseJunkBean> list) {
        Map<com.ralrobex.spaceplus.junk.engine.junk.JunkRequest.EM_JUNK_DATA_TYPE, long[]> byType =
                new EnumMap<>(com.ralrobex.spaceplus.junk.engine.junk.JunkRequest.EM_JUNK_DATA_TYPE.class);
        if (list != null) {
            for (BaseJunkBean bean : list) {
                long[] t = byType.get(bean.getType());
                if (t == null) {
                    t = new long[2];
                    byType.put(bean.getType(), t);
                }
                t[0]++;
                t[1] += bean.getSize();
            }
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<com.ralrobex.spaceplus.junk.engine.junk.JunkRequest.EM_JUNK_DATA_TYPE, long[]> e : byType.entrySet()) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(e.getKey()).append(": ").append(e.getValue()[0]).append(" items, ").append(e.getValue()[1]);
        }
        return sb.toString();
    }

    /** "cache PACKAGE NAME: bytes paths" of a cleaned app cache. */
    public static String formatLog(Context context, TaskResult result, JunkBean bean) {
        if (result == null || bean == null) {
            return "";
        }
        return "cache " + bean.getPackageName() + " " + bean.getName() + ": " + result.size + " " + result.paths;
    }

    /** "TYPE NAME: bytes paths" of a cleaned folder item. */
    public static String formatLog(Context context, TaskResult result, ItemModel item) {
        if (result == null || item == null) {
            return "";
        }
        return item.getType() + " " + item.getName() + ": " + result.size + " " + result.paths;
    }

    /** "apk PATH: bytes" of a cleaned APK file; empty when the result carries no APK. */
    public static String formatLog(Context context, TaskResult result) {
        if (result == null || !(result.data instanceof APKModel)) {
            return "";
        }
        return "apk " + ((APKModel) result.data).getFilePath() + ": " + result.size;
    }
}
