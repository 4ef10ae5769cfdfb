// Stand-in for the qUICS (QuickPass) contactless kernel of the Vanstone A90 device SDK (EMV level 2 kernels; the real ones run on the terminal only).
// Plain stand-in: holds the called members; no kernel work.
package com.vanstone.l2;

public class qUICS {

    public static int VerifyCardholder_Api(int[] cvm, int[] outcome) {
        return 0;
    }

    public static void SetParam_Api(QUICS_TERM_PARAM param) {
    }

    public static int SelectApp_Api(COMMON_PPSE_STATUS status, int cardType) {
        return 0;
    }

    public static int ReadAppData_Api() {
        return 0;
    }

    public static int PreProcess_Api(byte[] aid, byte[] dataIn) {
        return 0;
    }

    public static int OfflineDataAuth_Api() {
        return 0;
    }

    public static int Init_Api() {
        return 0;
    }

    public static int InitApp_Api(int[] active) {
        return 0;
    }

    public static void GetParam_Api(QUICS_TERM_PARAM param) {
    }

    public static int ClearApp_Api() {
        return 0;
    }

    public static int AddApp_Api(QUICS_APPLIST app) {
        return 0;
    }
}
