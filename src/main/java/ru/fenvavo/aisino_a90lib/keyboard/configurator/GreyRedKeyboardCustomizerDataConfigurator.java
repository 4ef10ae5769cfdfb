/*
 * Builds the grey-red keyboard settings. It takes the caller's configuration map from
 * AdditionalData when given, then starts a builder with this style's code, colour #5F6368 and the
 * amount. It then sets the title, amount, digit and bottom-button text styles, all white, and the
 * pinpad digits, and returns the built result.
 */
package ru.fenvavo.aisino_a90lib.keyboard.configurator;

import java.util.HashMap;

import ru.fenvavo.aisino_a90lib.data.KeyboardCustomizerData;
import ru.fenvavo.aisino_a90lib.enums.KeyboardStyle;
import ru.fenvavo.aisino_a90lib.keyboard.AdditionalData;

/**
 * Grey keys with red bottom buttons. Only this style shows the bottom buttons' texts, so their
 * text style is set here too.
 */
public class GreyRedKeyboardCustomizerDataConfigurator extends KeyboardCustomizerDataConfigurator {

    /**
     * Read from the enum once per instance and passed to createBuilder as the style code.
     */
    private final int style = KeyboardStyle.GREY_RED.getCode();

    @Override
    public KeyboardCustomizerData configureData(AdditionalData additionalData, String amount) {
        // Stays null when additionalData is null, and that null map is then passed to every
        // base-class call below.
        HashMap<String, Object> data = null;
        if (additionalData != null) {
            data = additionalData.getVirtualKeyboardConfigurationData();
        }

        KeyboardCustomizerData.Builder builder = createBuilder(data,
                style, "#5F6368", amount);

        setTitleTextStyle(builder, data,
                20,
                "#FFFFFF");

        setAmountTextStyle(builder, data,
                48,
                "#FFFFFF");

        setDigitsTextStyle(builder, data,
                32,
                "#FFFFFF");

        setBottomButtonsTextStyle(builder, data,
                24,
                "#FFFFFF");

        // Uses the same map as the text styles. build() then turns the configured builder into the
        // returned settings.
        setFixedPinpadDigits(builder, data);
        return builder.build();
    }
}
