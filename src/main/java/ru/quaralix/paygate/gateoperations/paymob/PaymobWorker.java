/*
 * Drives card operations on a payment terminal library for the payment activity: sales, voids,
 * refunds, day closing, report and receipt printing, and terminal key loading. Each public
 * operation first runs a PaymobAuthorizationHelper against the configured server with the stored
 * login and password, and works with clientInterface from the success callback; a failed
 * authorization sends a PaymentActivityErrors code to the activity callback. Outcomes come back
 * through public methods such as setTransactionCompleted, complete, completeReport,
 * setCloseDayCompleted and setPaymobError, which this class never calls itself. Those methods
 * print slips, turn TransactionData into a TransactionAnswer, or cancel and shut down the client
 * before reporting an error. State shared across these calls is the current amount, the current
 * TransactionData, which slip building needs, and a lazily created TransactionReverser.
 */
package ru.quaralix.paygate.gateoperations.paymob;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.quaralix.paygate.commonUtils.QuaralixLogger;
import ru.quaralix.paygate.configs.PaymobConfig;
import ru.quaralix.paygate.database.entities.TransactionAnswer;
import ru.quaralix.paygate.gateoperations.BasePartnersBankWorker;
import ru.quaralix.paygate.gateoperations.PartnersBankCommonInterface;
import ru.quaralix.paygate.gateoperations.PaymentActivityCallback;
import ru.quaralix.paygate.gateoperations.PaymentActivityErrors;
import ru.quaralix.paygate.gateoperations.paymob.auth.AuthorizationHelperCallback;
import ru.quaralix.paygate.gateoperations.paymob.auth.PaymobAuthorizationHelper;
import ru.fenvavo.mpos.library.M4BankMposClientInterfaceFacade;
import ru.fenvavo.mpos.library.external.transactions.CloseDayCallbackHandler;
import ru.fenvavo.mpos.library.internal.data.TerminalKeyType;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dictionary.DictionaryCore;
import ru.fenvavo.mpos.service.data.dictionary.LanguageCore;
import ru.fenvavo.mpos.service.data.dictionary.MessageCore;
import ru.fenvavo.mpos.service.data.dynamic.CurrencyDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;
import ru.fenvavo.mpos.service.data.dynamic.objects.ExternalVerificationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionStatus;
import ru.fenvavo.mpos.service.handling.result.reports.CloseDayResult;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.FiscalPrinterMerchantData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.TransactionSlipData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.SlipType;
import ru.fenvavo.mpos.service.network.DeviceIdHolder;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.external.CurrencyAmount;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalSlipData;
import ru.fenvavo.mpos.service.transactions.network.reports.closeday.CloseDayResponseInfo;

public class PaymobWorker extends BasePartnersBankWorker implements PartnersBankCommonInterface {

    /**
     * Terminal library facade used by every operation. This class never assigns it anything but
     * null. Apart from destroy and setPaymobError, which check it, each method that dereferences
     * it needs it to be set first.
     */
    public M4BankMposClientInterfaceFacade clientInterface = null;
    /**
     * Data of the transaction in progress. sale resets it to null, and only
     * setCurrentTransactionData fills it again. buildSlip, and so printSlip and
     * setTransactionCompleted, dereference it without a null check.
     */
    TransactionData mCurrentTransactionData = null;
    /**
     * Replaced by a new ReportPrinter on every report or receipt-copy request, so only the latest
     * printer is kept.
     */
    ReportPrinter mReportPrinter = null;


    /**
     * Created in the constructor and handed to closeDay when a settlement runs.
     */
    private CloseDayCallbackHandler closeDayCallbackHandler;

    private Activity mParentActivity;
    private CardPaymentCallbackHandlerImpl cardPaymentCallbackHandler;
    /**
     * Built only when setPaymobError finds a saved failed transaction, and rebuilt on each such
     * call so it carries that call's error text.
     */
    private EasyReversalSavedOperationCallbackHandlerImpl easyReversalSavedOperationCallbackHandler;
    private PrintingCallbackHandlerImpl printingCallbackHandler;
    private DictionaryCore aisinoDictionary;
    /**
     * Mirrors the amount that setCurrentAmount also passes to the card payment handler.
     */
    private long mCurrentAmount;
    /**
     * Created lazily by fullVoid and refund, or replaced by setAuthResp, and reused by later voids
     * and refunds.
     */
    private TransactionReverser mReverser;
    /**
     * The login and password are passed unchanged to every PaymobAuthorizationHelper this worker
     * creates.
     */
    private String mCurrentLogin;
    private String mCurrentPassword;


