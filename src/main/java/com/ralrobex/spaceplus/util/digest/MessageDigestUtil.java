package com.ralrobex.spaceplus.util.digest;

import com.ralsadex.framework.crypt.MD5;

/**
 * Message digests of text.
 */
public class MessageDigestUtil {
    /** The MD5 digest of the text's bytes. */
    public static byte[] md5(String text) {
        return MD5.encode(text);
    }
}
