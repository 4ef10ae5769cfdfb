/*
 * Sends each requested operation to the cash register through networkManager, and turns the
 * asynchronous answer into a callback on the receiver. Each entry method calls saveData before
 * sending, and the answer handlers work from the receiver, currentOperation and
 * baseUmkaOperationData fields rather than from their arguments. Most print answers go through
 * finishPrint, which reports completion on success and passes the answer to checkError on failure.
 * Only a fiscal receipt and document lookups read check details back. Requests for opening or
 * closing a cycle and for corrections are built here from fiscal tags and a session id.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.fiscalstate;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.aisinoprinterlib.dto.InformationCheckData;
import ru.fenvavo.aisinoprinterlib.enums.TypePrint;
import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.service.commons.utils.RandomUtils;
import ru.fenvavo.mpos.service.data.DataHolder;
import ru.fenvavo.mpos.service.data.UserData;
import ru.fenvavo.mpos.service.enums.FiscalTag;
import ru.fenvavo.mpos.service.hardware.converter.UmkaRequestConverter;
import ru.fenvavo.mpos.service.hardware.converter.UmkaTransactionResponseConverter;
import ru.fenvavo.mpos.service.hardware.printer.FiscalReceiptType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.AccountingSign;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.CorrectionType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.ErrorCode;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalCorrectionData;
import ru.fenvavo.mpos.service.hardware.printer.umka.PrinterCallbackReceiverUmka;
import ru.fenvavo.mpos.service.hardware.printer.umka.UmkaResponseChecker;
import ru.fenvavo.mpos.service.hardware.printer.umka.conversion.TaxSystemConverter;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.CorrectionUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.EncashmentUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.FiscalUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.RepeatLastFiscalUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.RepeatUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.XReportUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.ZReportUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.enums.FiscalOperationType;
import ru.fenvavo.mpos.service.hardware.printer.umka.enums.FiscalPaymentInstrument;
import ru.fenvavo.mpos.service.hardware.printer.umka.enums.UmkaOperation;
import ru.fenvavo.mpos.service.hardware.printer.umka.enums.UmkaTaxSystem;
import ru.fenvavo.mpos.service.hardware.printer.umka.request.Data;
import ru.fenvavo.mpos.service.hardware.printer.umka.request.Document;
import ru.fenvavo.mpos.service.hardware.printer.umka.request.PrintReceiptRequest;
import ru.fenvavo.mpos.service.hardware.printer.umka.response.Response;
import ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks.Fiscprop;
import ru.fenvavo.mpos.service.hardware.utils.TaxSystemUtils;

/**
 * A state in which the cycle (shift) state of the cash register is known. Every operation here is
 * sent to the cash register at once, using the cashbox status read before it; its answer decides
 * between a finished print and an error. The cycle-closed state puts an opening of the cycle in
 * front of the operations that need an open one.
 */
abstract class KnownCycleState extends FiscalState {

    /** Tag of the correction type (0 on the seller's own account, 1 by an order). */
    private static final int TAG_CORRECTION_TYPE = 1173;
    /** Tag of the correction basis, with its description, date and number inside. */
    private static final int TAG_CORRECTION_BASIS = 1174;
    /**
     * These three tags are nested inside the basis tag: the document's description, its date in
     * seconds and its number.
     */
    private static final int TAG_CORRECTION_DESCRIPTION = 1177;
    private static final int TAG_CORRECTION_DOC_DATE = 1178;
    private static final int TAG_CORRECTION_DOC_NUMBER = 1179;

    /**
     * One checker is shared by all the answer handlers of this state instance.
     */
    private final UmkaResponseChecker responseChecker = new UmkaResponseChecker();

    /**
     * Subclasses such as the opened and closed cycle states pass in the holder that they switch
     * states through.
     */
    KnownCycleState(StateHolder stateHolder) {
        super(stateHolder);
    }

    @Override
    public void printFiscalCheck(PrinterCallbackReceiverUmka receiver, FiscalUmkaOperationData data) {
        // saveData runs before the request goes out, so the answer handler finds this receiver and
        // operation.
        saveData(receiver, UmkaOperation.Fiscal, data);
        // The request is built from three inputs: the cashbox status read before this call, the
        // session id the document goes under, and the signed-in cashier. A missing status goes to
        // the converter as is.
        PrintReceiptRequest request = new UmkaRequestConverter(data.getCashboxStatus(), data.getSessionId(), cashierName())
                .convert(data.getFiscalData());
        // The answer arrives at onPrintReceipt on this state.
        networkManager.printReceipt(request, this);
    }

