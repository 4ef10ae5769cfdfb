/*
 * Passes PIN-entry-device operations straight to the static PedApi calls and returns their results
 * unchanged. Key writes, DES, MAC, PIN entry and serial reads each log an info line plus a debug
 * line reporting input lengths or selected arguments. The pin-board style, amount display and
 * appearance setters forward without logging. Those setters are the ones
 * PedApiWithServicesSpecificMethodsDelegation overrides for older services, so one class shape
 * serves every range.
 */
package ru.fenvavo.aisino_a90lib.helper.api.device.real;

import com.vanstone.trans.api.PedApi;
import com.vanstone.transex.ped.IGetPinResultListenner;

import java.util.Arrays;

import ru.fenvavo.aisino_a90lib.helper.api.device.PedApiInterface;
import ru.fenvavo.logger.Logger;
import ru.fenvavo.logger.TaggedLogger;

public class PedApiProxy implements PedApiInterface {

    /**
     * The tag uses the runtime class name, so an instance of the delegation subclass logs under
     * that subclass's name rather than this one.
     */
    private final TaggedLogger logger = Logger.tag("AisinoLibrary: " + getClass().getSimpleName());

    @Override
    public int PEDWriteKey_Api(int iKeyMode, int iKeyEncryIdx, byte[] PRiKeyIdx, int iKeyIdx, int iDataLen, byte[] pucKeyData) {
        logger.i("PEDWriteKey_Api");
        // Key material itself is never logged
        logger.d(() -> "Key data length: " + (PRiKeyIdx == null ? "null" : String.valueOf(PRiKeyIdx.length)));
        // Returns PedApi's int result as-is; this class maps or checks no error codes.
        return PedApi.PEDWriteKey_Api(iKeyMode, iKeyEncryIdx, PRiKeyIdx, iKeyIdx, iDataLen, pucKeyData);
    }

    @Override
    public int PEDWriteMKey_Api(int iKeyIdx, int iDataLen, byte[] pucKeyData) {
        logger.i("PEDWriteMKey_Api");
        // Key material itself is never logged
        logger.d(() -> "Key data length: " + (pucKeyData == null ? "null" : String.valueOf(pucKeyData.length)));
        return PedApi.PEDWriteMKey_Api(iKeyIdx, iDataLen, pucKeyData);
    }

    @Override
    public int PEDWriteWKey_Api(int iKeyMode, int iKeyEncryIdx, int iKeyIdx, byte[] pucKeyData) {
        logger.i("PEDWriteWKey_Api");
        // Key material itself is never logged
        logger.d(() -> "Key data length: " + (pucKeyData == null ? "null" : String.valueOf(pucKeyData.length)));
        return PedApi.PEDWriteWKey_Api(iKeyMode, iKeyEncryIdx, iKeyIdx, pucKeyData);
    }

    @Override
    public int PEDDes_Api(int iKeyMode, int iKeyIdx, int iKeyVersion, byte[] pucInput, int iDataLen, byte[] pucOutput) {
        logger.i("PEDDes_Api");
        // Only the input length is logged; pucOutput is passed on without being logged.
        logger.d(() -> "Input length: " + (pucInput == null ? "null" : String.valueOf(pucInput.length)));
        return PedApi.PEDDes_Api(iKeyMode, iKeyIdx, iKeyVersion, pucInput, iDataLen, pucOutput);
    }

    @Override
    public int PEDMac_Api(int iKeyMode, int iKeyIdx, byte[] pucIn, int iDataLen, byte[] key, int keyLen) {
        logger.i("PEDMac_Api");
        // Only pucIn's length reaches the log; key and keyLen are forwarded without being logged.
        logger.d(() -> "Input length: " + (pucIn == null ? "null" : String.valueOf(pucIn.length)));
        return PedApi.PEDMac_Api(iKeyMode, iKeyIdx, pucIn, iDataLen, key, keyLen);
    }

