/*
 * Converts between byte arrays and String, Integer, Long, Float and Boolean values, and joins
 * arrays. Each conversion returns null for null input. Numeric conversions use ByteBuffer's
 * default big-endian order, so arrayFromInt(258) gives {0, 0, 1, 2} and intFromArray turns it back
 * into 258.
 */
package ru.fenvavo.mpos.service.data.utils;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class ByteArrayUtils {

    public static String stringFromArray(byte[] array) {
        if (array == null) {
            return null;
        }
        return new String(array);
    }

    public static byte[] arrayFromString(String text) {
        if (text == null) {
            return null;
        }
        return text.getBytes();
    }

    public static Integer intFromArray(byte[] array) {
        if (array == null) {
            return null;
        }
        // Reads just the first four bytes; a shorter array throws BufferUnderflowException and
        // extra bytes are ignored.
        return ByteBuffer.wrap(array).getInt();
    }

    public static byte[] arrayFromInt(Integer value) {
        if (value == null) {
            return null;
        }
        return ByteBuffer.allocate(Integer.SIZE >> 3).putInt(value).array();
    }

    public static Long longFromArray(byte[] array) {
        if (array == null) {
            return null;
        }
        return ByteBuffer.wrap(array).getLong();
    }

    public static byte[] arrayFromLong(Long value) {
        if (value == null) {
            return null;
        }
        return ByteBuffer.allocate(Long.SIZE >> 3).putLong(value).array();
    }

    public static Float floatFromArray(byte[] array) {
        if (array == null) {
            return null;
        }
        return ByteBuffer.wrap(array).getFloat();
    }

    public static byte[] arrayFromFloat(Float value) {
        if (value == null) {
            return null;
        }
        return ByteBuffer.allocate(Float.SIZE >> 3).putFloat(value).array();
    }

    public static Boolean booleanFromArray(byte[] array) {
        if (array == null) {
            return null;
        }
        // Bytes are signed, so only 1 to 127 read as true; a byte of -1 reads false, and an empty
        // array throws ArrayIndexOutOfBoundsException.
        return array[0] > 0;
    }

    public static byte[] arrayFromBoolean(Boolean value) {
        if (value == null) {
            return null;
        }
        return new byte[]{(byte) (value ? 1 : 0)};
    }

    /**
     * Copies all sources in order into one new array, then zero-fills every source; copying must
     * finish first or the result would be zeros. Example: {1, 2} and {3} give {1, 2, 3} and leave
     * the sources as {0, 0} and {0}.
     */
    public static byte[] concatWithCleaningSources(byte[]... byteArraySources) {
        int common = 0;
        for (byte[] array : byteArraySources) {
            common += array.length;
        }

        int pos = 0;
        byte[] dest = new byte[common];
        for (byte[] source : byteArraySources) {
            for (byte b : source) {
                dest[pos] = b;
                pos++;
            }
        }

        for (byte[] source : byteArraySources) {
            Arrays.fill(source, (byte) 0);
        }

        return dest;
    }


}
