// Stand-in for the LcdExApi of the Vanstone A90 device SDK (the real one runs on the terminal only).
// Plain stand-in: holds the called members; no device work.
package com.vanstone.trans.api;

public class LcdExApi {
    public static void ScrClsEx_Api() {
    }

    public static void ScrDispEx_Api(int row, int col, String text, int align) {
    }

}