    /**
     * The handlers are created in a try block. If any step throws, the exception is only logged,
     * and the handlers that come after the failing step stay null.
     */
    public PaymobWorker(Activity parentActivity, PaymentActivityCallback callback, String identifier,
                        int ecrNumber, String login, String password) {
        super(parentActivity, identifier, callback);
        mParentActivity = parentActivity;
        mCurrentLogin = login;
        mCurrentPassword = password;
        try {
            // Builds per-language prompt tables keyed by MessageCore, with an English and a
            // Russian table. The two tables share the same key set, so adding a key to one
            // language without the other leaves that language without the entry.
            aisinoDictionary = new DictionaryCore(new HashMap<LanguageCore, HashMap<MessageCore, String>>() {{
                // English
                put(LanguageCore.English, new HashMap<MessageCore, String>() {{
                    put(MessageCore.AisinoA90OfflinePin, "Please enter offline PIN");
                    put(MessageCore.AisinoA90OfflinePinRemain1, "Please enter offline PIN (Last try)");
                    put(MessageCore.AisinoA90OfflinePinRemain2, "Please enter offline PIN (Remain: 2)");
                    put(MessageCore.AisinoA90OfflinePinRemain3, "Please enter offline PIN (Remain: 3)");
                    put(MessageCore.AisinoA90OfflinePinRemain4, "Please enter offline PIN (Remain: 4)");

                    put(MessageCore.AisinoA90OnlinePin, "Please enter online PIN");
                    put(MessageCore.AisinoA90CompletingTransaction, "");
                    put(MessageCore.AisinoA90ContactlessMessage, "Please tap card");
                    put(MessageCore.AisinoA90ContactMessage, "Please insert card");
                    put(MessageCore.AisinoA90ReadSuccess, "PROCESSING");
                    put(MessageCore.AisinoA90InputPWD, "enter pin");
                    put(MessageCore.AisinoA90DefaultBottomButtonsText, "Cancel Clear Done");

                    put(MessageCore.AisinoPinpadCompleted, "COMPLETED");
                    put(MessageCore.AisinoPinpadDeclined, "DECLINED");
                    put(MessageCore.AisinoPinpadAmountHint, "");

                    put(MessageCore.KztCurrency, "KZT");
                    put(MessageCore.BynCurrency, "BYN");
                    put(MessageCore.EurCurrency, "EUR");
                    put(MessageCore.GelCurrency, "GEL");
                    put(MessageCore.JpyCurrency, "JPY");
                    put(MessageCore.KwdCurrency, "KWD");
                    put(MessageCore.RubCurrency, "RUB");
                    put(MessageCore.UsdCurrency, "USD");

                    put(MessageCore.AisinoPinpadScanning, "Text for test");
                    put(MessageCore.AisinoPinpadScanningCompleted, "Success for test");
                }});

                // Russian
                put(LanguageCore.Russian, new HashMap<MessageCore, String>() {{
                    put(MessageCore.AisinoA90OfflinePin, "Введите ПИН");
                    put(MessageCore.AisinoA90OfflinePinRemain1, "ПИН (Последняя попытка)");
                    put(MessageCore.AisinoA90OfflinePinRemain2, "ПИН (Осталось попыток: 2)");
                    put(MessageCore.AisinoA90OfflinePinRemain3, "ПИН (Осталось попыток: 3)");
                    put(MessageCore.AisinoA90OfflinePinRemain4, "ПИН (Осталось попыток: 4)");

                    put(MessageCore.AisinoA90OnlinePin, "Введите ПИН");
                    put(MessageCore.AisinoA90CompletingTransaction, "");
                    put(MessageCore.AisinoA90ContactlessMessage, "Предъявите карту");
                    put(MessageCore.AisinoA90ContactMessage, "Предъявите карту");
                    put(MessageCore.AisinoA90ReadSuccess, "ОБРАБОТКА");
                    put(MessageCore.AisinoA90InputPWD, "введите пин");
                    put(MessageCore.AisinoA90DefaultBottomButtonsText, "Отмена Очистить Готово");

                    put(MessageCore.AisinoPinpadCompleted, "ОДОБРЕНО");
                    put(MessageCore.AisinoPinpadDeclined, "ОТКЛОНЕНО");
                    put(MessageCore.AisinoPinpadAmountHint, "");

                    put(MessageCore.KztCurrency, "KZT");
                    put(MessageCore.BynCurrency, "BYN");
                    put(MessageCore.EurCurrency, "EUR");
                    put(MessageCore.GelCurrency, "GEL");
                    put(MessageCore.JpyCurrency, "JPY");
                    put(MessageCore.KwdCurrency, "KWD");
                    put(MessageCore.RubCurrency, "RUB");
                    put(MessageCore.UsdCurrency, "USD");

                    put(MessageCore.AisinoPinpadScanning, "Скан...");
                    put(MessageCore.AisinoPinpadScanningCompleted, "Успешно");
                }});
            }});
            // All three handlers receive this worker, so they share its current amount and
            // transaction data.
            cardPaymentCallbackHandler = new CardPaymentCallbackHandlerImpl(this);
            closeDayCallbackHandler = new CloseDayCallbackHandlerImpl(this);
            printingCallbackHandler = new PrintingCallbackHandlerImpl(this);
        } catch (Exception e) {
            QuaralixLogger.writeLogMessage("Ошибка PaymobWorker create = " + e.toString());
        }
    }

