/*
 * Builds the library's TerminalKeyData from configured KeyData, translating the key type and the
 * master form through their converters and passing key and KCV unchanged.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.TerminalKeyData;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.configuration.data.KeyData;
import ru.fenvavo.mpos.service.hardware.converter.KeyTypeConverter;

public class KeyDataConverter extends NullableConverter<KeyData, TerminalKeyData> {

    @Override
    protected TerminalKeyData convertForward(KeyData keyData) {
        // Argument order is key type, key, KCV, master form, and KeyTypeConverter is used in its
        // forward direction, from service to library.
        return new TerminalKeyData(
                new KeyTypeConverter().forward(keyData.getKeyType()),
                keyData.getKey(),
                keyData.getKcv(),
                new MasterKeyFormConverter().convert(keyData.getMasterForm())
        );

    }

}
