// Stand-in for the LcdApi of the Vanstone A90 device SDK (the real one runs on the terminal only).
// Plain stand-in: holds the called members; no device work.
package com.vanstone.trans.api;

public class LcdApi {
    public static void LedLightOn_Api(int color) {
    }

    public static void LedLightOff_Api(int color) {
    }

    public static void LcdInit(Object context) {
    }

}