    public long getCurrentAmount() {
        return mCurrentAmount;
    }

    /**
     * Forwards the amount to cardPaymentCallbackHandler as well, so this throws if the constructor
     * failed before creating that handler.
     */
    public void setCurrentAmount(long amount) {
        mCurrentAmount = amount;
        cardPaymentCallbackHandler.setAmount(amount);
    }

    public TransactionData getCurrentTransactionData() {
        return mCurrentTransactionData;
    }

    /**
     * Creates a new M4AuthWrapper around this worker on every call. buildSlip, for example, builds
     * several wrappers while making one slip.
     */
    public final M4AuthWrapper getAuthResp() {
        return new M4AuthWrapper(this);
    }

    /**
     * The wrapper is not stored. It only seeds a new TransactionReverser, which replaces any
     * earlier one.
     */
    public void setAuthResp(final M4AuthWrapper p) {
        mReverser = new TransactionReverser(this, p);
    }

    /**
     * Chooses between two error paths. If the client reports a saved failed transaction, that
     * transaction is reversed with a handler carrying the error text, and nothing is reported
     * here. Otherwise the worker pauses briefly and then reports errorType through paymobError.
     */
    public void setPaymobError(final String error, final PaymentActivityErrors errorType) {
        QuaralixLogger.writeLogMessage("PaymobWorker setPaymobError error=" + error);
        // The null checks run in order, so a missing client or transaction manager falls straight
        // through to the immediate-report branch.
        if (clientInterface != null && clientInterface.getTransactionManager() != null && clientInterface.getTransactionManager().isExistFailTransaction()) {
            QuaralixLogger.writeLogMessage("setPaymobError ExistFailTransaction");
            easyReversalSavedOperationCallbackHandler = new EasyReversalSavedOperationCallbackHandlerImpl(this, error);
            QuaralixLogger.writeLogMessage("setPaymobError before makeReversalSavedUnsuccessfulOperation");
            clientInterface.getTransactionManager().makeReversalSavedUnsuccessfulOperation(easyReversalSavedOperationCallbackHandler);
        } else {
            try {
                // Sleeps for 3 milliseconds. An interruption is only logged, and the error is
                // still reported.
                Thread.sleep(3);
            } catch (Exception e) {
                QuaralixLogger.writeLogMessage(e.toString());
            }
            paymobError(mIdentifier, error, errorType);
        }
    }

    /**
     * Ignores transactionData and transaction and always reports TRANSACTION_ERROR.
     */
    public void setPaymobError(final String error, final TransactionData transactionData, final Transaction transaction) {
        setPaymobError(error, PaymentActivityErrors.TRANSACTION_ERROR);
    }

    public void destroy() {
        if (clientInterface != null) {
            clientInterface.shutdown();
        }
    }

    public void setCurrentTransactionData(TransactionData transData) {
        mCurrentTransactionData = transData;
    }

    /**
     * Looks through the library's currency list for the entry whose three-digit code, parsed as an
     * int, equals currency. For example, a code of "040" parses to 40 and matches 40. The first
     * match is marked as the default and set on the holder. If nothing matches, the holder is left
     * unchanged. A code that is not numeric makes parseInt throw NumberFormatException.
     */
    private void setCurrentCurrency(int currency) {
        CurrencyDataHolder dataHolder = clientInterface.getConfigurationManager().getCurrencyDataHolder();
        Currency cur;
        List<Currency> list = dataHolder.getCurrencyList();
        for (Currency c : list) {
            QuaralixLogger.writeLogMessage("setCurrentCurrency=" + c.getSymbol() + " " + c.getLetterCode() + " " + c.getCurrency3DigitCode());
            cur = c;
            if (Integer.parseInt(cur.getCurrency3DigitCode()) == currency) {
                cur.defaultCurrency(true);
                dataHolder.setCurrency(cur);
                break;
            }
        }
    }

    /**
     * Used as the success path: it always prints an approved slip. The refused branch of printSlip
     * is not reached from here.
     */
    public void setTransactionCompleted() {
        QuaralixLogger.writeLogMessage("paymobworker setTransactionCompleted");
        boolean approved = true;
        printSlip(approved);
    }

