package com.ralrobex.spaceplus.util.digest;

import com.ralsadex.framework.crypt.MD5;

/**
 * Message digests of texts.
 */
public class MessageDigestUtil {

    /** The 16 bytes of the text's MD5; null for null or empty text. */
    public static byte[] md5(String text) {
        return MD5.encode(text);
    }
}
