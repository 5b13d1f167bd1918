/*
 * Each byte becomes two hex digits, high nibble first, so the text is twice the array's length.
 */
package space.data.util.codec;

/**
 * Writes bytes as lower-case hex text.
 */
public class BytesCodec {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static String encode(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking after the shift drops the sign bits of a negative byte: (byte) 0xA5 gives
            // 'a' then '5'.
            out[i * 2] = HEX[(bytes[i] >> 4) & 0xf];
            out[i * 2 + 1] = HEX[bytes[i] & 0xf];
        }
        return new String(out);
    }
}
