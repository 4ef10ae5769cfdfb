/*
 * Configures style 3. It reads the virtual keyboard map when additionalData is present and fills
 * the builder with these defaults: title background #DB3F34, title 20 with #FFFFFF, amount 48 with
 * #0080FF, and digits 32 with #000000. It then sets the fixed-buttons flag.
 */
package ru.fenvavo.aisino_a90lib.keyboard.configurator;

import java.util.HashMap;

import ru.fenvavo.aisino_a90lib.data.KeyboardCustomizerData;
import ru.fenvavo.aisino_a90lib.keyboard.AdditionalData;

public class RedWhiteWithBottomLettersKeyboardCustomizerDataConfigurator extends KeyboardCustomizerDataConfigurator {

    private final int style = 3;

    @Override
    public KeyboardCustomizerData configureData(AdditionalData additionalData, String amount) {
        // data stays null without additionalData, and createBuilder then leaves the pattern,
        // background and button texts null.
        HashMap<String, Object> data = null;
        if (additionalData != null) {
            data = additionalData.getVirtualKeyboardConfigurationData();
        }

        KeyboardCustomizerData.Builder builder = createBuilder(data,
                style, "#DB3F34", amount);

        setTitleTextStyle(builder, data,
                20,
                "#FFFFFF");

        setAmountTextStyle(builder, data,
                48,
                "#0080FF");

        setDigitsTextStyle(builder, data,
                32,
                "#000000");

        setFixedPinpadDigits(builder, data);
        return builder.build();
    }
}
