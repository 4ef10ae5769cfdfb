/*
 * Maps the internal TerminalKey onto the hardware-package class of the same simple name. The key
 * type and master key form go through their own enum converters, and value and kcv are copied as
 * they are. Handling of a null input belongs to the NullableConverter base, so convertForward only
 * builds the result.
 */
package ru.fenvavo.mpos.service.internal.hardware.data;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.conversion.MasterKeyFormConverter;
import ru.fenvavo.mpos.service.conversion.TerminalKeyTypeConverter;

public class TerminalKeyConverter extends NullableConverter<TerminalKey, ru.fenvavo.mpos.service.hardware.data.TerminalKey> {

    @Override
    protected ru.fenvavo.mpos.service.hardware.data.TerminalKey convertForward(TerminalKey terminalKey) {
        // A new converter is created for each enum field on every call. The target constructor
        // takes type, value, kcv, form, the same order the internal constructor uses.
        return new ru.fenvavo.mpos.service.hardware.data.TerminalKey(new TerminalKeyTypeConverter().forward(terminalKey.getKeyType()), terminalKey.getValue(), terminalKey.getKcv(),
                new MasterKeyFormConverter().forward(terminalKey.getMasterKeyForm()));
    }

}
