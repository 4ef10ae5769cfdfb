// Stand-in for the ScanExApi of the Vanstone A90 device SDK (the real one runs on the terminal only).
// Plain stand-in: holds the called members; no device work.
package com.vanstone.trans.api;

public class ScanExApi {
    public static int ScanOpenEx_Api() {
        return 0;
    }

    public static int ScanGetDataEx_Api(byte[] buffer, int timeout) {
        return 0;
    }

    public static int ScanCloseEx_Api() {
        return 0;
    }

}