    /**
     * Voids the transaction with the given rrn, filling in missing identifiers. Cached
     * last-transaction data on all readers is cleared first. A shiftNumber of zero or less is
     * replaced by the operational day number from a fresh auth wrapper.
     */
    public void fullVoid(final int rrn, final int shiftNumber, final int posId) {
        QuaralixLogger.writeLogMessage("fullVoid 1");
        clientInterface.getTransactionManager().clearLastTransactionInformationAllReaders();
        QuaralixLogger.writeLogMessage("fullVoid 2");
        int sh = (shiftNumber > 0) ? shiftNumber : getAuthResp().getOperationalDayNumber();
        QuaralixLogger.writeLogMessage("fullVoid 3");
        Integer locdeviceId = DeviceIdHolder.getInstance().getDeviceId();
        QuaralixLogger.writeLogMessage("fullVoid 4");
        // A positive posId always overrides the stored device id. A null device id falls back to
        // posId even when posId is 0. For example, cancelPayment passes 0 and 0, so the device id
        // is used when one is held, and 0 otherwise.
        if (posId > 0 || locdeviceId == null)
            locdeviceId = new Integer(posId);
        QuaralixLogger.writeLogMessage("fullVoid 5 " + rrn + " " + sh + " " + locdeviceId.toString());
        // Creates a reverser only when setAuthResp or an earlier void or refund has not already
        // made one.
        if (mReverser == null)
            mReverser = new TransactionReverser(this, this.getAuthResp());
        mReverser.startVoid(new Integer(rrn), new Integer(sh), locdeviceId);
        QuaralixLogger.writeLogMessage("fullVoid 6");
    }

    /**
     * detail picks the detailed or the short report. The operational day comes from a fresh auth
     * wrapper.
     */
    public void printReport(boolean detail) {
        mReportPrinter = new ReportPrinter(this);
        showMessage("Печать отчета");
        mReportPrinter.startReport(detail, getAuthResp().getOperationalDayNumber());
    }

    /**
     * The rrn is passed through unchanged; printLastReceipt calls this with 0.
     */
    public void printReceiptCopy(final int rrn) {
        mReportPrinter = new ReportPrinter(this);
        showMessage("Печать отчета");
        mReportPrinter.startReceiptCopy(getAuthResp().getOperationalDayNumber(), rrn);
    }

    /**
     * Reports success for the current TransactionData. It must be set, because
     * paymobTransactionCompleted logs it and reads its fields.
     */
    public void complete() {
        paymobTransactionCompleted(mIdentifier, mCurrentTransactionData);
    }

    public void completeReport() {
        paymobReportCompleted(mIdentifier);
    }

    /**
     * Only a SUCCESSFUL result becomes a close-day answer. Any other result type reports
     * CLOSE_DAY_ERROR with the library's description, which also cancels and shuts down the
     * client.
     */
    public void setCloseDayCompleted(CloseDayResult result) {
        QuaralixLogger.writeLogMessage("setCloseDayCompleted " + result.getResultType());
        if (result.getResultType() == ResultType.SUCCESSFUL) {
            paymobCloseDayCompleted(mIdentifier, result);
        } else {
            paymobError(mIdentifier, result.getDescription(), PaymentActivityErrors.CLOSE_DAY_ERROR);
        }
    }

    private void paymobTransactionCompleted(final String identifier, final TransactionData data) {
        QuaralixLogger.writeLogMessage("paymobTransactionCompleted identifier=" + identifier);
        QuaralixLogger.writeLogMessage("transData = " + data.toString());
        showMessage("УСПЕШНО ЗАВЕРШЕНО");
        processResponse(data);
    }

    private void paymobReportCompleted(final String identifier) {
        QuaralixLogger.writeLogMessage("paymobReportCompleted ");
        paymentActivityCallback.processResult(new TransactionAnswer(0, "Успешно выполнено"));
    }

    /**
     * Logs each host response's result string and terminal id, then answers code 0 with operation
     * type 5. This is the same type processResponse gives to CLOSE_DAY.
     */
    private void paymobCloseDayCompleted(final String identifier, final CloseDayResult closeDayResult) {
        QuaralixLogger.writeLogMessage("paymobCloseDayCompleted ");
        List<CloseDayResponseInfo> responseInfos = closeDayResult.getCloseDayResponseInfos();
        if (responseInfos.size() > 0) {
            for (int i = 0; i < responseInfos.size(); i++) {
                QuaralixLogger.writeLogMessage(String.format("paymobCloseDayCompleted %d resultString=[%s] resultTid=[%s]", i, responseInfos.get(i).getHostResultString(), responseInfos.get(i).getTid()));
            }
        }
        TransactionAnswer ans = new TransactionAnswer(0);
        ans.setOperType(5);
        ans.setMessage("Сверка итогов выполнена");
        paymentActivityCallback.processResult(ans);
    }

    /**
     * Cancels and shuts down the client before notifying the activity, so the client has to be set
     * up again for later operations.
     */
    private void paymobError(final String identifier, final String error, final PaymentActivityErrors errorType) {
        QuaralixLogger.writeLogMessage("paymobError identifier=" + identifier + " description=" + error);
        clientInterface.cancel();
        clientInterface.shutdown();
        // The activity receives the enum constant's ordinal, so reordering PaymentActivityErrors
        // changes the codes it sees.
        paymentActivityCallback.processError(errorType.ordinal());
    }

