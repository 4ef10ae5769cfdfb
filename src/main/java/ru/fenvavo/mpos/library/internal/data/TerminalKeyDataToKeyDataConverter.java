/*
 * Builds hardware KeyData from a TerminalKeyData. Value and check value are passed through, the
 * type goes through TerminalKeyTypeToKeyTypeConverter forward, and the master form goes through
 * InternalMasterKeyFormToMasterKeyFormConverter.
 */
package ru.fenvavo.mpos.library.internal.data;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.configuration.data.KeyData;

public class TerminalKeyDataToKeyDataConverter extends NullableConverter<TerminalKeyData, KeyData> {
    @Override
    protected KeyData convertForward(TerminalKeyData terminalKeyData) {
        return new KeyData(
                terminalKeyData.getValue(),
                terminalKeyData.getKcv(),
                new TerminalKeyTypeToKeyTypeConverter().forward(terminalKeyData.getType()),
                new InternalMasterKeyFormToMasterKeyFormConverter().convert(terminalKeyData.getMasterForm())
        );
    }
}
