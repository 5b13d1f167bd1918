/*
 * Compresses and decompresses zlib data with the JDK deflater and inflater streams, over byte
 * arrays, input streams and output streams. The byte-array compress builds on its OutputStream
 * variant, and the byte-array uncompress overloads funnel into the four-argument one that writes
 * to an OutputStream. Stream copies loop over a fixed buffer until read returns -1. Compress
 * variants close the deflate stream, which finishes the zlib data and also closes the stream it
 * wraps.
 */
package com.ralsadex.framework.util;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralsadex.framework.log.NLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

/**
 * Zlib压缩/解压缩工具类
 */
public class ZlibUtil {

    /**
     * Compresses bytes from offset to offset+length fully in memory and returns the finished zlib
     * data.
     */
    public static byte[] compress(byte[] bytes, int offset, int length) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        compress(bytes, offset, length, baos);
        return baos.toByteArray();
    }

    public static byte[] compress(InputStream is) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DeflaterOutputStream zfos = new DeflaterOutputStream(baos);
        int t;
        byte[] buf = new byte[4098];
        try {
            // Reads until end of stream; zero-length reads are skipped rather than written, and
            // the input stream is left open.
            for (; (t = is.read(buf)) >= 0; ) {
                if (t > 0) {
                    zfos.write(buf, 0, t);
                }
            }
        } finally {
            // Closing is what writes the end of the deflate data, so toByteArray has to run after
            // it.
            zfos.close();
        }
        return baos.toByteArray();
    }

    /**
     * @return 读入的原始字节数
     */
    public static int compress(InputStream is, OutputStream os) throws IOException {
        // Counts uncompressed bytes read from is, not compressed bytes written to os.
        int totalLength = 0;
        DeflaterOutputStream zfos = new DeflaterOutputStream(os);
        byte[] buf = new byte[4098];
        try {
            int t = 0;
            for (; (t = is.read(buf)) >= 0; ) {
                if (t > 0) {
                    zfos.write(buf, 0, t);
                    totalLength += t;
                }
            }
        } finally {
            // Also closes the caller's os, since closing a DeflaterOutputStream closes the stream
            // it wraps.
            zfos.close();
        }
        return totalLength;
    }

    public static void compress(byte[] bytes, int offset, int length, OutputStream os)
            throws IOException {
        DeflaterOutputStream dos = new DeflaterOutputStream(os);
        try {
            dos.write(bytes, offset, length);
        } finally {
            // Closing here also closes os, so the caller cannot write more to it afterwards.
            dos.close();
        }
    }

    /**
     * @return null if nothing was uncompressed
     */
    public static byte[] uncompress(byte[] data, int offset, int length) throws IOException {
        int ret = 0;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ret = uncompress(data, offset, length, baos);
        // A range that falls outside data also yields 0 and so null, e.g. data of length 10 with
        // offset 4 and length 8 would need 12 bytes.
        return ret > 0 ? baos.toByteArray() : null;
    }

    /**
     * 解压缩
     *
     * @param data Zlib压缩字节流
     * @return 原始字节流, 输入为空或没有解压出数据时返回null
     */
    public static byte[] uncompress(byte[] data) throws IOException {
        if (null == data || 0 == data.length) {
            return null;
        }
        return uncompress(data, 0, data.length);
    }

    /**
     * @return 已经解压的数据字节数
     */
    public static int uncompress(byte[] data, int offset, int length, OutputStream os)
            throws IOException {
        int total = 0;
        // Returns 0 without reading when data is null or the slice would run past its end.
        if (data == null || data.length < offset + length) {
            return total;
        }

        InflaterInputStream fin = new InflaterInputStream(new ByteArrayInputStream(
                data, offset, length));
        byte[] buf = new byte[2048];
        try {
            int t = 0;
            for (; (t = fin.read(buf)) >= 0; ) {
                os.write(buf, 0, t);
                total += t;
            }
        } finally {
            // Closing only releases the in-memory input; os stays open for the caller.
            fin.close();
        }
        return total;
    }

    /**
     * @return 已经解压的数据字节数, 解压出错时返回0
     */
    public static int uncompress(byte[] data, byte[] outBuf) {
        int total = 0;
        // A null or empty output buffer returns 0 without inflating anything.
        if (outBuf == null || outBuf.length == 0) {
            return total;
        }

        InflaterInputStream fin = new InflaterInputStream(new ByteArrayInputStream(data));
        byte[] buf = new byte[2048];
        try {
            int t = 0;
            // Stops once outBuf is full and drops any remaining output: with a 3000-byte outBuf, a
            // first read of 2048 fills bytes 0 to 2047 and the next copy takes at most 952.
            for (; total < outBuf.length && (t = fin.read(buf)) >= 0; ) {
                int cpSize = Math.min(t, outBuf.length - total);
                System.arraycopy(buf, 0, outBuf, total, cpSize);
                total += cpSize;
            }
        } catch (IOException e) {
            // A read error resets the count to 0 even though outBuf may already hold partial data.
            total = 0;
            if (DebugUtils.isDebug()) {
                NLog.printStackTrace(e);
            }
        } finally {
            try {
                fin.close();
            } catch (IOException e) {

            }
        }
        return total;
    }

    /**
     * 解压流
     *
     * @param is 输入流
     * @param os 输出流
     * @return 解压出的字节数
     */
    public static int uncompress(InputStream is, OutputStream os)
            throws IOException {
        int totalLength = 0;
        InflaterInputStream fin = new InflaterInputStream(is);
        byte[] memory = new byte[2048];
        try {
            int t = 0;
            for (; (t = fin.read(memory)) >= 0; ) {
                if (t > 0) {
                    os.write(memory, 0, t);
                    totalLength += t;
                }
            }
        } finally {
            // Closing the inflater also closes the caller's is, while os stays open.
            fin.close();
        }
        return totalLength;
    }

}
