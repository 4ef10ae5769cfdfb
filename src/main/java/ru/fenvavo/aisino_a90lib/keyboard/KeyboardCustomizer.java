/*
 * Pushes a KeyboardCustomizerData's appearance settings to the PIN entry device through
 * PedApiInterface in one pass. The order is pinpad style, displayed amount, title colour and
 * bottom button text, then colour, size and font for the message, the amount and the number keys,
 * and last whether key positions are fixed. Each font call is skipped when its font is null, and
 * the bottom button text colour, size and font are sent only when the style is 7.
 */
package ru.fenvavo.aisino_a90lib.keyboard;

import ru.fenvavo.aisino_a90lib.data.KeyboardCustomizerData;
import ru.fenvavo.aisino_a90lib.helper.api.device.PedApiInterface;

public class KeyboardCustomizer {

    public void customize(KeyboardCustomizerData data, PedApiInterface pedApiInterface) {

        // The same style value is read again below to decide whether the bottom button text
        // settings are sent.
        pedApiInterface.PEDSetPinBoardStyle_Api(data.getVirtualPinPadStyle());
        pedApiInterface.PEDSetDispAmt_Api(data.getFormattedAmountForKeyboard());
        // The card number is always set to an empty string here rather than taken from data.
        pedApiInterface.setCardNo("");
        pedApiInterface.setTitleBackGroundColor(data.getTitleBackGroundColor());
        pedApiInterface.setBottomBtnText(data.getBottomButtonsText());

        pedApiInterface.setTextColor(data.getMessageTextColor());
        pedApiInterface.setTextSize(data.getMessageTextSize());
        if (data.getMessageTextFont() != null) {
            pedApiInterface.setTextFont(data.getMessageTextFont());
        }

        pedApiInterface.setAmountColor(data.getAmountTextColor());
        pedApiInterface.setAmountSize(data.getAmountTextSize());
        if (data.getAmountTextFont() != null) {
            pedApiInterface.setAmountFont(data.getAmountTextFont());
        }

        pedApiInterface.setNumColor(data.getKeyboardNumbersTextColor());
        pedApiInterface.setNumSize(data.getKeyboardNumbersTextSize());
        if (data.getKeyboardNumbersTextFont() != null) {
            pedApiInterface.setNumFont(data.getKeyboardNumbersTextFont());
        }

        // bottom button text settings only apply to pin pad style 7
        if (data.getVirtualPinPadStyle() == 7) {

            pedApiInterface.setBottomTextColor(data.getBottomButtonsTextColor());
            pedApiInterface.setBottomTextSize(data.getBottomButtonsTextSize());
            if (data.getBottomButtonsTextFont() != null) {
                pedApiInterface.setBottomFont(data.getBottomButtonsTextFont());
            }

        }

        pedApiInterface.setPinBoardFixed(data.isFixedVirtualPinPadButtons());

    }

}