    /**
     * Resets the printing handler's completion flag, stores the copy slip on the handler, and
     * prints the original. An approved slip prints with SlipType.NORMAL and a refused one with
     * SlipType.ERROR.
     */
    public void printSlip(final boolean approved) {
        QuaralixLogger.writeLogMessage("printSlip approved=" + approved);
        printingCallbackHandler.setComplete(false);
        // buildSlip runs twice, so the copy and the original are separate objects built from the
        // same current transaction data.
        printingCallbackHandler.setCopy(buildSlip(approved, true));
        clientInterface.getPrinterManager().printFirstSlipTransactionCheck(printingCallbackHandler, buildSlip(approved, false), approved ? SlipType.NORMAL : SlipType.ERROR);
    }

    /**
     * Assembles an ExternalSlipData from mCurrentTransactionData, which must not be null. It
     * combines the amount, card and host fields, merchant data and the cashier name from the auth
     * wrapper. copy only flips newCheck: true for the original and false for the copy.
     */
    ExternalSlipData buildSlip(boolean approved, boolean copy) {
        CurrencyAmount amount = new CurrencyAmount.Builder()
                .amount(mCurrentTransactionData.getTransactionAmount())
                .currencyCode(mCurrentTransactionData.getTransactionCurrency().getCurrency3DigitCode())
                .build();

        // Maps the outcome CVM to a verification type: PIN and signature gives PIN_AND_SIGN, PIN
        // alone gives PIN, signature alone gives SIGN, and neither keeps NO_SIGN_NO_PIN.
        ExternalVerificationType verType = ExternalVerificationType.NO_SIGN_NO_PIN;
        if (mCurrentTransactionData.getOutcomeCvm().isPinEntered() && mCurrentTransactionData.getOutcomeCvm().isSign())
            verType = ExternalVerificationType.PIN_AND_SIGN;
        else if (mCurrentTransactionData.getOutcomeCvm().isPinEntered())
            verType = ExternalVerificationType.PIN;
        else if (mCurrentTransactionData.getOutcomeCvm().isSign())
            verType = ExternalVerificationType.SIGN;

        TransactionSlipData slip = new TransactionSlipData.Builder()
                .currencyCode(mCurrentTransactionData.getTransactionCurrency().getCurrency3DigitCode())
                .terminalVerificationResults(mCurrentTransactionData.getTerminalVerificationResults())
                .rrn(mCurrentTransactionData.getRrn())
                .applicationId(mCurrentTransactionData.getApplicationId())
                .applicationLabel(mCurrentTransactionData.getApplicationLabel())
                .typeCard(mCurrentTransactionData.getCardPaymentSystemType())
                .pan(mCurrentTransactionData.getCardNumber())
                .cardHolderName(mCurrentTransactionData.getCardHolderName())
                .authCode(mCurrentTransactionData.getAuthorizationCode())
                .hostResultCode(mCurrentTransactionData.getHostResultCode())
                .typeVerification(verType)
                .interaction(mCurrentTransactionData.getCardMethod())
                .transactionStatus(approved ? TransactionStatus.APPROVED : TransactionStatus.REFUSED)
                .transactionDate(mCurrentTransactionData.getTransactionDate())
                .originalPan(mCurrentTransactionData.getOriginalCardNumber())
                .terminalNumber(mCurrentTransactionData.getTerminalExternalId())
                .signature(mCurrentTransactionData.getSignature())
                .email(mCurrentTransactionData.getEmail())
                .phone(mCurrentTransactionData.getPhone())
                .build();

        // Joins the parts that are not null with newlines, in this order: firm web, merchant name
        // and location, firm title. For example, a null web, a name "A" and a title "B" give
        // "A\nB".
        String fulNameWebAndLoc = "";
        if (mCurrentTransactionData.getFirmWeb() != null) {
            fulNameWebAndLoc += mCurrentTransactionData.getFirmWeb();
        }
        if (getAuthResp().getMerchantNameAndLocation() != null) {
            if (!fulNameWebAndLoc.isEmpty())
                fulNameWebAndLoc += "\n";
            fulNameWebAndLoc += getAuthResp().getMerchantNameAndLocation();
        }
        if (mCurrentTransactionData.getFirmTitle() != null) {
            if (!fulNameWebAndLoc.isEmpty())
                fulNameWebAndLoc += "\n";
            fulNameWebAndLoc += mCurrentTransactionData.getFirmTitle();
        }

        // The address line gets a newline and the INN label followed by the INN, so the INN
        // appears both in merchantInn and under the address.
        FiscalPrinterMerchantData fiscalPrinterMerchantData = new FiscalPrinterMerchantData.Builder()
                .merchantName(fulNameWebAndLoc)
                .merchantId(mCurrentTransactionData.getFirmExternalId())
                .merchantInn(mCurrentTransactionData.getFirmInn())
                .merchantAddress(mCurrentTransactionData.getFirmAddress() + "\nИНН " + mCurrentTransactionData.getFirmInn())
                .build();


        QuaralixLogger.writeLogMessage("buildSlip \nNAME: " + getAuthResp().getMerchantNameAndLocation() +
                "\nMerchId: " + mCurrentTransactionData.getFirmExternalId() +
                "\nINN: " + mCurrentTransactionData.getFirmInn() +
                "\nAddress: " + mCurrentTransactionData.getFirmAddress());

        return new ExternalSlipData.Builder()
                .currencyAmount(amount)
                .transactionType(mCurrentTransactionData.getTransactionType())
                .transactionData(slip)
                .merchantData(fiscalPrinterMerchantData)
                .newCheck(copy ? false : true)
                .cash(false)
                .cashierName(getAuthResp().getFullName())
                .build();
    }