    @Override
    public void printCorrectionCheck(PrinterCallbackReceiverUmka receiver, CorrectionUmkaOperationData data) {
        saveData(receiver, UmkaOperation.Correction, data);
        // The answer arrives at onCorrectionCheckCompleted.
        networkManager.correctionCheck(this, createCorrectionRequest(data));
    }

    @Override
    public void printReportZ(PrinterCallbackReceiverUmka receiver, ZReportUmkaOperationData data) {
        saveData(receiver, UmkaOperation.ZReport, data);
        // A Z report closes the cycle. The request carries only the cashier's name, and
        // onCycleClosed reports the result.
        networkManager.closeCycle(createCycleRequest(), this);
    }

    @Override
    public void printReportX(PrinterCallbackReceiverUmka receiver, XReportUmkaOperationData data) {
        saveData(receiver, UmkaOperation.XReport, data);
        // An X report needs no request body; its answer completes without check details.
        networkManager.printXReport(this);
    }

    @Override
    public void sendIntroduction(PrinterCallbackReceiverUmka receiver, EncashmentUmkaOperationData data) {
        saveData(receiver, UmkaOperation.Introduction, data);
        // The sum in minor units goes to the cash register unchanged; the answer completes or
        // fails under TypePrint.UNKNOWN.
        networkManager.introduction(this, data.getAmount());
    }

    @Override
    public void sendPayOut(PrinterCallbackReceiverUmka receiver, EncashmentUmkaOperationData data) {
        saveData(receiver, UmkaOperation.Payout, data);
        // Handled the same way as an introduction, under TypePrint.UNKNOWN.
        networkManager.payOut(this, data.getAmount());
    }

    /**
     * Prints again the last fiscal document the cash register reports.
     */
    @Override
    public void printRepeatCheck(PrinterCallbackReceiverUmka receiver, RepeatUmkaOperationData data) {
        saveData(receiver, UmkaOperation.Repeat, data);
        // The number comes from the cashbox status saved with the data.
        Integer lastDocNumber = lastDocNumber();
        if (lastDocNumber == null) {
            // With no status or no fiscal drive status, the repeat fails at once and nothing is
            // sent.
            checkError(TypePrint.REPEAT_TRANSACTION, "No fiscal document", ErrorCode.FISCAL_DOCUMENT_NUMBER_DOES_NOT_EXIST);
            return;
        }
        // If the answer arrives at onDocumentReceived, the saved Repeat operation selects
        // REPEAT_TRANSACTION there.
        networkManager.printRepeatReceipt(this, lastDocNumber);
    }

    /**
     * The last formed receipt is reprinted as it is; the last successful one is fetched by its
     * number.
     */
    @Override
    public void printRepeatLastCheck(PrinterCallbackReceiverUmka receiver, RepeatLastFiscalUmkaOperationData data) {
        saveData(receiver, UmkaOperation.RepeatLast, data);
        // Any other receipt type, null included, takes the last-formed branch.
        if (data.getReceiptType() == FiscalReceiptType.LAST_SUCCESSFUL_FISCAL_RECEIPT) {
            Integer lastDocNumber = lastDocNumber();
            if (lastDocNumber == null) {
                checkError(TypePrint.REPEAT_LAST_SUCCESSFUL_FISCAL, "No fiscal document", ErrorCode.FISCAL_DOCUMENT_NUMBER_DOES_NOT_EXIST);
                return;
            }
            networkManager.printRepeatLastSuccessfulReceipt(this, lastDocNumber);
        } else {
            // The last formed receipt needs no document number, so no cashbox status is required
            // here.
            networkManager.printRepeatLastFormedButNotPrintedReceipt(this);
        }
    }

    @Override
    public void onPrintReceipt(Response response) {
        // Only the fiscal receipt answer asks for the check details; every other finishPrint call
        // passes false.
        finishPrint(response, TypePrint.FISCAL_TRANSACTION, true);
    }

    @Override
    public void onCorrectionCheckCompleted(Response response) {
        finishPrint(response, TypePrint.CORRECTION, false);
    }

    @Override
    public void onXReportReceived(Response response) {
        finishPrint(response, TypePrint.X_REPORT, false);
    }

    @Override
    public void onIntroductionCompleted(Response response) {
        // Cash operations have no print type of their own.
        finishPrint(response, TypePrint.UNKNOWN, false);
    }

