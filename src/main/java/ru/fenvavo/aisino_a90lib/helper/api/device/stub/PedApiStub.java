/*
 * Implements the PED interface with no effect: every int-returning call returns 0 and every void
 * setter ignores its argument. Output byte arrays handed in are never written, so callers that
 * read them after a 0 result see whatever the arrays already held. No state is kept, so the order
 * of calls does not matter.
 */
package ru.fenvavo.aisino_a90lib.helper.api.device.stub;

import com.vanstone.transex.ped.IGetPinResultListenner;

import ru.fenvavo.aisino_a90lib.helper.api.device.PedApiInterface;

public class PedApiStub implements PedApiInterface {

    @Override
    public int PEDDes_Api(int x, int x1, int x2, byte[] bytes, int x3, byte[] bytes1) {
        return 0;
    }

    @Override
    public int PEDGetEMVOfflinePin_Api(String s, byte[] bytes, int x) {
        return 0;
    }

    /**
     * The listener is never invoked, so a caller that waits for a PIN result through it gets no
     * callback; only the 0 return comes back.
     */
    @Override
    public int PEDGetPwd_Api(String s, byte[] bytes, byte[] bytes1, int x, int x1, int x2, IGetPinResultListenner iGetPinResultListenner) {
        return 0;
    }

    @Override
    public int PEDMac_Api(int x, int x1, byte[] bytes, int x2, byte[] bytes1, int x3) {
        return 0;
    }

    /**
     * Unlike PinpadApiStub.PPReadPinPadSn_Api, the buffer is left unchanged here, so the serial
     * number read through this path stays as the caller initialised it.
     */
    @Override
    public int PEDReadPinPadSn_Api(byte[] bytes) {
        return 0;
    }

    @Override
    public void PEDSetDispAmt_Api(String amount) {

    }

    @Override
    public void PEDSetPinBoardStyle_Api(int style) {

    }

    @Override
    public int PEDWriteKey_Api(int x, int x1, byte[] bytes, int x2, int x3, byte[] bytes1) {
        return 0;
    }

    @Override
    public int PEDWriteMKey_Api(int x, int x1, byte[] bytes) {
        return 0;
    }

    @Override
    public int PEDWriteWKey_Api(int x, int x1, int x2, byte[] bytes) {
        return 0;
    }

    /**
     * This setter and the ones after it only satisfy the interface; amount, text, number and
     * bottom-bar styling have no visible effect.
     */
    @Override
    public void setAmountColor(String color) {

    }

    @Override
    public void setAmountFont(String font) {

    }

    @Override
    public void setAmountSize(float size) {

    }

    @Override
    public void setBottomBtnText(String[] texts) {

    }

    @Override
    public void setBottomFont(String font) {

    }

    @Override
    public void setBottomTextColor(String color) {

    }

    @Override
    public void setBottomTextSize(float size) {

    }

    @Override
    public void setCardNo(String cardNo) {

    }

    @Override
    public void setNumColor(String color) {

    }

    @Override
    public void setNumFont(String font) {

    }

    @Override
    public void setNumSize(float size) {

    }

    @Override
    public void setPinBoardFixed(boolean fixed) {

    }

    @Override
    public void setTextColor(String color) {

    }

    @Override
    public void setTextFont(String font) {

    }

    @Override
    public void setTextSize(float size) {

    }

    @Override
    public void setTitleBackGroundColor(String color) {

    }
}