    @Override
    public void downloadParams() {
    }

    /**
     * report_type is ignored. This prints the short report and maps authorization failure to
     * REPORT_PRINTER_ERROR; doDetailReport does the same with the detailed report.
     */
    @Override
    public void doShortReport(int report_type) {
        runAuthorized(() -> printReport(false), PaymentActivityErrors.REPORT_PRINTER_ERROR);
    }

    @Override
    public void doDetailReport(int report_type) {
        runAuthorized(() -> printReport(true), PaymentActivityErrors.REPORT_PRINTER_ERROR);
    }

    @Override
    public void doFinalizeTransaction(int transaction_type) {
    }

    @Override
    public void downloadKeys() {
        QuaralixLogger.writeLogMessage("Paymobworker downloadKeys");
        showMessage("Загрузка ключей");
        // After authorization, any running client operation is cancelled before key loading
        // starts.
        runAuthorized(() -> {
        clientInterface.cancel();
        // The request list holds one set containing only TAK, and the callback handler receives
        // its own separate set with the same single key type.
        ArrayList<Set<TerminalKeyType>> listofSetsOfTak = new ArrayList<Set<TerminalKeyType>>() {{
            add(new HashSet<TerminalKeyType>() {{
                add(TerminalKeyType.TAK);
            }});
        }};
        clientInterface.getCardReaderManager().loadTerminalKeys(
                new LoadTerminalKeysCallbackHandlerImpl(this, new HashSet<TerminalKeyType>() {{
                    add(TerminalKeyType.TAK);
                }}),
                listofSetsOfTak);
        }, PaymentActivityErrors.LOAD_KEYS_ERROR);
    }

    @Override
    public void sale(long amount, int method) {
        sale(amount);
    }

    @Override
    public void sale(final long amount) {
        // Runs a card payment after authorization. The amount is stored at once, but the currency
        // is only applied to the client after authorization succeeds.
        QuaralixLogger.writeLogMessage(String.format("Paymobworker  sale amount=%d", amount));
        // The currency code is read from PaymobConfig when sale is called, not when authorization
        // completes.
        final int currency = PaymobConfig.getCurrencyCode();
        setCurrentAmount(amount);
        // Clearing the data here means getCurrentTransactionData returns null until a new value is
        // set during this payment.
        mCurrentTransactionData = null;
        PaymobAuthorizationHelper authorizationHelper = new PaymobAuthorizationHelper("identifier", this, mCurrentLogin, mCurrentPassword, new AuthorizationHelperCallback() {
            @Override
            public void onAuthIsDone() {
                QuaralixLogger.writeLogMessage("PaymobWorker sale auth is done");
                showMessage("ОПЛАТА " + amountAsString(currency, amount));
                // Cancels any client operation still running, then selects the currency before
                // starting the payment.
                clientInterface.cancel();
                setCurrentCurrency(currency);
                QuaralixLogger.writeLogMessage("PaymobWorker makeCardPayment");
                clientInterface.getTransactionManager().makeCardPayment(cardPaymentCallbackHandler);
            }

            @Override
            public void onError(String error) {
                // The helper's error text is dropped, and only the SALE_ERROR ordinal reaches the
                // activity.
                paymentActivityCallback.processError(PaymentActivityErrors.SALE_ERROR.ordinal());
            }
        });


        authorizationHelper.start("http://" + PaymobConfig.getServerAddressAndPort(mParentActivity));

    }

    @Override
    public void cancelPayment(final String order_id) {
        // order_id is parsed as the rrn inside the success callback, so a non-numeric id throws
        // NumberFormatException only after authorization. Passing 0 and 0 makes fullVoid take the
        // shift and device id from its defaults.
        runAuthorized(() -> fullVoid(Integer.parseInt(order_id), 0, 0), PaymentActivityErrors.AUTHORIZATION_ERROR);
    }

    @Override
    public void cancelPayment(final String order_id, int method) {
        cancelPayment(order_id);
    }

    @Override
    public void cancelPaymentPartial(final String order_id, final long amount) {
    }

    @Override
    public void cancelPaymentPartial(final String order_id, final long amount, final int method) {
    }

