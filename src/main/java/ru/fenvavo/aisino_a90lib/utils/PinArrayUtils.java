package ru.fenvavo.aisino_a90lib.utils;

import java.util.TreeSet;

import ru.fenvavo.aisino_a90lib.constants.CrunchConstants;

/**
 * The PIN lengths handed to PIN entry. A zero length in the list lets the cardholder bypass the
 * PIN (confirm without digits).
 */
public class PinArrayUtils {

    private static final int MIN_PIN_LENGTH = 4;
    private static final int MAX_PIN_LENGTH = 12;

    private PinArrayUtils() {
    }

    /**
     * Valid lengths (4 to 12) in ascending order without repeats; null, or nothing valid, gives
     * null so the default lengths apply.
     */
    public static byte[] cleanPinArray(byte[] pinLengths) {
        if (pinLengths == null) {
            return null;
        }
        TreeSet<Integer> lengths = new TreeSet<>();
        for (byte length : pinLengths) {
            if (length >= MIN_PIN_LENGTH && length <= MAX_PIN_LENGTH) {
                lengths.add((int) length);
            }
        }
        if (lengths.isEmpty()) {
            return null;
        }
        byte[] result = new byte[lengths.size()];
        int i = 0;
        for (Integer length : lengths) {
            result[i++] = length.byteValue();
        }
        return result;
    }

    /**
     * The PIN lengths handed to PIN entry (as in the configuration, for example {4, 6}). When the
     * PIN may be bypassed, length 0 goes first so the cardholder can confirm without digits;
     * otherwise any 0 is left out. A null list gives the default lengths.
     */
    public static byte[] managePinBypassByte(boolean pinByPass, byte[] pinLengths) {
        byte[] lengths = pinLengths == null ? CrunchConstants.PinLengthes : pinLengths;
        TreeSet<Integer> result = new TreeSet<>();
        for (byte length : lengths) {
            if (length > 0) {
                result.add((int) length);
            }
        }
        if (pinByPass) {
            result.add(0);
        }
        byte[] array = new byte[result.size()];
        int i = 0;
        for (Integer length : result) {
            array[i++] = length.byteValue();
        }
        return array;
    }
}
