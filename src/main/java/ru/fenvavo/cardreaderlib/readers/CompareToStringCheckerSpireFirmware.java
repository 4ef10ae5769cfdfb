package ru.fenvavo.cardreaderlib.readers;

/**
 * Tells whether a Spire reader's firmware is newer than the first version with the control
 * initialisation command. Versions are compared part by part as numbers ("2.10" > "2.9").
 */
public class CompareToStringCheckerSpireFirmware {

    static final String MIN_VERSION = "2.1.0";

    public boolean checkCurrentValueAboveMinValue(String currentVersion) {
        return compare(currentVersion, MIN_VERSION) > 0;
    }

    /**
     * Negative, zero or positive as a is older, equal or newer; non-digits separate parts, a
     * missing version is the oldest.
     */
    static int compare(String a, String b) {
        if (a == null) {
            return b == null ? 0 : -1;
        }
        if (b == null) {
            return 1;
        }
        String[] left = a.trim().split("[^0-9]+");
        String[] right = b.trim().split("[^0-9]+");
        int length = Math.max(left.length, right.length);
        for (int i = 0; i < length; i++) {
            long l = i < left.length && !left[i].isEmpty() ? Long.parseLong(left[i]) : 0;
            long r = i < right.length && !right[i].isEmpty() ? Long.parseLong(right[i]) : 0;
            if (l != r) {
                return l < r ? -1 : 1;
            }
        }
        return 0;
    }
}
