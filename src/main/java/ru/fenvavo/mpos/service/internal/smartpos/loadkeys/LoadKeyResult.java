/*
 * Result of a LOAD_KEY operation, holding the type and form of the key that was loaded. Both
 * values are final, and unlike the other results here it does not override toString.
 */
package ru.fenvavo.mpos.service.internal.smartpos.loadkeys;

import ru.fenvavo.mpos.service.internal.hardware.data.MasterKeyForm;
import ru.fenvavo.mpos.service.internal.hardware.data.TerminalKeyType;
import ru.fenvavo.mpos.service.internal.smartpos.SmartposOperationResult;
import ru.fenvavo.mpos.service.internal.smartpos.SmartposOperationType;

/**
 * Built by LoadKeyResultConverter from the hardware result; getType and getForm return the
 * internal enum forms.
 */
public class LoadKeyResult extends SmartposOperationResult {
    private final TerminalKeyType type;
    private final MasterKeyForm form;

    public LoadKeyResult(final TerminalKeyType type, final MasterKeyForm form) {
        this.type = type;
        this.form = form;
    }

    public TerminalKeyType getType() {
        return type;
    }

    public MasterKeyForm getForm() {
        return form;
    }

    @Override
    public SmartposOperationType getOperationType() {
        return SmartposOperationType.LOAD_KEY;
    }
}
