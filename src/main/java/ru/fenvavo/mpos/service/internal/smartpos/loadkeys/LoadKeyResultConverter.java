/*
 * Builds the internal LoadKeyResult from the hardware-layer result. It runs
 * TerminalKeyTypeConverter and MasterKeyFormConverter backward to map each hardware value to its
 * internal form.
 */
package ru.fenvavo.mpos.service.internal.smartpos.loadkeys;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.conversion.MasterKeyFormConverter;
import ru.fenvavo.mpos.service.conversion.TerminalKeyTypeConverter;

public class LoadKeyResultConverter extends NullableConverter<ru.fenvavo.mpos.service.hardware.smartpos.operations.loadkeys.external.LoadKeyResult, LoadKeyResult> {
    @Override
    protected LoadKeyResult convertForward(final ru.fenvavo.mpos.service.hardware.smartpos.operations.loadkeys.external.LoadKeyResult result) {
        // backward is used because these shared converters are defined from the internal type to
        // the hardware type, and here the data flows the other way.
        return new LoadKeyResult(new TerminalKeyTypeConverter().backward(result.getType()),
                new MasterKeyFormConverter().backward(result.getForm()));
    }
}
