/*
 * Decides the cycle state from a device status reply before any real work is done. Every print or
 * cash request is only recorded and turned into a cashbox status query. Once a valid status
 * arrives, this state picks a cycle-closed or a cycle-opened successor and passes the stored
 * request to the state holder. Other response callbacks are ignored, and transport errors are
 * reported as UNKNOWN.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.fiscalstate;

import ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.ErrorCode;
import ru.fenvavo.mpos.service.hardware.printer.umka.PrinterCallbackReceiverUmka;
import ru.fenvavo.mpos.service.hardware.printer.umka.UmkaStrategyFiscal;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.CorrectionUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.EncashmentUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.FiscalUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.RepeatLastFiscalUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.RepeatUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.XReportUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.ZReportUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.enums.UmkaOperation;
import ru.fenvavo.mpos.service.hardware.printer.umka.response.Response;

public class UnknownState extends FiscalState {
    /**
     * Takes the strategy object, which therefore serves as the StateHolder that receives the next
     * state.
     */
    public UnknownState(UmkaStrategyFiscal stateHolder) {
        super(stateHolder);
    }

    /**
     * Each request method below only records its operation kind and asks for status; nothing is
     * printed until a successor state takes over.
     */
    @Override
    public void printCorrectionCheck(PrinterCallbackReceiverUmka receiver, CorrectionUmkaOperationData correctionUmkaOperationData) {
        stubOperation(receiver, UmkaOperation.Correction, correctionUmkaOperationData);
    }

    @Override
    public void printRepeatLastCheck(PrinterCallbackReceiverUmka receiver, RepeatLastFiscalUmkaOperationData repeatLastFiscalUmkaOperationData) {
        stubOperation(receiver, UmkaOperation.RepeatLast, repeatLastFiscalUmkaOperationData);
    }

    @Override
    public void printRepeatCheck(PrinterCallbackReceiverUmka receiver, RepeatUmkaOperationData repeatUmkaOperationData) {
        stubOperation(receiver, UmkaOperation.Repeat, repeatUmkaOperationData);
    }

    @Override
    public void printFiscalCheck(PrinterCallbackReceiverUmka receiver, FiscalUmkaOperationData fiscalUmkaOperationData) {
        stubOperation(receiver, UmkaOperation.Fiscal, fiscalUmkaOperationData);
    }

    @Override
    public void printReportZ(PrinterCallbackReceiverUmka receiver, ZReportUmkaOperationData zReportUmkaOperationData) {
        stubOperation(receiver, UmkaOperation.ZReport, zReportUmkaOperationData);
    }

    @Override
    public void printReportX(PrinterCallbackReceiverUmka receiver, XReportUmkaOperationData xReportUmkaOperationData) {
        stubOperation(receiver, UmkaOperation.XReport, xReportUmkaOperationData);
    }

    @Override
    public void sendIntroduction(PrinterCallbackReceiverUmka receiver, EncashmentUmkaOperationData encashmentUmkaOperationData) {
        stubOperation(receiver, UmkaOperation.Introduction, encashmentUmkaOperationData);
    }

    @Override
    public void sendPayOut(PrinterCallbackReceiverUmka receiver, EncashmentUmkaOperationData encashmentUmkaOperationData) {
        stubOperation(receiver, UmkaOperation.Payout, encashmentUmkaOperationData);
    }

    /**
     * Any non-null cycleIsOpen value selects CycleOpenedState, and only null selects
     * CycleClosedState. The chosen state receives the same receiver, operation and data that
     * stubOperation saved.
     */
    @Override
    public void onCashBoxStatusPrepared(Response response) {
        final FiscalState fiscalState;

        if (cashboxStatus.getFsStatus().getCycleIsOpen() == null) {
            fiscalState = new CycleClosedState(stateHolder);
        } else {
            fiscalState = new CycleOpenedState(stateHolder);
        }

        stateHolder.setNewState(receiver, fiscalState, currentOperation, baseUmkaOperationData);
    }

    /**
     * Print and document responses are not acted on in this state, so these callbacks do nothing.
     */
    @Override
    public void onPrintReceipt(Response response) {

    }

    @Override
    public void onCycleOpened(Response response) {

    }

    @Override
    public void onCycleClosed(Response response) {

    }

    @Override
    public void onPayOutCompleted(Response response) {

    }

    @Override
    public void onIntroductionCompleted(Response response) {

    }

    @Override
    public void onXReportReceived(Response response) {

    }

    @Override
    public void onDocumentReceived(Response response) {

    }

    @Override
    public void onCheckRePrinted(Response response) {

    }

    @Override
    public void onCorrectionCheckCompleted(Response response) {

    }

    /**
     * Transport failures reach the receiver as UNKNOWN errors, and only if a receiver was saved.
     */
    @Override
    public void onError(Throwable throwable) {
        error(throwable.getMessage(), ErrorCode.UNKNOWN);
    }
}
