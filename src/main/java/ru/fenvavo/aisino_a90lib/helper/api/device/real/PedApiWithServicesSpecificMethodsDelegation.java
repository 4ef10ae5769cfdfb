/*
 * Keeps every PED operation inherited from PedApiProxy except the pin-board style, amount display
 * and appearance setters, which go to an injected PedApiServicesSpecificMethodsInterface.
 * DeviceApiProxy.pedApi builds it with the PedHandlerProxy matching the services range. Key
 * writes, DES, MAC and PIN entry still reach PedApi statically, and only the display settings take
 * the binder path.
 */
package ru.fenvavo.aisino_a90lib.helper.api.device.real;

public class PedApiWithServicesSpecificMethodsDelegation
        extends PedApiProxy {

    /**
     * Set once in the constructor and dereferenced by every override, so it must not be null.
     */
    private final PedApiServicesSpecificMethodsInterface delegationInterface;

    /**
     * The implicit super() runs PedApiProxy's field setup, which creates a logger tagged with this
     * subclass's name.
     */
    public PedApiWithServicesSpecificMethodsDelegation(PedApiServicesSpecificMethodsInterface ped) {
        delegationInterface = ped;
    }

    /**
     * Each override hands its argument through unchanged. Because the handlers return void, a
     * RemoteException inside them shows up only in the handler's own error output.
     */
    @Override
    public void PEDSetPinBoardStyle_Api(int i) {
        delegationInterface.PEDSetPinBoardStyle_Api(i);
    }

    @Override
    public void PEDSetDispAmt_Api(String amount) {
        delegationInterface.PEDSetDispAmt_Api(amount);
    }

    @Override
    public void setCardNo(String CardNo) {
        delegationInterface.setCardNo(CardNo);
    }

    @Override
    public void setTitleBackGroundColor(String TitleBackGroundColor) {
        delegationInterface.setTitleBackGroundColor(TitleBackGroundColor);
    }

    @Override
    public void setBottomBtnText(String[] BottomBtnText) {
        delegationInterface.setBottomBtnText(BottomBtnText);
    }

    @Override
    public void setTextColor(String TextColor) {
        delegationInterface.setTextColor(TextColor);
    }

    @Override
    public void setTextSize(float TextSize) {
        delegationInterface.setTextSize(TextSize);
    }

    @Override
    public void setTextFont(String TextFont) {
        delegationInterface.setTextFont(TextFont);
    }

    @Override
    public void setAmountColor(String AmountColor) {
        delegationInterface.setAmountColor(AmountColor);
    }

    @Override
    public void setAmountSize(float AmountSize) {
        delegationInterface.setAmountSize(AmountSize);
    }

    @Override
    public void setAmountFont(String AmountFont) {
        delegationInterface.setAmountFont(AmountFont);
    }

    @Override
    public void setNumColor(String NumColor) {
        delegationInterface.setNumColor(NumColor);
    }

    @Override
    public void setNumSize(float NumSize) {
        delegationInterface.setNumSize(NumSize);
    }

    @Override
    public void setNumFont(String NumFont) {
        delegationInterface.setNumFont(NumFont);
    }

    @Override
    public void setBottomTextColor(String BottomTextColor) {
        delegationInterface.setBottomTextColor(BottomTextColor);
    }

    @Override
    public void setBottomTextSize(float BottomTextSize) {
        delegationInterface.setBottomTextSize(BottomTextSize);
    }

    @Override
    public void setBottomFont(String BottomFont) {
        delegationInterface.setBottomFont(BottomFont);
    }

    @Override
    public void setPinBoardFixed(boolean status) {
        delegationInterface.setPinBoardFixed(status);
    }
}