    /**
     * Every refund overload ends here. reference, auth and method are dropped, and only order_id
     * and amount reach startRefund.
     */
    @Override
    public void refund(String order_id, long amount) {
        // The currency is read from PaymobConfig before authorization and applied to the client
        // once authorization succeeds.
        int cur = PaymobConfig.getCurrencyCode();
        runAuthorized(() -> {
        setCurrentCurrency(cur);
        showMessage("ВОЗВРАТ " + amountAsString(cur, amount));
        // Builds the reverser lazily, as fullVoid does, so a reverser set by setAuthResp is kept.
        if (mReverser == null) mReverser = new TransactionReverser(this, getAuthResp());
        mReverser.startRefund(order_id, amount);
        }, PaymentActivityErrors.AUTHORIZATION_ERROR);
    }

    @Override
    public void refund(String order_id, long amount, int method) {
        refund(order_id, amount);
    }

    @Override
    public void refund(String order_id, String reference, long amount) {
        refund(order_id, amount);
    }

    @Override
    public void refund(String order_id, long amount, String auth) {
        refund(order_id, amount);
    }

    @Override
    public void refund(String order_id, String reference, long amount, int method) {
        refund(order_id, amount);

    }

    @Override
    public void doSettlementRequest(int method) {
        doSettlementRequest();
    }

    /**
     * Closes the operating day after authorization. The result comes back through
     * closeDayCallbackHandler, and a failed authorization reports SETTLEMENT_ERROR.
     */
    @Override
    public void doSettlementRequest() {
        QuaralixLogger.writeLogMessage("Paymobworker doSettlementRequest");
        PaymobAuthorizationHelper authorizationHelper = new PaymobAuthorizationHelper("identifier", this, mCurrentLogin, mCurrentPassword, new AuthorizationHelperCallback() {
            @Override
            public void onAuthIsDone() {
                QuaralixLogger.writeLogMessage("PaymobWorker doSettlementRequest auth is done");
                showMessage("Сверка итогов");
                clientInterface.cancel();
                // Any client operation still running is cancelled first, so closing the day does
                // not overlap a running payment.
                clientInterface.getTransactionManager().closeDay(closeDayCallbackHandler); //Закрытие дня
            }

            @Override
            public void onError(String error) {
                paymentActivityCallback.processError(PaymentActivityErrors.SETTLEMENT_ERROR.ordinal());
            }
        });
        authorizationHelper.start("http://" + PaymobConfig.getServerAddressAndPort(mParentActivity));
    }

    @Override
    public void printReceiptCopy(final String order_id) {
        // order_id must parse as an int. The parse happens only after authorization succeeds.
        runAuthorized(() -> printReceiptCopy(Integer.parseInt(order_id)), PaymentActivityErrors.REPORT_PRINTER_ERROR);
    }

    @Override
    public void printReceiptCopy(final String order_id, int method) {
        printReceiptCopy(order_id);
    }

    @Override
    public void printLastReceipt() {
        // Requests a receipt copy with rrn 0 through printReceiptCopy(int).
        runAuthorized(() -> printReceiptCopy(0), PaymentActivityErrors.REPORT_PRINTER_ERROR);
    }

    @Override
    public void printLastReceipt(int method) {
        printLastReceipt();
    }

    @Override
    public void stop() {
    }

    /**
     * Runs an operation once the client is set up, connected and authorized, as sale and
     * settlement do; a failed authorization answers the given error.
     */
    private void runAuthorized(final Runnable operation, final PaymentActivityErrors error) {
        // Each call builds a new helper with the literal "identifier", so several operations
        // started together each authorize separately.
        new PaymobAuthorizationHelper("identifier", this, mCurrentLogin, mCurrentPassword, new AuthorizationHelperCallback() {
            @Override
            public void onAuthIsDone() {
                operation.run();
            }

            @Override
            public void onError(String message) {
                paymentActivityCallback.processError(error.ordinal());
            }
        }).start("http://" + PaymobConfig.getServerAddressAndPort(mParentActivity));
    }

    /**
     * Maps a fixed set of library status codes to Russian display text and returns any other code
     * unchanged. For example, "CARD_TAPPED" gets its own phrase, while "FOO" comes back as "FOO".
     * Because this switches on a String, a null code throws NullPointerException.
     */
    public String paymobTranslate(String paymobCode) {
        QuaralixLogger.writeLogMessage("paymobTranslate " + paymobCode);
        String resultText = "";
        switch (paymobCode) {
            case "GO_ONLINE":
                resultText = "ОНЛАЙН ОБРАБОТКА";
                break;
            case "CARD_DATA_PROCESSING":
                resultText = "ОБРАБОТКА ДАННЫХ КАРТЫ";
                break;
            case "INSERT_OR_TAP_OR_SWIPE_CARD":
                resultText = "ВСТАВЬТЕ ИЛИ ПРИЛОЖИТЕ КАРТУ";
                break;
            case "CONFIGURATION_COMPLETED":
                resultText = "КОНФИГУРИРОВАНИЕ ЗАВЕРШЕНО";
                break;
            case "STARTED":
                resultText = "СТАРТ";
                break;
            case "CARD_TAPPED":
                resultText = "КАРТА ПРИЛОЖЕНА";
                break;
            case "CONFIRMING":
                resultText = "ОЖИДАНИЕ ПОДТВЕРЖДЕНИЯ";
                break;
            default:
                resultText = paymobCode;
                break;
        }
        return (resultText);
    }

