/*
 * Turns a reconciliation report into the printer module's InternalReconciliationData by handing
 * its report data to the new object. The inherited NullableConverter provides the public
 * conversion, and this class supplies only the forward step.
 */
package ru.fenvavo.mpos.service.transactions.conversion.hardware;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalReconciliationData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalReconciliationData;

/**
 * A reconciliation report as the printer module takes it.
 */
public class ExternalReconciliationDataConverter extends NullableConverter<ExternalReconciliationData, InternalReconciliationData> {

    /**
     * The one step this subclass adds. It reads a single property and builds nothing else.
     */
    @Override
    protected InternalReconciliationData convertForward(ExternalReconciliationData item) {
        return new InternalReconciliationData(item.getReconciliationData());
    }
}
