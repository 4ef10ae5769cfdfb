/*
 * Callback through which a fiscal state hands control to its successor, along with the pending
 * receiver, operation kind and operation data.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.fiscalstate;

import ru.fenvavo.mpos.service.hardware.printer.umka.PrinterCallbackReceiverUmka;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.BaseUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.enums.UmkaOperation;

public interface StateHolder {
    void setNewState(PrinterCallbackReceiverUmka receiver, FiscalState state, UmkaOperation currentOperation,
                     BaseUmkaOperationData baseUmkaOperationData);
}
