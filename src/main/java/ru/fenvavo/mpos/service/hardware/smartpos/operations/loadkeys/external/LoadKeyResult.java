/*
 * Reports the outcome of a load-key operation as the key type and master key form, tagged with the
 * same LOAD_KEY value that LoadKeyDto uses.
 */
package ru.fenvavo.mpos.service.hardware.smartpos.operations.loadkeys.external;

import ru.fenvavo.mpos.service.hardware.data.MasterKeyForm;
import ru.fenvavo.mpos.service.hardware.data.TerminalKeyType;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.SmartposOperationResultExternal;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.SmartposOperationType;

public class LoadKeyResult extends SmartposOperationResultExternal {

    private final TerminalKeyType type;
    private final MasterKeyForm form;

    public LoadKeyResult(TerminalKeyType type, MasterKeyForm form) {
        this.type = type;
        this.form = form;
    }

    /**
     * Returns the key's TerminalKeyType, not the operation kind; the operation tag comes from
     * getResultType.
     */
    public TerminalKeyType getType() {
        return type;
    }

    public MasterKeyForm getForm() {
        return form;
    }

    @Override
    public SmartposOperationType getResultType() {
        return SmartposOperationType.LOAD_KEY;
    }
}