    @Override
    public int PEDGetPwd_Api(String Message, byte[] PRiKeyIdx, byte[] PRandNum, int k, int iLen, int m, IGetPinResultListenner PRiMasKeyIdx) {
        logger.i("PEDGetPwd_Api");
        // Prints Message, the length of PRiKeyIdx, the full contents of PRandNum and iLen, in that
        // order. k, m and the result listener are forwarded unlogged.
        logger.d(() -> String.format("PEDGetPwd_Api: Message: %s, panBlock length: %s, pinLimit: %s, timeOut: %s", Message, PRiKeyIdx == null ? "null" : String.valueOf(PRiKeyIdx.length), Arrays.toString(PRandNum), iLen));
        return PedApi.PEDGetPwd_Api(Message, PRiKeyIdx, PRandNum, k, iLen, m, PRiMasKeyIdx);
    }

    @Override
    public int PEDGetEMVOfflinePin_Api(String tipLabel, byte[] pumTotalAmount, int pinLen) {
        logger.i("PEDGetEMVOfflinePin_Api");
        // Prints tipLabel, every byte of pumTotalAmount, and pinLen.
        logger.d(() -> String.format("PEDGetEMVOfflinePin_Api: Message: %s, pinLimit: %s, timeOut: %s", tipLabel, Arrays.toString(pumTotalAmount), pinLen));
        return PedApi.PEDGetEMVOfflinePin_Api(tipLabel, pumTotalAmount, pinLen);
    }

    @Override
    public int PEDReadPinPadSn_Api(byte[] sn) {
        logger.i("PEDReadPinPadSn_Api");
        // This runs before the PedApi call, so the logged bytes are those in sn as the caller
        // passed it.
        logger.d(() -> Arrays.toString(sn));
        return PedApi.PEDReadPinPadSn_Api(sn);
    }

    @Override
    public void PEDSetPinBoardStyle_Api(int i) {
        // From here down, each method only forwards its argument, with no logging and no result.
        PedApi.PEDSetPinBoardStyle_Api(i);
    }

    @Override
    public void PEDSetDispAmt_Api(String amount) {
        PedApi.PEDSetDispAmt_Api(amount);
    }


    public void setCardNo(String CardNo) {
        PedApi.setCardNo(CardNo);
    }

    public void setTitleBackGroundColor(String TitleBackGroundColor) {
        PedApi.setTitleBackGroundColor(TitleBackGroundColor);
    }

    public void setBottomBtnText(String[] BottomBtnText) {
        PedApi.setBottomBtnText(BottomBtnText);
    }

    public void setTextColor(String TextColor) {
        PedApi.setTextColor(TextColor);
    }

    public void setTextSize(float TextSize) {
        PedApi.setTextSize(TextSize);
    }

    public void setTextFont(String TextFont) {
        PedApi.setTextFont(TextFont);
    }

    public void setAmountColor(String AmountColor) {
        PedApi.setAmountColor(AmountColor);
    }

    public void setAmountSize(float AmountSize) {
        PedApi.setAmountSize(AmountSize);
    }

    public void setAmountFont(String AmountFont) {
        PedApi.setAmountFont(AmountFont);
    }

    public void setNumColor(String NumColor) {
        PedApi.setNumColor(NumColor);
    }

    public void setNumSize(float NumSize) {
        PedApi.setNumSize(NumSize);
    }

    public void setNumFont(String NumFont) {
        PedApi.setNumFont(NumFont);
    }

    public void setBottomTextColor(String BottomTextColor) {
        PedApi.setBottomTextColor(BottomTextColor);
    }

    public void setBottomTextSize(float BottomTextSize) {
        PedApi.setBottomTextSize(BottomTextSize);
    }

    public void setBottomFont(String BottomFont) {
        PedApi.setBottomFont(BottomFont);
    }

    /**
     * The boolean goes to PedApi unchanged; the binder-based handlers instead encode it as 1 or 0.
     */
    public void setPinBoardFixed(boolean status) {
        PedApi.setPinBoardFixed(status);
    }

}
