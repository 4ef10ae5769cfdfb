package ru.fenvavo.cardreaderlib.readers.spire;

/**
 * Name prefixes under which Spire readers show up over Bluetooth.
 */
public final class SpireVendor {

    private static final String[] NAMES = {"SPm2", "SPm20", "SPm2T", "SPc2", "Spire"};

    private SpireVendor() {
    }

    public static String[] getArrayNames() {
        return NAMES.clone();
    }
}
