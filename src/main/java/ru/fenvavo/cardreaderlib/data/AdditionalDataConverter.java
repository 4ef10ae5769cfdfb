package ru.fenvavo.cardreaderlib.data;

import ru.fenvavo.cardreaderlib.converter.NullableConverter;

/**
 * Hands the keyboard settings to the Aisino A90 library in its own form.
 */
public class AdditionalDataConverter extends NullableConverter<AdditionalData, ru.fenvavo.aisino_a90lib.keyboard.AdditionalData> {
    @Override
    protected ru.fenvavo.aisino_a90lib.keyboard.AdditionalData convertForward(AdditionalData additionalData) {
        return new ru.fenvavo.aisino_a90lib.keyboard.AdditionalData.Builder(additionalData.getVirtualKeyboardConfigurationData()).build();
    }
}
