// Stand-in for the contact EMV kernel of the Vanstone A90 device SDK (EMV level 2 kernels; the real ones run on the terminal only).
// Plain stand-in: holds the called members; no kernel work.
package com.vanstone.l2;

public class EMV {

    public static void setSafeModeOfPinInput(boolean safe) {
    }

    public static void setCallback(EMVCB callback) {
    }

    public static int VerifyCardholder_Api() {
        return 0;
    }

    public static int TermActAnalyse_Api(int[] needConnectHost) {
        return 0;
    }

    public static int SetTradeAmt_Api(byte[] amount, byte[] cashbackAmount) {
        return 0;
    }

    public static void SetParam_Api(EMV_TERM_PARAM param) {
    }

    public static int SelectApp_Api(int retry, int selectionProcess) {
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

    public static int OfflineDataAuth_Api() {
        return 0;
    }

    public static int Init_Api() {
        return 0;
    }

    public static int InitApp_Api() {
        return 0;
    }

    public static void GetParam_Api(EMV_TERM_PARAM param) {
    }

    public static int Complete_Api(byte hostResult, byte[] rspCode, byte[] authCode, int authCodeLength, byte[] issuerAuthData, int issuerAuthDataLength, byte[] script, int scriptLength) {
        return 0;
    }

    public static int Clear_Api() {
        return 0;
    }

    public static int ClearApp_Api() {
        return 0;
    }

    public static int AddApp_Api(EMV_APPLIST app) {
        return 0;
    }
}
