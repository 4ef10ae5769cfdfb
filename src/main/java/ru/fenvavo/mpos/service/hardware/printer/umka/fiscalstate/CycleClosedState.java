package ru.fenvavo.mpos.service.hardware.printer.umka.fiscalstate;

import ru.fenvavo.aisinoprinterlib.enums.TypePrint;
import ru.fenvavo.mpos.service.hardware.printer.umka.PrinterCallbackReceiverUmka;
import ru.fenvavo.mpos.service.hardware.printer.umka.UmkaResponseChecker;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.CorrectionUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.EncashmentUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.FiscalUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.ZReportUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.enums.UmkaOperation;
import ru.fenvavo.mpos.service.hardware.printer.umka.response.Response;

/**
 * The cycle (shift) is closed. Receipts and cash box operations first open the cycle and then go
 * on in the opened state; a Z report answers that the cycle is already closed. Reports and
 * repeats that need no open cycle go to the cash register at once.
 */
public class CycleClosedState extends KnownCycleState {

    public CycleClosedState(StateHolder stateHolder) {
        super(stateHolder);
    }

    @Override
    public void printFiscalCheck(PrinterCallbackReceiverUmka receiver, FiscalUmkaOperationData data) {
        openCycleFor(receiver, UmkaOperation.Fiscal, data);
    }

    @Override
    public void printCorrectionCheck(PrinterCallbackReceiverUmka receiver, CorrectionUmkaOperationData data) {
        openCycleFor(receiver, UmkaOperation.Correction, data);
    }

    @Override
    public void sendIntroduction(PrinterCallbackReceiverUmka receiver, EncashmentUmkaOperationData data) {
        openCycleFor(receiver, UmkaOperation.Introduction, data);
    }

    @Override
    public void sendPayOut(PrinterCallbackReceiverUmka receiver, EncashmentUmkaOperationData data) {
        openCycleFor(receiver, UmkaOperation.Payout, data);
    }

    @Override
    public void printReportZ(PrinterCallbackReceiverUmka receiver, ZReportUmkaOperationData data) {
        saveData(receiver, UmkaOperation.ZReport, data);
        receiver.onReportAlreadyClosed();
    }

    /**
     * An opened cycle hands the pending operation to the opened state.
     */
    @Override
    public void onCycleOpened(Response response) {
        if (new UmkaResponseChecker().isPrintingOperationSuccessful(response)) {
            stateHolder.setNewState(receiver, new CycleOpenedState(stateHolder), currentOperation, baseUmkaOperationData);
        } else {
            checkError(response, TypePrint.OPEN_CYCLE, getMessage(response));
        }
    }

    private void openCycleFor(PrinterCallbackReceiverUmka receiver, UmkaOperation operation,
                              ru.fenvavo.mpos.service.hardware.printer.umka.data.BaseUmkaOperationData data) {
        saveData(receiver, operation, data);
        networkManager.openCycle(createCycleRequest(), this);
    }
}
