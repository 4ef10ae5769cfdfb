// Stand-in for the contactless reader API of the Vanstone A90 device SDK (the real one runs on the terminal only).
// Plain stand-in: holds the called members; no device work.
package com.vanstone.trans.api;

public class PiccApi {

    public static int PiccOpen_Api() {
        return 0;
    }

    public static int PiccClose_Api() {
        return 0;
    }

    /** -1: no contactless card in the field. */
    public static int PiccCheck_Api(int mode, byte[] receiveBuffer, byte[] sendBuffer) {
        return -1;
    }
}
