/*
 * Builds the display settings for an on-device PIN keyboard from a key-value configuration map,
 * falling back to defaults supplied by the caller. A concrete subclass implements configureData.
 * It first calls createBuilder to get a KeyboardCustomizerData.Builder seeded with the style, the
 * formatted amount, the title background and the bottom-button texts. It then passes that builder
 * and the same map to the set...Style helpers, which write sizes, colors and fonts onto it, and
 * finally builds it. The helpers keep no state of their own, so everything flows through the
 * builder argument.
 */
package ru.fenvavo.aisino_a90lib.keyboard.configurator;

import java.util.HashMap;

import ru.fenvavo.aisino_a90lib.DictionaryHolder;
import ru.fenvavo.aisino_a90lib.data.KeyboardCustomizerData;
import ru.fenvavo.aisino_a90lib.keyboard.AdditionalData;
import ru.fenvavo.aisino_a90lib.utils.RefactorUtils;
import ru.fenvavo.aisino_a90lib.utils.formatter.CustomStringFormatter;
import ru.fenvavo.aisino_common.dictionary.MessageAisino;

public abstract class KeyboardCustomizerDataConfigurator {


    /**
     * Keys read from the configuration map. Lookups use the code string, not the constant name,
     * and several differ: TitleTextSize reads "messageTextSize" and DigitsTextColor reads
     * "keyboardNumbersTextColor". Changing a code changes which map entry is read.
     */
    protected enum PinKeyboardParameter {
        PatternForAmountAndCurrency("PatternForAmountAndCurrency"),
        TitleBackgroundColor("TitleBackGroundColor"),
        BottomButtonsTexts("setBottomBtnText"),
        TitleTextSize("messageTextSize"),
        TitleTextColor("messageTextColor"),
        TitleTextFont("messageTextFont"),
        AmountTextSize("amountTextSize"),
        AmountTextColor("amountTextColor"),
        AmountTextFont("amountTextFont"),
        DigitsTextSize("keyboardNumbersTextSize"),
        DigitsTextColor("keyboardNumbersTextColor"),
        DigitsTextFont("keyboardNumbersTextFont"),
        BottomButtonsTextColor("bottomButtonsTextColor"),
        BottomButtonsTextFont("bottomButtonsTextFont"),
        BottomButtonsTextSize("bottomButtonsTextSize"),
        FixVirtualPinPadButtons("fixedVirtualPinPadButtons");

        private final String code;

