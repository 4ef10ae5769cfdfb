/*
 * Lists the pin-board style, amount display and appearance setters whose transport depends on the
 * services version. PedApiWithServicesSpecificMethodsDelegation forwards each of them to one
 * implementation of this interface. For the two oldest A90 ranges, that implementation is a
 * PedHandlerProxy sending raw binder transactions.
 */
package ru.fenvavo.aisino_a90lib.helper.api.device.real;

public interface PedApiServicesSpecificMethodsInterface {
    void PEDSetPinBoardStyle_Api(int i);

    void PEDSetDispAmt_Api(String amount);


    void setCardNo(String CardNo);

    void setTitleBackGroundColor(String TitleBackGroundColor);

    void setBottomBtnText(String[] BottomBtnText);

    void setTextColor(String TextColor);

    void setTextSize(float TextSize);

    void setTextFont(String TextFont);

    void setAmountColor(String AmountColor);

    void setAmountSize(float AmountSize);

    void setAmountFont(String AmountFont);

    void setNumColor(String NumColor);

    void setNumSize(float NumSize);

    void setNumFont(String NumFont);

    void setBottomTextColor(String BottomTextColor);

    void setBottomTextSize(float BottomTextSize);

    void setBottomFont(String BottomFont);

    void setPinBoardFixed(boolean status);
}
