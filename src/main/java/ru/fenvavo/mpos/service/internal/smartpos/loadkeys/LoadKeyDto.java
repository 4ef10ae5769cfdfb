/*
 * Wraps a TerminalKey as a LOAD_KEY smartpos operation request. The key is fixed at construction
 * and read back by LoadKeyDtoConverter through getTerminalKey.
 */
package ru.fenvavo.mpos.service.internal.smartpos.loadkeys;

import ru.fenvavo.mpos.service.internal.hardware.data.TerminalKey;
import ru.fenvavo.mpos.service.internal.smartpos.SmartposOperationDto;
import ru.fenvavo.mpos.service.internal.smartpos.SmartposOperationType;

public class LoadKeyDto extends SmartposOperationDto {
    private final TerminalKey terminalKey;

    public LoadKeyDto(final TerminalKey terminalKey) {
        this.terminalKey = terminalKey;
    }

    public TerminalKey getTerminalKey() {
        return terminalKey;
    }

    @Override
    public String toString() {
        // The text depends on TerminalKey's own toString; whatever that prints ends up in logs of
        // this object.
        return String.format("Terminal key: %s", terminalKey);
    }

    @Override
    public SmartposOperationType getOperationType() {
        return SmartposOperationType.LOAD_KEY;
    }
}
