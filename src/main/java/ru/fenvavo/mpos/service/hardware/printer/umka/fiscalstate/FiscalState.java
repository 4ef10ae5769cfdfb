/*
 * Base of a state machine for an Umka fiscal printer. Each operation request first stores the
 * callback receiver, the operation kind and its data, then asks the shared network manager for
 * cashbox status, with this object as the response receiver. When the status arrives, the data is
 * updated and validated. A Status request gets a tax-system and validity result sent straight to
 * the receiver, while any other operation reaches the subclass hook onCashBoxStatusPrepared only
 * if validation passed. The saved receiver and operation also drive error reporting, which maps
 * the operation to a print type for every error sent back.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.fiscalstate;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.aisinoprinterlib.enums.TypePrint;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterErrorData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.ErrorCode;
import ru.fenvavo.mpos.service.hardware.printer.result.CheckingFiscalModuleResult;
import ru.fenvavo.mpos.service.hardware.printer.umka.PrinterCallbackReceiverUmka;
import ru.fenvavo.mpos.service.hardware.printer.umka.UmkaResponseChecker;
import ru.fenvavo.mpos.service.hardware.printer.umka.conversion.ErrorCodeConverter;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.BaseUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.CorrectionUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.EncashmentUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.FiscalUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.RepeatLastFiscalUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.RepeatUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.XReportUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.ZReportUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.enums.UmkaErrors;
import ru.fenvavo.mpos.service.hardware.printer.umka.enums.UmkaOperation;
import ru.fenvavo.mpos.service.hardware.printer.umka.enums.UmkaTaxSystem;
import ru.fenvavo.mpos.service.hardware.printer.umka.internal.UmkaNetworkManager;
import ru.fenvavo.mpos.service.hardware.printer.umka.internal.UmkaResponseReceiver;
import ru.fenvavo.mpos.service.hardware.printer.umka.response.Response;
import ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks.CashboxStatus;
import ru.fenvavo.mpos.service.hardware.printer.umka.validators.CashboxStatusValidator;

public abstract class FiscalState implements UmkaResponseReceiver {
    /**
     * Callback target for results and errors; set by saveData and reused by every later callback
     * of the current request.
     */
    protected PrinterCallbackReceiverUmka receiver;
    protected UmkaNetworkManager networkManager;
    /**
     * Last status taken from a device response; overwritten both by status replies and by error
     * details.
     */
    protected CashboxStatus cashboxStatus;
    /**
     * Kind of request in progress; decides whether a status reply ends as a fiscal-status result
     * and which print type errors carry.
     */
    protected UmkaOperation currentOperation;
    protected BaseUmkaOperationData baseUmkaOperationData;
    /**
     * Receives the next state when a subclass decides to switch, together with the saved receiver,
     * operation and data.
     */
    protected StateHolder stateHolder;

    /**
     * Package-private, so only states in this package can extend it; every state shares the one
     * UmkaNetworkManager instance.
     */
    FiscalState(StateHolder stateHolder) {
        this.stateHolder = stateHolder;
        networkManager = UmkaNetworkManager.getInstance();
    }

    public abstract void printCorrectionCheck(PrinterCallbackReceiverUmka receiver, CorrectionUmkaOperationData correctionUmkaOperationData);

    public abstract void printRepeatLastCheck(PrinterCallbackReceiverUmka receiver, RepeatLastFiscalUmkaOperationData repeatLastFiscalUmkaOperationData);

    public abstract void printRepeatCheck(PrinterCallbackReceiverUmka receiver, RepeatUmkaOperationData repeatUmkaOperationData);

    public abstract void printFiscalCheck(PrinterCallbackReceiverUmka receiver, FiscalUmkaOperationData fiscalUmkaOperationData);

    public abstract void printReportZ(PrinterCallbackReceiverUmka receiver, ZReportUmkaOperationData zReportUmkaOperationData);

    public abstract void printReportX(PrinterCallbackReceiverUmka receiver, XReportUmkaOperationData xReportUmkaOperationData);

    public abstract void sendIntroduction(PrinterCallbackReceiverUmka receiver, EncashmentUmkaOperationData encashmentUmkaOperationData);

    public abstract void sendPayOut(PrinterCallbackReceiverUmka receiver, EncashmentUmkaOperationData encashmentUmkaOperationData);

    protected void saveData(PrinterCallbackReceiverUmka receiver, UmkaOperation currentOperation, BaseUmkaOperationData baseUmkaOperationData) {
        this.receiver = receiver;
        this.currentOperation = currentOperation;
        this.baseUmkaOperationData = baseUmkaOperationData;
    }

    /**
     * Saves the request before asking for status, because the status callback reads receiver,
     * currentOperation and baseUmkaOperationData; calling it again replaces the earlier request.
     */
    protected void stubOperation(PrinterCallbackReceiverUmka receiver, UmkaOperation currentOperation, BaseUmkaOperationData baseUmkaOperationData) {
        saveData(receiver, currentOperation, baseUmkaOperationData);
        networkManager.cashBoxStatus(this);
    }

    /**
     * Runs the same status query tagged as Status, so the reply is reported through
     * onFiscalStatusReceived instead of continuing an operation.
     */
    public void checkFiscalModule(PrinterCallbackReceiverUmka receiver, BaseUmkaOperationData baseUmkaOperationData) {
        stubOperation(receiver, UmkaOperation.Status, baseUmkaOperationData);
    }

    /**
     * Final so that every state handles status the same way, and subclasses react only through
     * onCashBoxStatusPrepared. It requires saveData to have run, since it updates and reads the
     * saved operation data.
     */
    @Override
    public final void onCashBoxStatusReceived(Response response) {
        cashboxStatus = response.getCashboxStatus();
        baseUmkaOperationData.updateCashboxStatus(cashboxStatus);
        // Validation reads the status back from the operation data, so it checks what
        // updateCashboxStatus stored there.
        boolean isCashBoxStatusGood = new CashboxStatusValidator().isValid(baseUmkaOperationData.getCashboxStatus());

        // The result is built for every reply, though only Status requests deliver it.
        CheckingFiscalModuleResult checkinFiscalModuleResult = new CheckingFiscalModuleResult(getTaxes(), isCashBoxStatusGood);

        if (currentOperation == UmkaOperation.Status) {
            handleFiscalStatus(checkinFiscalModuleResult);
        } else {
            handleCashboxStatusChecking(response, isCashBoxStatusGood);
        }

    }

    /**
     * Treats the tax value of the status as a bit mask. Each UmkaTaxSystem whose code shares at
     * least one set bit with it is added, in enum order. A null value or 0 gives an empty list.
     */
    private List<UmkaTaxSystem> getTaxes() {
        List<UmkaTaxSystem> result = new ArrayList<UmkaTaxSystem>();

        if (baseUmkaOperationData.getCashboxStatus().getTaxes() == null) {
            return result;
        }

        for (UmkaTaxSystem taxSystem : UmkaTaxSystem.values()) {
            if ((baseUmkaOperationData.getCashboxStatus().getTaxes() & taxSystem.getCode()) != 0) {
                result.add(taxSystem);
            }
        }
        return result;

    }

    @Override
    public void onErrorDetailsReceived(Response response) {
        cashboxStatus = response.getCashboxStatus();

        // Only the low eight bits of the flags are kept for the test below.
        byte flags = cashboxStatus.getFlags().byteValue();

        final String msg = getMessage(response);

        // A clear 0x08 bit is reported as OUT_OF_PAPER and a set bit as UNKNOWN; the message text
        // is the same in both cases.
        if ((flags & 0x08) == 0) {
            error(msg, ErrorCode.OUT_OF_PAPER);
        } else {
            error(msg, ErrorCode.UNKNOWN);
        }
    }

    @Override
    public void onErrorDetailsError(Throwable throwable) {
        error(throwable.getMessage(), ErrorCode.UNKNOWN);
    }

    private void handleFiscalStatus(CheckingFiscalModuleResult checkingFiscalModuleResult) {
        receiver.onFiscalStatusReceived(checkingFiscalModuleResult);
    }

    /**
     * A failed validation ends the request with a generic error and no state change; only a valid
     * status reaches the subclass hook.
     */
    private void handleCashboxStatusChecking(Response response, boolean isCashBoxStatusGood) {
        if (isCashBoxStatusGood) {
            onCashBoxStatusPrepared(response);
        } else {
            error("Bad cashbox status", ErrorCode.UNKNOWN);
        }
    }

    /**
     * Empty by default, so a state that does not override it stops after a good status without any
     * further calls or callbacks.
     */
    void onCashBoxStatusPrepared(Response response) {

    }

    /**
     * Dispatches to this state's own operation method, casting the data to the subtype for that
     * operation; data of another subtype throws ClassCastException. OpenCycle, CloseCycle, Status
     * and any other value do nothing.
     */
    public void makeOperation(PrinterCallbackReceiverUmka receiver, UmkaOperation currentOperation, BaseUmkaOperationData baseUmkaOperationData) {
        switch (currentOperation) {
            case OpenCycle:
                break;
            case CloseCycle:
                break;
            case Payout:
                sendPayOut(receiver, (EncashmentUmkaOperationData) baseUmkaOperationData);
                break;
            case Fiscal:
                printFiscalCheck(receiver, (FiscalUmkaOperationData) baseUmkaOperationData);
                break;
            case XReport:
                printReportX(receiver, (XReportUmkaOperationData) baseUmkaOperationData);
                break;
            case ZReport:
                printReportZ(receiver, (ZReportUmkaOperationData) baseUmkaOperationData);
                break;
            case Introduction:
                sendIntroduction(receiver, (EncashmentUmkaOperationData) baseUmkaOperationData);
                break;
            case Repeat:
                printRepeatCheck(receiver, (RepeatUmkaOperationData) baseUmkaOperationData);
                break;
            case RepeatLast:
                printRepeatLastCheck(receiver, (RepeatLastFiscalUmkaOperationData) baseUmkaOperationData);
                break;
            case Correction:
                printCorrectionCheck(receiver, (CorrectionUmkaOperationData) baseUmkaOperationData);
                break;
            case Status:
                break;
            default:
                break;
        }
    }


    /**
     * Drops the error silently when no receiver has been saved yet; the print type comes from
     * currentOperation through getTypePrint.
     */
    protected void error(final String error, final ErrorCode errorCode) {
        if (receiver != null) {
            receiver.onErrorPrinting(new PrinterErrorData(error, errorCode, convertToPrintingType(getTypePrint())));
        }
    }

    /**
     * Bridges the library's TypePrint to the app's PrintingType through their shared numeric code.
     */
    protected PrintingType convertToPrintingType(TypePrint typePrint) {
        return PrintingType.getByCode(typePrint.getCodeType());
    }

    /**
     * Builds "description: result"; for example, a description X with result 12 gives "X: 12".
     * Without a message block the text is "Unknown Error". The document itself must be present,
     * since it is read in both branches.
     */
    protected String getMessage(Response response) {
        return response.getDocument().getMessage() != null
                ? response.getDocument().getMessage().getResultDescription() + ": " + response.getDocument().getResult() :
                "Unknown Error";
    }

    /**
     * Chooses the error code in priority order: a receipt formed but not printed wins over a
     * document not formed, and only otherwise is the device result code converted through
     * UmkaErrors and ErrorCodeConverter. Unlike error, it calls the receiver without a null check,
     * so saveData must have set one.
     */
    protected void checkError(Response response, TypePrint typePrint, String msg) {
        UmkaResponseChecker responseChecker = new UmkaResponseChecker();
        ErrorCode errorCode;

        if (responseChecker.isFiscalReceiptFormed(response)) {
            errorCode = ErrorCode.FISCAL_RECEIPT_FORMED_BUT_NOT_PRINTED_ERROR;
        } else if (responseChecker.isFiscalDataNotFormed(response)) {
            errorCode = ErrorCode.FISCAL_DOCUMENT_NOT_FORMED;
        } else {
            UmkaErrors umkaErrors =
                    UmkaErrors.getByCode(response.getDocument().getResult());
            errorCode = new ErrorCodeConverter().convert(umkaErrors);
        }

        receiver.onErrorPrinting(new PrinterErrorData(msg, errorCode, convertToPrintingType(typePrint)));
    }

    /**
     * Sends the same kind of report with a caller-chosen error code and without inspecting any
     * response.
     */
    protected void checkError(TypePrint typePrint, String msg, ErrorCode errorCode) {
        receiver.onErrorPrinting(new PrinterErrorData(msg, errorCode, convertToPrintingType(typePrint)));
    }

    /**
     * Maps the saved operation to a print type. Null, None, CloseCycle, Payout and Introduction
     * all yield UNKNOWN; the last three reach it by leaving the switch.
     */
    private TypePrint getTypePrint() {
        if (currentOperation == null) {
            return TypePrint.UNKNOWN;
        }

        switch (currentOperation) {
            case None:
                return TypePrint.UNKNOWN;
            case OpenCycle:
                return TypePrint.OPEN_CYCLE;
            case CloseCycle:
                break;
            case Payout:
                break;
            case Fiscal:
                return TypePrint.FISCAL_TRANSACTION;
            case XReport:
                return TypePrint.X_REPORT;
            case ZReport:
                return TypePrint.Z_REPORT;
            case Introduction:
                break;
            case Repeat:
                return TypePrint.REPEAT_TRANSACTION;
            case Status:
                return TypePrint.GET_STATUS;
            case RepeatLast:
                return TypePrint.REPEAT_LAST_FISCAL;
            case Correction:
                return TypePrint.CORRECTION;
            default:
                return TypePrint.UNKNOWN;
        }
        return TypePrint.UNKNOWN;
    }
}
