// Stand-in for the PedApi of the Vanstone A90 device SDK (the real one runs on the terminal only).
// Plain stand-in: holds the called members; no device work.
package com.vanstone.trans.api;

/**
 * Each int method returns 0 without writing its output buffers, so no key is stored, no PIN or
 * serial number is read, and PEDGetPwd_Api never calls its listener; the style setters keep
 * nothing.
 */
public class PedApi {
    public static int PEDWriteKey_Api(int iKeyMode, int iKeyEncryIdx, byte[] PRiKeyIdx, int iKeyIdx, int iDataLen, byte[] pucKeyData) {
        return 0;
    }

    public static int PEDWriteMKey_Api(int iKeyIdx, int iDataLen, byte[] pucKeyData) {
        return 0;
    }

    public static int PEDWriteWKey_Api(int iKeyMode, int iKeyEncryIdx, int iKeyIdx, byte[] pucKeyData) {
        return 0;
    }

    public static int PEDDes_Api(int iKeyMode, int iKeyIdx, int iKeyVersion, byte[] pucInput, int iDataLen, byte[] pucOutput) {
        return 0;
    }

    public static int PEDMac_Api(int iKeyMode, int iKeyIdx, byte[] pucIn, int iDataLen, byte[] key, int keyLen) {
        return 0;
    }

    public static int PEDGetPwd_Api(String Message, byte[] PRiKeyIdx, byte[] PRandNum, int k, int iLen, int m, com.vanstone.transex.ped.IGetPinResultListenner listenner) {
        return 0;
    }

    public static int PEDGetEMVOfflinePin_Api(String tipLabel, byte[] pumTotalAmount, int pinLen) {
        return 0;
    }

    public static int PEDReadPinPadSn_Api(byte[] sn) {
        return 0;
    }

    public static void PEDSetPinBoardStyle_Api(int style) {
    }

    public static void PEDSetDispAmt_Api(String amount) {
    }

    public static void setCardNo(String v) {
    }

    public static void setTitleBackGroundColor(String v) {
    }

    public static void setBottomBtnText(String[] v) {
    }

    public static void setTextColor(String v) {
    }

    public static void setTextSize(float v) {
    }

    public static void setTextFont(String v) {
    }

    public static void setAmountColor(String v) {
    }

    public static void setAmountSize(float v) {
    }

    public static void setAmountFont(String v) {
    }

    public static void setNumColor(String v) {
    }

    public static void setNumSize(float v) {
    }

    public static void setNumFont(String v) {
    }

    public static void setBottomTextColor(String v) {
    }

    public static void setBottomTextSize(float v) {
    }

    public static void setBottomFont(String v) {
    }

    public static void setPinBoardFixed(boolean status) {
    }

}