    @Override
    public void onPayOutCompleted(Response response) {
        finishPrint(response, TypePrint.UNKNOWN, false);
    }

    @Override
    public void onCheckRePrinted(Response response) {
        finishPrint(response, TypePrint.REPEAT_LAST_FISCAL, false);
    }

    @Override
    public void onDocumentReceived(Response response) {
        // One handler serves both repeat paths, and the saved operation picks the type. For
        // example, RepeatLast gives REPEAT_LAST_SUCCESSFUL_FISCAL, while Repeat or any other
        // operation gives REPEAT_TRANSACTION.
        TypePrint typePrint = currentOperation == UmkaOperation.RepeatLast
                ? TypePrint.REPEAT_LAST_SUCCESSFUL_FISCAL : TypePrint.REPEAT_TRANSACTION;
        if (responseChecker.isDocumentWasFoundedByNumberSuccessful(response)) {
            receiver.onCompletePrinting(typePrint, readCheck(response));
        } else {
            // A failed lookup always reports FISCAL_DOCUMENT_DOES_NOT_EXIST with the answer's
            // message, instead of passing the response to checkError as finishPrint does.
            checkError(typePrint, getMessage(response), ErrorCode.FISCAL_DOCUMENT_DOES_NOT_EXIST);
        }
    }

    @Override
    public void onCycleClosed(Response response) {
        // A successful close reports only the Z report to the receiver, with no check details.
        if (responseChecker.isPrintingOperationSuccessful(response)) {
            receiver.onReportPrintingZ();
        } else {
            checkError(response, TypePrint.Z_REPORT, getMessage(response));
        }
    }

    /**
     * CycleClosedState overrides this to hand the pending operation to the opened state.
     */
    @Override
    public void onCycleOpened(Response response) {
        // Nothing opens the cycle in this state.
    }

    @Override
    public void onError(Throwable throwable) {
        // A transport failure is reported as SEND_FISCAL_REQUEST_ERROR, whatever operation was
        // pending.
        error(throwable.getMessage(), ErrorCode.SEND_FISCAL_REQUEST_ERROR);
    }

    private void finishPrint(Response response, TypePrint typePrint, boolean withCheck) {
        // When withCheck is false, the receiver gets null details.
        if (responseChecker.isPrintingOperationSuccessful(response)) {
            receiver.onCompletePrinting(typePrint, withCheck ? readCheck(response) : null);
        } else {
            checkError(response, typePrint, getMessage(response));
        }
    }

    /**
     * The fiscal details of the printed document; null when the answer carries no goods to read
     * them from.
     */
    private InformationCheckData readCheck(Response response) {
        // The answer must also pass the document-received check; otherwise the result is null even
        // after a successful print.
        if (!responseChecker.isDocumentWasReceivedSuccessful(response)) {
            return null;
        }
        // A converter failure is logged as a warning and becomes null, so a printed receipt still
        // completes, only without details.
        try {
            return new UmkaTransactionResponseConverter().convert(response);
        } catch (RuntimeException e) {
            Logger.w(e);
            return null;
        }
    }

    private Integer lastDocNumber() {
        // Null when the saved status or its fiscal drive status is missing.
        return baseUmkaOperationData.getCashboxStatus() == null || baseUmkaOperationData.getCashboxStatus().getFsStatus() == null
                ? null : baseUmkaOperationData.getCashboxStatus().getFsStatus().getLastDocNumber();
    }

