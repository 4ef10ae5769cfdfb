/*
 * Runs two print flows for a PaymobWorker: a reconciliation report and a copy of a transaction
 * receipt. Each start method first cancels the current client operation. It then requests the
 * transaction list for an operational day through a new GetTransactionsForReportImpl, whose flag
 * is false for reports and true for receipt copies. printReport and printReceiptCopy take a
 * fetched list and build the printer request. PrintingRepCallbackHandlerImpl receives the printer
 * events and reaches the parent through complete, showMessage and getClientInterface. The
 * full-or-short choice is stored by startReport and read by printReport, so startReport has to run
 * before printReport.
 */
package ru.quaralix.paygate.gateoperations.paymob;

import java.util.Iterator;
import java.util.List;

import ru.quaralix.paygate.commonUtils.QuaralixLogger;
import ru.quaralix.paygate.gateoperations.PaymentActivityErrors;
import ru.fenvavo.mpos.library.M4BankMposClientInterfaceFacade;
import ru.fenvavo.mpos.library.external.transactions.data.GetTransactionsListDto;
import ru.fenvavo.mpos.service.data.dynamic.objects.ExternalVerificationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.GetOperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionFilterData;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionStatus;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.FiscalPrinterMerchantData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.ReconciliationData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.TransactionSlipData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.SlipType;
import ru.fenvavo.mpos.service.transactions.data.external.CurrencyAmount;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalReconciliationData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalSlipData;

// Используется для получения списка транзакций для сверки итогов
public class ReportPrinter
{
    private PaymobWorker mParent;
    /**
     * Set by startReport and read later by printReport to choose the full or the short
     * reconciliation report. It defaults to short.
     */
    private boolean mFull = false;
    /**
     * Replaced on every start call, so only the latest request's callback is kept.
     */
    private GetTransactionsForReportImpl getTransactionsCallback;
    private PrintingRepCallbackHandlerImpl printingCallbackHandler;

    ReportPrinter(PaymobWorker parent)
    {
        mParent = parent;
    }

    /**
     * Авторизация на терминале
     *
     * @return M4AuthWrapper
     */
    public M4AuthWrapper getAuthResp()
    {
        return mParent.getAuthResp();
    }

    public void startReport(boolean full, Integer operday)
    {
        mFull = full;
        getTransactionsCallback = new GetTransactionsForReportImpl(this, false);
        // Cancels any running client operation before the new list request is issued.
        mParent.clientInterface.cancel();
        // Uses the same fixed builder arguments as startReceiptCopy and filters only by
        // operational day.
        GetTransactionsListDto.Builder builder = new GetTransactionsListDto.Builder(10000, 0, GetOperationType.SHOW);
        GetTransactionsListDto dto = builder.filterData(new TransactionFilterData.Builder()
                .setOperDay(operday).build()).build();
        mParent.clientInterface.getTransactionManager().getTransactionsList(getTransactionsCallback, dto);
    }

    public void startReceiptCopy(Integer operDay, Integer transId)
    {
        // Both operDay and transId must be non-null, because calling toString on null here throws
        // NullPointerException.
        QuaralixLogger.writeLogMessage("ReportPrinter startReceiptCopy " + operDay.toString() + " " + transId.toString());
        getTransactionsCallback = new GetTransactionsForReportImpl(this, true);
        mParent.clientInterface.cancel();
        // A positive transId narrows the filter to that one transaction number. Zero or a negative
        // value fetches the whole day, and printReceiptCopy then keeps the transaction with the
        // highest number.
        if (transId.intValue() > 0)
        {
            GetTransactionsListDto.Builder builder = new GetTransactionsListDto.Builder(10000, 0, GetOperationType.SHOW);
            GetTransactionsListDto dto = builder.filterData(new TransactionFilterData.Builder()
                    .setOperDay(operDay)
                    .setTransNum(transId)
                    .build())
                    .build();
            mParent.clientInterface.getTransactionManager().getTransactionsList(getTransactionsCallback, dto);
        }
        else
        {
            GetTransactionsListDto.Builder builder = new GetTransactionsListDto.Builder(10000, 0, GetOperationType.SHOW);
            GetTransactionsListDto dto = builder.filterData(new TransactionFilterData.Builder()
                    .setOperDay(operDay).build()).build();
            mParent.clientInterface.getTransactionManager().getTransactionsList(getTransactionsCallback, dto);
        }
    }

    public void printReport(List<Transaction> transactions)
    {
        mParent.clientInterface.cancel();
        // A fresh handler for each print, so the check details it stores belong to this job only.
        printingCallbackHandler = new PrintingRepCallbackHandlerImpl(this);
        // Both branches send the same reconciliation data, built by
        // ReconciliationPrinterDataBuilder with false as the second ReconciliationData argument.
        // Only the printer manager method differs.
        if (mFull)
        {
            mParent.clientInterface.getPrinterManager().printReconciliationReportFull(printingCallbackHandler,
                    new ExternalReconciliationData
                            .Builder()
                            .reconciliationData(
                                    new ReconciliationData(
                                            (new ReconciliationPrinterDataBuilder(mParent.getAuthResp())).makeReversalData(transactions),
                                            false
                                    )
                            ).build()
            );
        }
        else
        {
            mParent.clientInterface.getPrinterManager().printReconciliationReportShort(printingCallbackHandler,
                    new ExternalReconciliationData
                            .Builder()
                            .reconciliationData(
                                    new ReconciliationData(
                                            (new ReconciliationPrinterDataBuilder(mParent.getAuthResp())).makeReversalData(transactions),
                                            false
                                    )
                            ).build()
            );
        }
    }

