/*
 * Chooses the keyboard configurator subclass from the "VirtualPinPadStyle" entry of the virtual
 * keyboard configuration map. The public method resolves the style first and then maps it to a new
 * configurator instance, falling back to RED_WHITE when there is no additional data.
 */
package ru.fenvavo.aisino_a90lib.keyboard.configurator;

import ru.fenvavo.aisino_a90lib.enums.KeyboardStyle;
import ru.fenvavo.aisino_a90lib.keyboard.AdditionalData;

/**
 * Фабрика конфигурации клавиатуры на стороне устройства
 */
public class KeyboardCustomizerDataConfiguratorFactory {

    private final String StyleKey = "VirtualPinPadStyle";

    public KeyboardCustomizerDataConfigurator createKeyboardCustomizerDataConfigurator(final AdditionalData additionalData) {
        return createKeyboardCustomizerDataConfigurator(getKeyboardStyle(additionalData));
    }

    private KeyboardStyle getKeyboardStyle(AdditionalData additionalData) {
        if (additionalData == null) {
            return KeyboardStyle.RED_WHITE;
        } else {
            // The entry is cast to Integer, so a value of another type throws ClassCastException.
            // Turning the code into a style is left to KeyboardStyle.getByCode.
            return KeyboardStyle.getByCode((Integer) additionalData.getVirtualKeyboardConfigurationData().get(StyleKey));
        }
    }

    private KeyboardCustomizerDataConfigurator createKeyboardCustomizerDataConfigurator(KeyboardStyle keyboardStyle) {
        switch (keyboardStyle) {
            case RED_WHITE_WITH_BOTTOM_LETTERS:
                return new RedWhiteWithBottomLettersKeyboardCustomizerDataConfigurator();
            case GREY_RED:
                return new GreyRedKeyboardCustomizerDataConfigurator();
            // RED_WHITE and every unlisted style share the red-white configurator.
            case RED_WHITE:
            default:
                return new RedWhiteKeyboardCustomizerDataConfigurator();

        }
    }
}
