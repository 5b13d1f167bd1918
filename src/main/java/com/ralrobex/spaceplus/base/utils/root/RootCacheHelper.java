package com.ralrobex.spaceplus.base.utils.root;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * File work that needs root, through the su command: listing the dalvik-cache, sizing and
 * deleting paths this app cannot reach. Without an su binary every call is refused.
 */
public class RootCacheHelper {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su"};
    private static final String DALVIK_CACHE = "/data/dalvik-cache";

    private static final RootCacheHelper instance = new RootCacheHelper();

    public static RootCacheHelper getInstance() {
        return instance;
    }

    /** Whether an su binary is there. */
    public boolean isAvailable() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /** Whether root may be used for cleaning. */
    public boolean isRootEnabled() {
        return isAvailable();
    }

    /** The files in the dalvik-cache (and its ABI folders); empty without root. */
    public ArrayList<String> getDalvikCacheFiles() {
        ArrayList<String> files = new ArrayList<>();
        if (!isAvailable()) {
            return files;
        }
        for (String line : run("find " + DALVIK_CACHE + " -type f")) {
            if (line.startsWith("/")) {
                files.add(line.trim());
            }
        }
        return files;
    }

    /** The size of a file read through root; 0 when unknown. */
    public long getFileSize(String path) {
        if (!isAvailable()) {
            return 0;
        }
        List<String> out = run("stat -c %s " + quote(path));
        try {
            return out.isEmpty() ? 0 : Long.parseLong(out.get(0).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Deletes a path through root; true when it is gone. */
    public boolean deleteWithRoot(String path) {
        if (!isAvailable() || path == null) {
            return false;
        }
        run("rm -rf " + quote(path));
        return run("[ -e " + quote(path) + " ] || [ -L " + quote(path) + " ] || echo gone").contains("gone");
    }

    /**
     * The package a dalvik-cache file belongs to: "data@app@com.a.b-1@base.apk@classes.dex" gives
     * "com.a.b"; null for files of no app.
     */
    public static String packageOfDalvikCache(String path) {
        String name = new File(path).getName();
        int i = name.indexOf("@app@");
        if (i < 0) {
            return null;
        }
        String rest = name.substring(i + 5);
        int end = rest.length();
        for (char c : new char[]{'-', '@'}) {
            int j = rest.indexOf(c);
            if (j >= 0 && j < end) {
                end = j;
            }
        }
        return end > 0 ? rest.substring(0, end) : null;
    }

    private static String quote(String s) {
        return "'" + s.replace("'", "'\\''") + "'";
    }

    private static List<String> run(String command) {
        List<String> lines = new ArrayList<>();
        try {
            Process p = Runtime.getRuntime().exec(new String[]{"su", "-c", command});
            try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
                String line;
                while ((line = r.readLine()) != null) {
                    lines.add(line);
                }
            }
            p.waitFor();
        } catch (Exception e) {
            // no root
        }
        return lines;
    }
}
