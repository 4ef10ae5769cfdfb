// Stand-in for the Rs232Api of the Vanstone A90 device SDK (the real one runs on the terminal only).
// Plain stand-in: holds the called members; no device work.
package com.vanstone.trans.api;

public class Rs232Api {
    public static int PortSetBaud_Api(int port, int baudRate, int dataBits, int parity, int stopBits) {
        return 0;
    }

    public static int PortSends_Api(int port, byte[] data, int length) {
        return 0;
    }

    public static int PortRecv_Api(int port, byte[] buffer, int length, int timeoutMs) {
        return 0;
    }

    public static int PortOpen_Api(int port) {
        return 0;
    }

    public static int PortIsEmpty(int port) {
        return 0;
    }

    public static int PortClose_Api(int port) {
        return 0;
    }

}
