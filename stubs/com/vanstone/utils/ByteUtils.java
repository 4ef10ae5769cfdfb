// Stand-in for the C-style byte helpers of the Vanstone A90 device SDK.
// Plain stand-in: holds the called members.
package com.vanstone.utils;

import java.nio.charset.Charset;

public class ByteUtils {

    /** Copies the whole source into the start of the destination (as many bytes as fit). */
    public static void memcpy(byte[] dest, byte[] src) {
        if (dest == null || src == null) {
            return;
        }
        System.arraycopy(src, 0, dest, 0, Math.min(dest.length, src.length));
    }

    /** Copies length bytes of src into the start of dest. */
    public static void memcpy(byte[] dest, byte[] src, int length) {
        System.arraycopy(src, 0, dest, 0, length);
    }

    /** Copies the string's bytes into dest and ends them with a NUL when there is room. */
    public static void strcpy(byte[] dest, String src) {
        if (src == null) {
            return;
        }
        byte[] bytes = src.getBytes(Charset.forName("US-ASCII"));
        int length = Math.min(bytes.length, dest.length);
        System.arraycopy(bytes, 0, dest, 0, length);
        if (length < dest.length) {
            dest[length] = 0;
        }
    }

    /** Count of bytes before the first NUL (or the array length). */
    public static int strlen(byte[] data) {
        int i = 0;
        while (i < data.length && data[i] != 0) {
            i++;
        }
        return i;
    }

    public static void memcpy(byte[] dest, int destOffset, byte[] src, int srcOffset, int length) {
        System.arraycopy(src, srcOffset, dest, destOffset, length);
    }

    public static void memset(byte[] data, int value, int length) {
        java.util.Arrays.fill(data, 0, length, (byte) value);
    }

    /** 0 when the first length bytes are equal. */
    public static int memcmp(byte[] first, byte[] second, int length) {
        for (int i = 0; i < length; i++) {
            int diff = (first[i] & 0xFF) - (second[i] & 0xFF);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }
}
