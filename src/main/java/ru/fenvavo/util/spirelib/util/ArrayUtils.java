/*
 * Splits a byte array into consecutive fixed-size chunks. It uses a local range copy that
 * zero-pads when the end index passes the source length, plus private guards that reject null and
 * invalid arguments.
 */
package ru.fenvavo.util.spirelib.util;

import java.util.ArrayList;
import java.util.List;

public class ArrayUtils {


    /**
     * Every chunk has portionLength bytes except possibly the last. For example, 10 bytes with
     * portion 4 move copyTo to 4, 8 and then 10, giving chunks of 4, 4 and 2. Null or empty arrays
     * and non-positive lengths are rejected.
     */
    public static List<byte[]> splitLongArrayToPortionsList(byte[] array, int portionLength) {
        checkNotNull(array);
        checkArgument(array.length > 0);
        checkArgument(portionLength > 0);

        ArrayList<byte[]> resultList = new ArrayList<>();
        int copyFrom = 0;
        int copyTo = 0;
        int arrayPointer = 0;
        while (arrayPointer < array.length) {
            // Capping at the remaining bytes keeps copyTo within the array, so the last chunk is
            // shorter rather than zero-padded.
            copyTo += Math.min(portionLength, (array.length - copyTo));
            byte[] unit = copyOfRange(array, copyFrom, copyTo);
            resultList.add(unit);
            arrayPointer += unit.length;
            copyFrom = copyTo;
        }

        return resultList;
    }

    public static byte[] copyOfRange(byte[] original, int from, int to) {

        if (from > to) throw new IllegalArgumentException();

        int originalLength = original.length;

        if (from < 0 || from > originalLength) throw new ArrayIndexOutOfBoundsException();

        int newLength = to - from;
        // When to exceeds the source, only the existing bytes are copied and the tail stays zero.
        // For example, length 3 with from 1 and to 5 gives 4 bytes, the last two being zero.
        int copyLength = Math.min(newLength, originalLength - from);
        byte[] newArray = new byte[newLength];

        System.arraycopy(original, from, newArray, 0, copyLength);

        return newArray;
    }

    private static <T> T checkNotNull(T reference) {
        if (reference == null) {
            // Throwing null raises a NullPointerException.
            throw null;
        }
        return reference;
    }

    private static void checkArgument(boolean expression) {
        if (expression) {
            return;
        }
        throw new IllegalArgumentException();
    }

}
