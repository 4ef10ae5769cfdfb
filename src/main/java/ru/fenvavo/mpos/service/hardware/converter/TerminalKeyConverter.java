/*
 * Converts a TerminalKey into KeyData, keeping the value and KCV as they are. The key type and
 * master key form are translated by TerminalKeyTypeConverter and MasterKeyFormConverter, and
 * either one throws on an unsupported constant.
 */
package ru.fenvavo.mpos.service.hardware.converter;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.configuration.data.KeyData;
import ru.fenvavo.mpos.service.hardware.data.TerminalKey;

public class TerminalKeyConverter extends NullableConverter<TerminalKey, KeyData> {

    @Override
    protected KeyData convertForward(TerminalKey sourceObject) {
        return new KeyData(
                sourceObject.getValue(),
                sourceObject.getKcv(),
                new TerminalKeyTypeConverter().convert(sourceObject.getKeyType()),
                new MasterKeyFormConverter().convert(sourceObject.getMasterKeyForm())
        );
    }

}
