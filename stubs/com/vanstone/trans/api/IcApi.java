// Stand-in for the IcApi of the Vanstone A90 device SDK (the real one runs on the terminal only).
// Plain stand-in: holds the called members; no device work.
package com.vanstone.trans.api;

public class IcApi {
    /** Answer of IccDetect_Api when no card is in the slot. */
    public static final int NO_CARD = -1;

    public static int IccPowerOff_Api(int slot) {
        return 0;
    }

    public static int IccInit_Api(int slot, int mode, byte[] atrLength, byte[] atr) {
        return 0;
    }

    public static int IccDetect_Api(int slot) {
        return NO_CARD;
    }
}
