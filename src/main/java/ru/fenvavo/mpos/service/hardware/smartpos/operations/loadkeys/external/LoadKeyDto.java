/*
 * Wraps one TerminalKey as a smartpos operation request and tags it with the LOAD_KEY operation
 * type, so the request can be handled through the common SmartposOperationDto type.
 */
package ru.fenvavo.mpos.service.hardware.smartpos.operations.loadkeys.external;

import ru.fenvavo.mpos.service.hardware.data.TerminalKey;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.SmartposOperationDto;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.SmartposOperationType;

public class LoadKeyDto extends SmartposOperationDto {

    private final TerminalKey terminalKey;

    public LoadKeyDto(TerminalKey terminalKey) {
        this.terminalKey = terminalKey;
    }

    public TerminalKey getTerminalKey() {
        return terminalKey;
    }

    @Override
    public String toString() {
        return "LoadKeyDto{" +
                "terminalKey=" + terminalKey +
                '}';
    }

    @Override
    public SmartposOperationType getType() {
        // Fixed tag that matches the one LoadKeyResult reports from getResultType, which pairs
        // this request with its result.
        return SmartposOperationType.LOAD_KEY;
    }

}