    /**
     * Builds a message from a group prefix and a code text. For example, group READER with code
     * "29" gives the reader-error prefix joined with the card-blocked text, with no space after
     * the colon. An unlisted group uses its own toString, and an unlisted code uses
     * errorHandler.toString().
     */
    public String translateError(ErrorHandler errorHandler) {

        QuaralixLogger.writeLogMessage(String.format("translateError errorgroup=[%s] code=[%s], description=[%s]",
                errorHandler.getErrorGroup().toString(),
                errorHandler.getCode(),
                errorHandler.getDescription()));

        String resultText = "";
        String groupName = "";
        // The code is parsed before any mapping, so a non-numeric code throws
        // NumberFormatException and no message is built.
        int errorCode = Integer.valueOf(errorHandler.getCode());
        switch (errorHandler.getErrorGroup().toString()) {
            case "HOST":
                groupName = "ОШИБКА БАНКОВСКОГО ХОСТА:";
                break;
            case "AUTHORIZATION":
                groupName = "ОШИБКА АВТОРИЗАЦИИ:";
                break;
            case "SERVER":
                groupName = "ОШИБКА СЕРВЕРА:";
                break;
            case "READER":
                groupName = "ОШИБКА ЧТЕНИЯ КАРТЫ:";
                break;
            case "UNKNOWN":
                groupName = "НЕИЗВЕСТНАЯ ОШИБКА:";
                break;
            default:
                groupName = errorHandler.getErrorGroup().toString();
                break;
        }
        switch (errorCode) {
            case 23:
                resultText = "ТРАНЗАКЦИЯ ПРЕРВАНА";
                break;
            case 25:
                resultText = "НЕЧИТАЕМАЯ МАГНИТНАЯ ПОЛОСА";
                break;
            case 26:
                resultText = "КАРТА СЛИШКОМ БЫСТРО ИЗВЛЕЧЕНА";
                break;
            case 27:
                resultText = "ОТМЕНЕНО ПОЛЬЗОВАТЕЛЕМ";
                break;
            case 28:
                resultText = "НЕТ ПОДДЕРЖИВАЕМЫХ ПРИЛОЖЕНИЙ";
                break;
            case 29:
                resultText = "КАРТА ЗАБЛОКИРОВАНА";
                break;
            case 30:
                resultText = "КАРТА НЕЧИТАЕМАЯ";
                break;
            case 31:
                resultText = "ВРЕМЯ ОЖИДАНИЯ ИСТЕКЛО";
                break;
            case 35:
                resultText = "ИСТЕК СРОК ДЕЙСТВИЯ КАРТЫ";
                break;
            case 38:
                resultText = "ОШИБКА ПИН-КОДА";
                break;
            case 39:
                resultText = "ОШИБКА ЗАВЕРШЕНИЯ ТРАНЗАКЦИИ";
                break;
            case 103:
                resultText = "ОТКЛОНЕНО";
                break;
            default:
                resultText = errorHandler.toString();
                break;
        }

        resultText = groupName + resultText;
        return (resultText);
    }


    /**
     * Turns finished TransactionData into a TransactionAnswer with code 0 and hands it to the
     * activity. RRN and voucher number are set only when they are not empty. The voucher must
     * parse as a long, or Long.valueOf throws NumberFormatException.
     */
    public void processResponse(TransactionData transactionData) {
        String rrn = transactionData.getRrn();
        String receiptNumber = transactionData.getReceiptNumber();
        String transactionType = transactionData.getTransactionType().toString();

        TransactionAnswer ans = new TransactionAnswer(0);
        if (!rrn.isEmpty())
            ans.setRRN(rrn);
        if (!receiptNumber.isEmpty())
            ans.setVoucherNo(Long.valueOf(receiptNumber));
        ans.setMessage("Успешно выполнено");

        // Operation types come from the transaction type's name: CLOSE_DAY is 5, PAYMENT 2, CANCEL
        // 3 and REFUND 4. Any other type leaves the answer's operation type unset.
        switch (transactionType) {
            case "CLOSE_DAY":
                ans.setOperType(5);
                break;
            case "PAYMENT":
                ans.setOperType(2);
                break;
            case "CANCEL":
                ans.setOperType(3);
                break;
            case "REFUND":
                ans.setOperType(4);
                break;
        }

        // The completion message is shown before the answer is sent, and the answer is logged as
        // JSON.
        paymentActivityCallback.showMessage("Завершено");
        QuaralixLogger.writeLogMessage("transaction answer=" + ans.toJsonString());
        paymentActivityCallback.processResult(ans);
    }
}
