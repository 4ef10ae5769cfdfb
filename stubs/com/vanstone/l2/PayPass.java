// Stand-in for the PayPass contactless kernel of the Vanstone A90 device SDK (EMV level 2 kernels; the real ones run on the terminal only).
// Plain stand-in: holds the called members; no kernel work.
package com.vanstone.l2;

public class PayPass {

    public static void BuzzerLed() {
    }

    public static void setCallback(EMVCB callback) {
    }

    public static int VerifyCardholder_Api(int[] cvmResults) {
        return 0;
    }

    public static int TermActAnalyse_Api() {
        return 0;
    }

    public static void SetParam_Api(PAYPASS_TERM_PARAM param) {
    }

    public static int SelectApp_Api(COMMON_PPSE_STATUS status) {
        return 0;
    }

    public static int ReadAppData_Api() {
        return 0;
    }

    public static int ProcRestrictions_Api() {
        return 0;
    }

    public static int PreProcess_Api(byte[] amount, byte[] otherAmount) {
        return 0;
    }

    public static int Init_Api() {
        return 0;
    }

    public static int InitApp_Api(int[] initResult) {
        return 0;
    }

    public static void GetParam_Api(PAYPASS_TERM_PARAM param) {
    }

    public static int CompleteTrans_Api(int[] completeResults) {
        return 0;
    }

    public static int ClearApp_Api() {
        return 0;
    }

    public static int CardActAnalyse_Api(int[] actionResults) {
        return 0;
    }

    public static int AddApp_Api(PAYPASS_APPLIST app) {
        return 0;
    }
}
