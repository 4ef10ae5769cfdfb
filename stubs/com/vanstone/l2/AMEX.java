// Stand-in for the ExpressPay contactless kernel of the Vanstone A90 device SDK (EMV level 2 kernels; the real ones run on the terminal only).
// Plain stand-in: holds the called members; no kernel work.
package com.vanstone.l2;

public class AMEX {

    public static void setCallback(EMVCB callback) {
    }

    public static int VerifyCardholder_Api(int[] canRemoveCard) {
        return 0;
    }

    public static int TermActAnalyse_Api(int[] cvm) {
        return 0;
    }

    public static void SetParam_Api(AMEX_TERM_PARAM param) {
    }

    public static int SelectApp_Api(COMMON_PPSE_STATUS status) {
        return 0;
    }

    public static int RiskManagement_Api() {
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

    public static int OfflineDataAuth_Api() {
        return 0;
    }

    public static int Init_Api() {
        return 0;
    }

    public static int InitApp_Api(int[] applicationType) {
        return 0;
    }

    public static void GetParam_Api(AMEX_TERM_PARAM param) {
    }

    public static int ClearApp_Api() {
        return 0;
    }

    public static int AddApp_Api(AMEX_APPLIST app) {
        return 0;
    }
}
