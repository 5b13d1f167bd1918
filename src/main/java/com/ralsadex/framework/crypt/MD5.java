/*
 * Computes MD5 digests of streams, strings and byte arrays, returning either the full 16 bytes or,
 * in the encode16 variants, the middle 8. Each call obtains its own digest from getMessageDigest,
 * which clones one lazily created prototype, so concurrent callers never share digest state. Null
 * or empty strings and arrays yield null without hashing, and an unavailable algorithm surfaces as
 * IllegalAccessError.
 */
package com.ralsadex.framework.crypt;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralsadex.framework.log.NLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class MD5 {
    /**
     * One MessageDigest is created lazily; every call gets its own copy of it.
     */
    private static MessageDigest md5 = null;

    /**
     * Synchronized so that concurrent first calls create the prototype only once; returns null
     * only when the algorithm cannot be obtained.
     */
    private static synchronized MessageDigest getMessageDigest() {
        if (md5 == null) {
            try {
                md5 = MessageDigest.getInstance("md5");
            } catch (NoSuchAlgorithmException e) {
                if (DebugUtils.isDebug())
                    NLog.printStackTrace(e);
                return null;
            }
        }

        try {
            // If the provider's digest cannot be cloned, a fresh instance is created on every call
            // instead.
            return (MessageDigest) md5.clone();
        } catch (CloneNotSupportedException e) {
            try {
                return MessageDigest.getInstance("md5");
            } catch (NoSuchAlgorithmException ex) {
                return null;
            }
        }
    }

    /**
     * Reads the stream to its end in 1024-byte chunks, and DigestInputStream feeds every byte to
     * the digest; the buffer contents are discarded. Returns null on a read error. An empty stream
     * still yields the digest of zero bytes.
     */
    public static byte[] encode(InputStream is) {
        MessageDigest dg = getMessageDigest();
        if (dg == null)
            throw new IllegalAccessError("no md5 algorithm");

        DigestInputStream dgis = null;
        byte[] buffer = new byte[1024];
        try {
            dgis = new DigestInputStream(is, dg);
            while (dgis.read(buffer) >= 0);
        } catch (IOException e) {
            if (DebugUtils.isDebug())
                NLog.printStackTrace(e);
            return null;
        } finally {
            // Closing the DigestInputStream also closes the caller's stream, on success and on
            // failure alike.
            if (dgis != null) {
                try {
                    dgis.close();
                } catch (IOException exception) {

                }
            }
        }

        // Reached only after the whole stream was read without error; digest() finishes the hash
        // and resets dg.
        return dg.digest();
    }

    public static byte[] encode(String input) {
        byte[] hashed = null;
        if (input != null && input.length() != 0) {
            MessageDigest dg = getMessageDigest();
            if (dg == null)
                throw new IllegalAccessError("no md5 algorithm");

            // getBytes() uses the platform default charset, so the same text can hash differently
            // where defaults differ; the overload that takes an encoding fixes the charset.
            hashed = dg.digest(input.getBytes());
        }

        return hashed;
    }

    /**
     * Same hash as encode(String), but keeps only bytes 4 through 11, the middle half of the
     * 16-byte digest.
     */
    public static byte[] encode16(String input) {
        byte[] hashed = null;
        if (input != null && input.length() != 0) {
            MessageDigest dg = getMessageDigest();
            if (dg == null)
                throw new IllegalAccessError("no md5 algorithm");

            byte[] digest = dg.digest(input.getBytes());
            hashed = new byte[8];
            // Example: digest bytes d0 to d15 become d4 to d11.
            System.arraycopy(digest, 4, hashed, 0, 8);
        }

        return hashed;
    }

    /**
     * An unknown charset name throws UnsupportedEncodingException before any hashing happens.
     */
    public static byte[] encode(String input, String encoding)
            throws UnsupportedEncodingException {
        byte[] hashed = null;
        if (input != null && input.length() != 0) {
            MessageDigest dg = getMessageDigest();
            if (dg == null)
                throw new IllegalAccessError("no md5 algorithm");

            hashed = dg.digest(input.getBytes(encoding));
        }

        return hashed;
    }

    public static byte[] encode16(String input, String encoding)
            throws UnsupportedEncodingException {
        byte[] hashed = null;
        if (input != null && input.length() != 0) {
            MessageDigest dg = getMessageDigest();
            if (dg == null)
                throw new IllegalAccessError("no md5 algorithm");

            byte[] digest = dg.digest(input.getBytes(encoding));
            hashed = new byte[8];
            System.arraycopy(digest, 4, hashed, 0, 8);
        }

        return hashed;
    }

    /**
     * An empty array returns null rather than the digest of zero bytes.
     */
    public static byte[] encode(byte[] input) {
        byte[] hashed = null;
        if (input != null && input.length != 0) {
            MessageDigest dg = getMessageDigest();
            if (dg == null)
                throw new IllegalAccessError("no md5 algorithm");

            hashed = dg.digest(input);
        }

        return hashed;
    }

    public static byte[] encode16(byte[] input) {
        byte[] hashed = null;
        if (input != null && input.length != 0) {
            MessageDigest dg = getMessageDigest();
            if (dg == null)
                throw new IllegalAccessError("no md5 algorithm");

            byte[] digest = dg.digest(input);
            hashed = new byte[8];
            System.arraycopy(digest, 4, hashed, 0, 8);
        }

        return hashed;
    }
}
