package ru.fenvavo.utils.emv.taglib.utils;

public final class IntegerUtils {

    private IntegerUtils() {
    }

    /**
     * Upper-case hex with an even number of digits, e.g. 4 gives "04", 300 gives "012C".
     */
    public static String int2Hex(int value) {
        String hex = Integer.toHexString(value).toUpperCase();
        return hex.length() % 2 == 0 ? hex : "0" + hex;
    }
}