        PinKeyboardParameter(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    /**
     * Starts from the dictionary default texts split on single spaces and overwrites the leading
     * entries with the given ones, so the result always has the default count. Example: with three
     * default words, buttons {x, y} give {x, y, third default}, and five buttons give only their
     * first three. An empty array returns the defaults unchanged. A null array throws
     * NullPointerException when its length is read. The input array itself is not modified.
     */
    protected String[] prepareButtons(String[] buttons) {
        String[] defaultButton = DictionaryHolder.getString(MessageAisino.AisinoA90DefaultBottomButtonsText).split(" ");
        System.arraycopy(buttons, 0, defaultButton, 0, Math.min(buttons.length, defaultButton.length));
        return defaultButton;
    }

    protected KeyboardCustomizerData.Builder createBuilder(HashMap<String, Object> data,
                                                           int keyboardStyle,
                                                           String defaultTitleBackgroundColor,
                                                           String amount) {
        String amountPattern = null;
        String titleBackgroundColor;
        String[] bottomText = null;

        // With a map, the pattern falls back to an empty string, the background to the caller's
        // color, and the button texts to the dictionary defaults, by way of prepareButtons with an
        // empty array. Without a map, all three stay null, and the caller's default background is
        // not used in that case.
        if (data != null) {
            amountPattern = RefactorUtils.getValueOrDefault(
                    RefactorUtils.getGetterFromMap(data, PinKeyboardParameter.PatternForAmountAndCurrency.getCode()), "");

            titleBackgroundColor = RefactorUtils.getValueOrDefault(
                    RefactorUtils.getGetterFromMap(data, PinKeyboardParameter.TitleBackgroundColor.getCode()), defaultTitleBackgroundColor);

            String[] defaultText = new String[0];
            bottomText = prepareButtons(RefactorUtils.getValueOrDefault(
                    RefactorUtils.getGetterFromMap(data, PinKeyboardParameter.BottomButtonsTexts.getCode()), defaultText));
        } else {
            titleBackgroundColor = null;
        }
        // The amount is run through the pattern here, so the builder receives the final text
        // rather than the pattern.
        return new KeyboardCustomizerData.Builder(
                keyboardStyle,
                new CustomStringFormatter().format(amountPattern, amount),
                titleBackgroundColor,
                bottomText);
    }

    /**
     * Size and color go through the OrDefault variant with the passed defaults, while font uses
     * the variant without a default. setAmountTextStyle, setDigitsTextStyle and
     * setBottomButtonsTextStyle follow the same scheme with their own keys.
     */
    protected void setTitleTextStyle(KeyboardCustomizerData.Builder builder, HashMap<String, Object> data,
                                     int defaultTitleTextSize, String defaultTitleTextColor) {
        RefactorUtils.setIfNotNullGetOrDefault(builder::messageTextSize, RefactorUtils.getGetterFromMap(data,
                PinKeyboardParameter.TitleTextSize.getCode()), defaultTitleTextSize);
        RefactorUtils.setIfNotNullGetOrDefault(builder::messageTextColor, RefactorUtils.getGetterFromMap(data,
                PinKeyboardParameter.TitleTextColor.getCode()), defaultTitleTextColor);
        RefactorUtils.setIfNotNullGet(builder::messageTextFont, RefactorUtils.getGetterFromMap(data,
                PinKeyboardParameter.TitleTextFont.getCode()));
    }

    protected void setAmountTextStyle(KeyboardCustomizerData.Builder builder, HashMap<String, Object> data,
                                      int defaultAmountTextSize, String defaultAmountTextColor) {
        RefactorUtils.setIfNotNullGetOrDefault(builder::amountTextSize, RefactorUtils.getGetterFromMap(data,
                PinKeyboardParameter.AmountTextSize.getCode()), defaultAmountTextSize);
        RefactorUtils.setIfNotNullGetOrDefault(builder::amountTextColor, RefactorUtils.getGetterFromMap(data,
                PinKeyboardParameter.AmountTextColor.getCode()), defaultAmountTextColor);
        RefactorUtils.setIfNotNullGet(builder::amountTextFont, RefactorUtils.getGetterFromMap(data,
                PinKeyboardParameter.AmountTextFont.getCode()));
    }

    protected void setDigitsTextStyle(KeyboardCustomizerData.Builder builder, HashMap<String, Object> data, int textSize, String textColor) {
        RefactorUtils.setIfNotNullGetOrDefault(builder::keyboardNumbersTextSize, RefactorUtils.getGetterFromMap(data,
                PinKeyboardParameter.DigitsTextSize.getCode()), textSize);
        RefactorUtils.setIfNotNullGetOrDefault(builder::keyboardNumbersTextColor, RefactorUtils.getGetterFromMap(data,
                PinKeyboardParameter.DigitsTextColor.getCode()), textColor);
        RefactorUtils.setIfNotNullGet(builder::keyboardNumbersTextFont, RefactorUtils.getGetterFromMap(data,
                PinKeyboardParameter.DigitsTextFont.getCode()));
    }

    protected void setBottomButtonsTextStyle(KeyboardCustomizerData.Builder builder, HashMap<String, Object> data,
                                             int defaultTextSize, String defaultTextColor) {
        RefactorUtils.setIfNotNullGetOrDefault(builder::bottomButtonsTextSize,
                RefactorUtils.getGetterFromMap(data, PinKeyboardParameter.BottomButtonsTextSize.getCode()), defaultTextSize);
        RefactorUtils.setIfNotNullGetOrDefault(builder::bottomButtonsTextColor,
                RefactorUtils.getGetterFromMap(data, PinKeyboardParameter.BottomButtonsTextColor.getCode()), defaultTextColor);
        RefactorUtils.setIfNotNullGet(builder::bottomButtonsTextFont, RefactorUtils.getGetterFromMap(data,
                PinKeyboardParameter.BottomButtonsTextFont.getCode()));
    }

    /**
     * Reads the fixedVirtualPinPadButtons key and passes false to the helper as the default.
     */
    protected void setFixedPinpadDigits(KeyboardCustomizerData.Builder builder, HashMap<String, Object> data) {
        RefactorUtils.setIfNotNullGetOrDefault(
                builder::fixedVirtualPinPadButtons, RefactorUtils.getGetterFromMap(data,
                        PinKeyboardParameter.FixVirtualPinPadButtons.getCode()), false);
    }

    /**
     * Each subclass returns the finished data for its style. additionalData may be null, and the
     * shown subclass then passes a null map to the helpers.
     */
    public abstract KeyboardCustomizerData configureData(AdditionalData additionalData, String amount);
}
