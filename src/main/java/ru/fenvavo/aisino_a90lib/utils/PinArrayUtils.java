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
    /** Terminal capabilities (9F33), second byte: the terminal accepts "no CVM required". */
    private static final int NO_CVM_CAPABILITY_BIT = 0x08;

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
     * The accepted PIN lengths, comma separated and ending with a zero byte, as the PIN entry
     * devices take them ("4,5,6,...,12"). With the full application and terminal capabilities
     * that accept no CVM, "0," goes first so the PIN can be bypassed.
     */
    public static byte[] managePinBypassByte(boolean isFullAppVersion, byte[] terminalCapabilities) {
        StringBuilder builder = new StringBuilder();
        boolean bypass = isFullAppVersion && terminalCapabilities != null && terminalCapabilities.length > 1
                && (terminalCapabilities[1] & NO_CVM_CAPABILITY_BIT) != 0;
        if (bypass) {
            builder.append("0,");
        }
        for (int length = CrunchConstants.PinLengthes[0]; length <= MAX_PIN_LENGTH; length++) {
            builder.append(length);
            if (length < MAX_PIN_LENGTH) {
                builder.append(',');
            }
        }
        byte[] text = ByteUtils.stringToBytes(builder.toString());
        byte[] result = new byte[text.length + 1];
        System.arraycopy(text, 0, result, 0, text.length);
        return result;
    }
}
