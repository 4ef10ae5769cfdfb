// Stand-in for the PrinterApi of the Vanstone A90 device SDK (the real one runs on the terminal only).
// Plain stand-in: holds the called members; no device work.
package com.vanstone.trans.api;

public class PrinterApi {
    public static int SetLang_Api(int lang, int mode) {
        return 0;
    }

}