    /**
     * The cashier of the signed-in user; empty when nobody is signed in.
     */
    static String cashierName() {
        // Any runtime failure while reaching the user holder counts as nobody signed in, so
        // building a request never fails here.
        try {
            UserData user = DataHolder.getInstance().getCurrentUserHolder().getLastActivatedUser();
            // A user without a title also gives an empty name.
            return user != null && user.getTitle() != null ? user.getTitle() : "";
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * Opening and closing a cycle send only the cashier's name.
     */
    static PrintReceiptRequest createCycleRequest() {
        List<Fiscprop> fiscprops = new ArrayList<>();
        // The cashier's name is the only tag sent.
        fiscprops.add(new Fiscprop(FiscalTag.CASHIER_NAME.getCode(), cashierName()));
        Data data = new Data();
        data.setFiscprops(fiscprops);
        // A fresh random digit string of Document.SESSION_ID_LENGTH is drawn on each call, unlike
        // receipts, which use the caller's session id.
        return createRequest(data, RandomUtils.generateRandomDigitString(Document.SESSION_ID_LENGTH));
    }

    private PrintReceiptRequest createCorrectionRequest(CorrectionUmkaOperationData data) {
        InternalCorrectionData correction = data.getCorrectionData();
        List<Fiscprop> fiscprops = new ArrayList<>();
        // The correction's own taxation system wins. If it is null or has no matching Umka code,
        // one is taken from the taxes bitmask of the saved status.
        UmkaTaxSystem taxSystem = new TaxSystemConverter().convert(correction.getTaxSystem());
        if (taxSystem == null && data.getCashboxStatus() != null) {
            taxSystem = TaxSystemUtils.getAnyUmkaTaxSystem(data.getCashboxStatus().getTaxes());
        }
        // If neither gives a system, the taxation tag is left out.
        if (taxSystem != null) {
            // The bit code is written as a decimal string; for example, SIMPLIFIED_INCOME gives
            // "2".
            fiscprops.add(new Fiscprop(FiscalTag.TAXATION_SYSTEM.getCode(), Integer.toString(taxSystem.getCode())));
        }
        fiscprops.add(new Fiscprop(FiscalTag.CASHIER_NAME.getCode(), cashierName()));
        // Only BY_ORDER gives "1"; every other type, null included, gives "0".
        fiscprops.add(new Fiscprop(TAG_CORRECTION_TYPE, correction.getCorrectionType() == CorrectionType.BY_ORDER ? "1" : "0"));
        List<Fiscprop> basis = new ArrayList<>();
        // The description is always added, even when it is null.
        basis.add(new Fiscprop(TAG_CORRECTION_DESCRIPTION, correction.getDocDescription()));
        if (correction.getDocDate() != null) {
            // The milliseconds are cut to whole seconds; for example, 90500 ms gives "90".
            basis.add(new Fiscprop(TAG_CORRECTION_DOC_DATE, Long.toString(correction.getDocDate().getTimeInMillis() / 1000)));
        }
        if (correction.getDocNumber() != null) {
            basis.add(new Fiscprop(TAG_CORRECTION_DOC_NUMBER, correction.getDocNumber()));
        }
        // Passing a list makes the basis a compound tag that holds the nested tags.
        fiscprops.add(new Fiscprop(TAG_CORRECTION_BASIS, basis));
        // A missing sum is sent as 0.
        long amount = correction.getCurrencyAmount() == null || correction.getCurrencyAmount().getAmount() == null
                ? 0 : correction.getCurrencyAmount().getAmount();
        FiscalPaymentInstrument instrument = correction.isCash() ? FiscalPaymentInstrument.Cash : FiscalPaymentInstrument.Electronic;
        // The sum goes under the instrument's tag. For example, a cash correction of 15000 sends
        // tag 1031 with the value "15000", and a non-cash one uses tag 1081.
        fiscprops.add(new Fiscprop(instrument.getCode(), Long.toString(amount)));

        Data requestData = new Data();
        requestData.setDocName("Correction");
        // The money type follows the same cash test as the instrument: 1 for cash, 2 otherwise.
        requestData.setMoneyType(correction.isCash() ? 1 : 2);
        // A null or unlisted sign gives Incoming, code 1; INCOMING_REFUND gives 2, OUTCOME gives 3
        // and OUTCOME_REFUND gives 4.
        requestData.setType(correctionOperationType(correction.getAccountingSign()).getCode());
        requestData.setFiscprops(fiscprops);
        // The correction goes under the caller's session id, not a random one.
        return createRequest(requestData, data.getSessionId());
    }

    private static FiscalOperationType correctionOperationType(AccountingSign accountingSign) {
        if (accountingSign == null) {
            return FiscalOperationType.Incoming;
        }
        switch (accountingSign) {
            case INCOMING_REFUND:
                return FiscalOperationType.IncomingRefund;
            case OUTCOME:
                return FiscalOperationType.Outcome;
            case OUTCOME_REFUND:
                return FiscalOperationType.OutcomeRefund;
            default:
                return FiscalOperationType.Incoming;
        }
    }

    private static PrintReceiptRequest createRequest(Data data, String sessionId) {
        Document document = new Document();
        // Every request built here shares these document settings; only the data and the session
        // id differ.
        document.setPrint(1);
        document.setResult(0);
        document.setData(data);
        document.setSessionId(sessionId);
        PrintReceiptRequest request = new PrintReceiptRequest();
        request.setDocument(document);
        return request;
    }
}