    public void printReceiptCopy(List<Transaction> transaction)
    {
        Transaction item = null;
        Transaction trans;
        QuaralixLogger.writeLogMessage("ReportPrinter " + transaction);
        // A null or empty list reports "NO ANY RECEIPTS" through setError and prints nothing.
        if (transaction == null || transaction.isEmpty())
        {
            this.setError("NO ANY RECEIPTS");
            return;
        }
        Iterator<Transaction> itr = transaction.iterator();
        Integer currNum = new Integer(0);
        // Keeps the transaction with the highest transaction number. For numbers 3, 7 and 5 it
        // ends on 7. Because the comparison is strict, a tie keeps the first one seen.
        while (itr.hasNext())
        {
            trans = itr.next();
            if (trans.getTransactionNumber().intValue() > currNum.intValue())
            {
                currNum = trans.getTransactionNumber();
                item = trans;
            }
        }
        // The numbered log messages 1 to 7 show how far slip construction and the print call got.
        QuaralixLogger.writeLogMessage("ReportPrinter " + currNum.toString() + ": 1");

        CurrencyAmount ca = new CurrencyAmount.Builder().amount(item.getAmount()).currencyCode(item.getCurrency3DigitCode()).build();
        // The verification type is fixed to no signature and no PIN for every copy, not read from
        // the stored transaction.
        ExternalVerificationType verType = ExternalVerificationType.NO_SIGN_NO_PIN;
        QuaralixLogger.writeLogMessage("ReportPrinter " + currNum.toString() + ": 2");
        // Several slip fields are fixed rather than read from the transaction: terminal
        // verification results "00", host result code "000", contactless EMV interaction, APPROVED
        // status and an empty signature. The card type fills the application id, the application
        // label and the card type.
        TransactionSlipData trandata = new TransactionSlipData.Builder()
                .currencyCode(item.getCurrency3DigitCode())
                .terminalVerificationResults("00")
                .rrn(item.getRrn())
                .applicationId(item.getCardType())
                .applicationLabel(item.getCardType())
                .typeCard(item.getCardType())
                .pan(item.getMaskedPan())
                .cardHolderName(item.getCardHolderName())
                .authCode(item.getAuthorizationCode())
                .hostResultCode("000")
                .typeVerification(verType)
                .interaction(CardTransTypeConv.CONTACTLESS_EMV)
                .transactionStatus(TransactionStatus.APPROVED)
                .transactionDate(item.getDate())
                .originalPan(item.getMaskedPan())
                .terminalNumber(item.getExternalTerminalId())
                .signature("")
                .email(item.getEmail())
                .phone(item.getPhone())
                .build();

        QuaralixLogger.writeLogMessage("ReportPrinter " + currNum.toString() + ": 3");
        FiscalPrinterMerchantData merchdata = new FiscalPrinterMerchantData.Builder()
                .merchantName(item.getExternalMerchantName())
                .merchantId(item.getExternalMerchantId())
                .merchantInn(item.getPrinterInn())
                .merchantAddress(item.getExternalMerchantAddress())
                .build();
        QuaralixLogger.writeLogMessage("ReportPrinter " + currNum.toString() + ": 4");
        // The copy is always printed as a card payment: PAYMENT type, cash false and newCheck
        // false. The cashier name comes from the parent's auth response.
        ExternalSlipData slip = new ExternalSlipData.Builder()
                .currencyAmount(ca)
                .transactionType(TransactionTypeConv.PAYMENT)
                .transactionData(trandata)
                .merchantData(merchdata)
                .newCheck(false)
                .cash(false)
                .cashierName(mParent.getAuthResp().getFullName())
                .build();
        QuaralixLogger.writeLogMessage("ReportPrinter " + currNum.toString() + ": 5");
        mParent.clientInterface.cancel();
        printingCallbackHandler = new PrintingRepCallbackHandlerImpl(this);
        QuaralixLogger.writeLogMessage("ReportPrinter " + currNum.toString() + ": 6 " + printingCallbackHandler.toString());
        // Printed with the NORMAL slip type. The printing handler's onCompletedPrinting then calls
        // complete, whatever the outcome.
        mParent.clientInterface.getPrinterManager().printFirstSlipTransactionCheck(printingCallbackHandler,
                slip,
                SlipType.NORMAL);
        QuaralixLogger.writeLogMessage("ReportPrinter " + currNum.toString() + ": 7");
    }

    public void setError(String error)
    {
        // Errors raised here reach the parent tagged as REPORT_PRINTER_ERROR.
        mParent.setPaymobError(error, PaymentActivityErrors.REPORT_PRINTER_ERROR);
    }

    public M4BankMposClientInterfaceFacade getClientInterface()
    {
        return mParent.clientInterface;
    }

    /**
     * Called by the printing handler after every printing outcome, and forwards to the parent's
     * completeReport.
     */
    public void complete()
    {
        mParent.completeReport();
    }

    public void showMessage(String message)
    {
        mParent.showMessage(message);
    }

}
