package com.ralrobex.spaceplus.util.hash;

import com.ralsadex.framework.crypt.MD5;

import java.util.Locale;

/**
 * MD5 of a text as 32 lower-case hex characters; "" for null or empty text.
 */
public class Md5Util {

    public static String md5(String text) {
        byte[] digest = text == null ? null : MD5.encode(text);
        if (digest == null) {
            return "";
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format(Locale.US, "%02x", b & 0xff));
        }
        return hex.toString();
    }
}
