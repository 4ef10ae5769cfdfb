// Stand-in for the PinpadApi of the Vanstone A90 device SDK (the real one runs on the terminal only).
// Plain stand-in: holds the called members; no device work.
package com.vanstone.trans.api;

/**
 * Each int method returns 0 without writing its output buffers, and the power calls do nothing, so
 * no key, PIN, version or serial number ever comes back.
 */
public class PinpadApi {
    public static int PPWriteWKey_Api(int iMainKID, int iKeyID, int iKeyUse, byte[] sWKey) {
        return 0;
    }

    public static int PPWriteMKey_Api(int iMainKID, int iKeyLen, byte[] sKeyData) {
        return 0;
    }

    public static int PPWriteKey_Api(int iMainKID, int iKeyID, byte[] sKey, int iKeyLen, int iCheckType, byte[] sCheckValue) {
        return 0;
    }

    public static int PPSetBaude_Api(int iBps) {
        return 0;
    }

    public static int PPReadPinPadSn_Api(byte[] sn) {
        return 0;
    }

    public static int PPPreGetPwd_Api(byte[] byIndexS, byte byIndexLen, byte[] szTlvBuf, byte byTlvLen) {
        return 0;
    }

    public static void PPPowerOn_Api() {
    }

    public static void PPPowerOff_Api() {
    }

    public static int PPGetVersion_Api(byte[] pszVersion, byte[] sFullVersion) {
        return 0;
    }

    public static int PPGetPwd_Api(int iKeyID, int iMinLen, int iMaxLen, byte[] sCardNo, byte[] sPin, int iTimeOut) {
        return 0;
    }

    public static int PPGetEMVOfflinePin_Api(int minPinLen, int maxPinLen, int timeOut) {
        return 0;
    }

    public static int PPCheckState_Api(int timeOut) {
        return 0;
    }

    public static int GetTermInforEx_Api(byte[] info, int length) {
        return 0;
    }

}
