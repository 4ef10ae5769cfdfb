/*
 * Builds the default red-white keyboard settings. It takes the caller's configuration map from
 * AdditionalData when given, starts a builder with this style's code, colour #DB3F34 and the
 * amount, then sets the title, amount and digit text styles and the pinpad digits before building.
 */
package ru.fenvavo.aisino_a90lib.keyboard.configurator;

import java.util.HashMap;

import ru.fenvavo.aisino_a90lib.data.KeyboardCustomizerData;
import ru.fenvavo.aisino_a90lib.enums.KeyboardStyle;
import ru.fenvavo.aisino_a90lib.keyboard.AdditionalData;

/**
 * Red title over white keys, the default keyboard. Values missing from the caller's settings fall
 * back to this style's colours and sizes.
 */
public class RedWhiteKeyboardCustomizerDataConfigurator extends KeyboardCustomizerDataConfigurator {

    private final int style = KeyboardStyle.RED_WHITE.getCode();

    @Override
    public KeyboardCustomizerData configureData(AdditionalData additionalData, String amount) {
        HashMap<String, Object> data = null;
        if (additionalData != null) {
            data = additionalData.getVirtualKeyboardConfigurationData();
        }

        KeyboardCustomizerData.Builder builder = createBuilder(data,
                style, "#DB3F34", amount);

        setTitleTextStyle(builder, data,
                20,
                "#FFFFFF");

        // Amount and digit text is black (#000000) here, while the title text stays white.
        setAmountTextStyle(builder, data,
                48,
                "#000000");

        setDigitsTextStyle(builder, data,
                32,
                "#000000");

        // Unlike the grey-red configurator, no bottom-button text style is set before the digits
        // and build.
        setFixedPinpadDigits(builder, data);
        return builder.build();
    }
}
