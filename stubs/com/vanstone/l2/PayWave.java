// Stand-in for the PayWave contactless kernel of the Vanstone A90 device SDK (EMV level 2 kernels; the real ones run on the terminal only).
// Plain stand-in: holds the called members; no kernel work.
package com.vanstone.l2;

public class PayWave {

    public static int PayWave_VerifyCardholder_Api(int[] cvm, int[] outcome) {
        return 0;
    }

    public static void PayWave_SetParam_Api(PAYWAVE_TERM_PARAM param) {
    }

    public static int PayWave_SelectApp_Api(COMMON_PPSE_STATUS status) {
        return 0;
    }

    public static int PayWave_ReadAppData_Api() {
        return 0;
    }

    public static int PayWave_ProcRestrictions_Api() {
        return 0;
    }

    public static int PayWave_PreProcess_Api(byte[] aid, byte[] dataIn) {
        return 0;
    }

    public static int PayWave_OfflineDataAuth_Api() {
        return 0;
    }

    public static int PayWave_Init_Api() {
        return 0;
    }

    public static int PayWave_InitApp_Api(int[] active) {
        return 0;
    }

    public static void PayWave_GetParam_Api(PAYWAVE_TERM_PARAM param) {
    }

    public static int PayWave_Completion_Api(int returnCode, int authorisationCodeLength, int authorisationCode, int[] authorisationData) {
        return 0;
    }

    public static int PayWave_ClearApp_Api() {
        return 0;
    }

    public static int PayWave_AddApp_Api(PAYWAVE_APPLIST app) {
        return 0;
    }
}
