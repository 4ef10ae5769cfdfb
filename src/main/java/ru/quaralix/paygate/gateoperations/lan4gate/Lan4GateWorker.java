/*
 * Drives a card payment terminal through the lan4gate library on behalf of a payment activity. The
 * constructor builds a transport from CommunicationFactory.getSingleTCPServer(20501), gets a gate
 * for the ECR number, registers three listener objects on it and starts it. Each public operation
 * takes a prepared request for one OperationsList type from the gate, fills its fields and passes
 * it to sendRequestAndSave, which sends it and then stores its fields in the database on a
 * separate thread. Sale, settlement and refund first poll the volatile connected flag, which
 * setConnected changes, for up to ten seconds on a worker thread. Responses go through
 * processResponse: it stores them, turns status and operation code into a TransactionAnswer, and
 * hands that to the activity callback one second later.
 */
package ru.quaralix.paygate.gateoperations.lan4gate;

import android.app.Activity;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.ixvezo.lan4gate.Communication.CommunicationFactory;
import org.ixvezo.lan4gate.Communication.ICommunication;
import org.ixvezo.lan4gate.ILan4Gate;
import org.ixvezo.lan4gate.Implementation.Messages.Request.Operations.ServiceOperations.KeyDownload;
import org.ixvezo.lan4gate.Implementation.Messages.Request.Operations.ServiceOperations.Settlement;
import org.ixvezo.lan4gate.Lan4GateFactory;
import org.ixvezo.lan4gate.Messages.Notification.INotification;
import org.ixvezo.lan4gate.Messages.Notification.NotificationsList;
import org.ixvezo.lan4gate.Messages.OperationsList;
import org.ixvezo.lan4gate.Messages.Request.IRequest;
import org.ixvezo.lan4gate.Messages.Request.RequestFieldsList;
import org.ixvezo.lan4gate.Messages.Response.IResponse;
import org.ixvezo.lan4gate.Messages.Response.ResponseFieldsList;

import ru.quaralix.paygate.commonUtils.QuaralixLogger;
import ru.quaralix.paygate.database.entities.IxvezoRequest;
import ru.quaralix.paygate.database.entities.IxvezoResponse;
import ru.quaralix.paygate.database.entities.TransactionAnswer;
import ru.quaralix.paygate.gateoperations.BasePartnersBankWorker;
import ru.quaralix.paygate.gateoperations.PartnersBankCommonInterface;
import ru.quaralix.paygate.gateoperations.PaymentActivityCallback;
import ru.quaralix.paygate.gateoperations.PaymentActivityErrors;
import ru.quaralix.paygate.services.App;

/**
 * Terminal worker built on the shared partner-bank base class. Every outgoing request goes through
 * mGate, and results come back through paymentActivityCallback, either as processResult or through
 * processError.
 */
public class Lan4GateWorker extends BasePartnersBankWorker implements PartnersBankCommonInterface  {

    ICommunication mCommunicationControl;
    /**
     * The transport that the constructor creates and passes to Lan4GateFactory. The gate owns the
     * traffic, and this field only keeps the reference.
     */
    ICommunication mCommunication;

    /**
     * The three listeners are created in registerMGateCallbacks, each with this worker passed in.
     * The fields keep references to the objects registered on the gate.
     */
    ResponseListener responseListener = null;
    CommunicationListener communicationListener = null;
    NotificationCallback notificationCallback = null;

    /**
     * Every request is prepared and sent through this gate. stop sets it to null once the gate has
     * been stopped, so no request method or start may be called after that.
     */
    private ILan4Gate mGate;
    /**
     * ECR number given to the constructor. The same value builds the gate, which presumably fills
     * it into each prepared request.
     */
    private int mEcrNumber;

    /**
     * Polled once per second by the wait loops in sale, doSettlementRequest and sendRefundRequest,
     * which run on their own threads. volatile makes a write from setConnected on another thread
     * visible to those loops without locking.
     */
    private volatile boolean communicationListenerIsConnected = false;

    /**
     * The only writer of the connected flag. A true here ends any wait loop that is running at its
     * next check, and a false makes later sales, settlements and refunds wait again.
     */
    public void setConnected(boolean state)
    {
        communicationListenerIsConnected = state;
        QuaralixLogger.writeLogMessage("setConnected = "+state);

    }

    /**
     * The order of steps matters. The transport must exist before the gate that uses it, and the
     * listeners are registered before start(), so that events from the started gate already reach
     * this worker.
     */
    public Lan4GateWorker(Activity currentActivity, PaymentActivityCallback paymentActivityCallback, String identifier, int ecrNumber) {
        super(currentActivity, identifier, paymentActivityCallback);
        mEcrNumber = ecrNumber;
        mCommunication = CommunicationFactory.getSingleTCPServer(20501);
        mGate = Lan4GateFactory.getLan4Gate(ecrNumber, mCommunication);
        registerMGateCallbacks();
        start();
    }

    /**
     * Creates one listener of each kind, passing this worker to each, and adds each to the gate.
     * It is called once, from the constructor, before start.
     */
    private void registerMGateCallbacks() {
        responseListener = new ResponseListener(this);
        communicationListener = new CommunicationListener(this);
        notificationCallback = new NotificationCallback(this);
        mGate.addResponseCallback(responseListener);
        mGate.addCommunicationCallback(communicationListener);
        mGate.addNotificationCallback(notificationCallback);
    }

    /**
     * The request is sent first, and the database copy is made afterwards on a separate thread, so
     * a slow insert cannot delay sending. The exact getClass() comparison matches only requests
     * whose runtime class is Settlement or KeyDownload themselves, and it adds only a log line.
     */
    private void sendRequestAndSave(IRequest request) {
        QuaralixLogger.writeLogMessage("sendRequestAndSave " + request);
        mGate.sendRequest(request);
        saveRequestToDB(request);
        if (request.getClass() == Settlement.class) {
            QuaralixLogger.writeLogMessage("Запрос на сверку отправлен ");
        } else if (request.getClass() == KeyDownload.class) {
            QuaralixLogger.writeLogMessage("Запрос на загрузку ключей отправлен ");
        }
    }

    /**
     * Logs whether the gate was already running, then starts it. The constructor calls this, so it
     * runs once per worker unless a caller calls it again.
     */
    public void start() {
        QuaralixLogger.writeLogMessage(String.format("lan4gate start isStarted=%b",mGate.isStarted()));
        mGate.start();
    }

    /**
     * Acts only if the gate reports itself started. It then stops the gate and clears mGate, which
     * ends this worker's use. If the gate was not started, nothing changes and mGate stays set.
     */
    public void stop() {
        QuaralixLogger.writeLogMessage(String.format("lan4gate stop "));
        QuaralixLogger.writeLogMessage(String.format("lan4gate isStarted=%b",mGate.isStarted()));
        if (mGate.isStarted()) {
            mGate.stop();
            mGate = null;
        }
    }

    /**
     * Shortcut that fixes currency code 643 and, through the chain of overloads, merchant number
     * 1.
     */
    public void sale(long amount) {
        sale(643,amount);
    }
    /**
     * Same as sale(long), but with the caller's merchant number and the fixed currency code 643.
     */
    public void sale(long amount, int ecrMerchantNumber) {
        sale(643,amount, ecrMerchantNumber);
    }

    /**
     * The only place requests are obtained. The gate returns a request already prepared for the
     * given operation type, and callers add only the fields that operation needs.
     */
    private IRequest getRequest(OperationsList type){
       return mGate.getPreparedRequest(type);
    }

    /**
     * Defaults the ECR merchant number to 1 before the full sale overload runs.
     */
    private void sale(int currency, long amount){
        sale(currency,amount, 1);
    }

    /**
     * Returns at once. The wait and the send happen on a new thread, so the caller is never
     * blocked by the wait of up to ten seconds. Example: if setConnected(true) arrives 2.5 s after
     * the call, the third check of the loop sees it and the request goes out. If it never arrives,
     * ten one-second sleeps bring sleepSeconds to 0 and the timeout path runs.
     */
    private void sale(final int currency, final long amount, final int ecrMerchantNumber) {
        QuaralixLogger.writeLogMessage(String.format("lan4gate sale currency=%d amount=%d ecrMerchantNumber=%d",currency,amount,ecrMerchantNumber));
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Ждём подключения сервиса не более 10 секунд
                int sleepSeconds = 10;
                // Each pass shows the waiting message, sleeps one second and counts down. An
                // exception during the sleep is swallowed before the decrement, so that pass does
                // not count.
                while(!communicationListenerIsConnected && sleepSeconds > 0)
                {
                    try {
                        QuaralixLogger.writeLogMessage("sale спим секунду до коннекта");
                        showMessage("Ожидание сервиса LAN4Tap");
                        Thread.sleep(1000);
                        sleepSeconds--;
                    }
                    catch (Exception e)
                    {

                    }
                }
                // Checked again after the loop, because the loop also ends when the count runs
                // out. A connection made during the last sleep is still caught here and leads to a
                // send.
                if (!communicationListenerIsConnected) {
                    QuaralixLogger.writeLogMessage("sale !communicationListenerIsConnected");
                    showMessage("Таймаут ожидания сервиса LAN4Tap");
                    processError("Таймаут соединения сервиса Lan4Tap");
                }
                else {
                    QuaralixLogger.writeLogMessage(String.format("lan4gate sale currency=%d amount=%d ecrMerchantNumber=[%d]",currency,amount,ecrMerchantNumber));
                    IRequest request = getRequest(OperationsList.Sale);
                    request.setAmount(amount); // В копейках
                    request.setCurrencyCode(currency);
                    request.setEcrMerchantNumber(ecrMerchantNumber);
                    // The amount, currency and merchant are all set before this call, because the
                    // database copy is taken from the fields present on the request.
                    sendRequestAndSave(request);
                }
            }
        }).start();
    }

    /**
     * Unlike sale and settlement, this sends on the caller's thread straight away, without waiting
     * for the connected flag.
     */
    public void doDetailReport(int ecrMerchantNumber){
        IRequest request = getRequest(OperationsList.PrintDetailReport);
        //<!-- EcrMerchantNumber - Номер эквайринговой системы, по которой необходимо пропечатать операцию.
        request.setEcrMerchantNumber(ecrMerchantNumber);
        sendRequestAndSave(request);
    }

    /**
     * Same pattern as doDetailReport, but for the summary report. It is sent at once with no
     * connection wait.
     */
    public void doShortReport(int ecrMerchantNumber){
            IRequest request = getRequest(OperationsList.PrintSummaryReport);
        //<!-- EcrMerchantNumber - Номер эквайринговой системы, по которой необходимо получить отчет.
        request.setEcrMerchantNumber(ecrMerchantNumber);
        sendRequestAndSave(request);
    }

    /**
     * Settlement for merchant number 1.
     */
    public void doSettlementRequest(){
        doSettlementRequest(1);
    }
    /**
     * Uses the same connection wait as sale. On success, the prepared Settlement request is
     * sent with ecrMerchantNumber set on it.
     */
    public void doSettlementRequest(final int ecrMerchantNumber){
        QuaralixLogger.writeLogMessage("lan4gate сверка итогов ecrMerchantNumber="+ecrMerchantNumber);
        new Thread(new Runnable() {
            @Override
            public void run() {
                int sleepSeconds = 10;
                while(!communicationListenerIsConnected && sleepSeconds > 0) {
                    try {
                        showMessage("Ожидание сервиса LAN4Tap");
                        QuaralixLogger.writeLogMessage("doSettlementRequest спим секунду до коннекта");
                        Thread.sleep(1000);
                        sleepSeconds--;
                    }
                    catch (Exception e)
                    {

                    }
                }
                if (!communicationListenerIsConnected) {
                    QuaralixLogger.writeLogMessage("doSettlementRequest !communicationListenerIsConnected");
                    showMessage("Таймаут ожидания сервиса LAN4Tap");
                    processError("Таймаут соединения сервиса Lan4Tap");
                }
                else {
                    // The settlement request carries only the merchant number on top of the fields
                    // the gate prepared.
                    IRequest request = getRequest(OperationsList.Settlement);
                    request.setEcrMerchantNumber(ecrMerchantNumber);
                    sendRequestAndSave(request);
                }
            }
        }).start();
    }

    /**
     * This overload sets no merchant number, so the request keeps whatever the gate prepared for
     * PrintLastReceipt.
     */
    public void printLastReceipt(){
        QuaralixLogger.writeLogMessage(String.format("lan4gate printLastReceipt чека merchantNumber"));
        sendRequestAndSave(getRequest(OperationsList.PrintLastReceipt));
    }
    /**
     * Same as the overload without arguments, plus the ECR merchant number chosen by the caller.
     */
    public void printLastReceipt(int ecrMerchantNumber){
        QuaralixLogger.writeLogMessage(String.format("lan4gate printLastReceipt чека merchantNumber [%d]",ecrMerchantNumber));
        IRequest request = getRequest(OperationsList.PrintLastReceipt);
        request.setEcrMerchantNumber(ecrMerchantNumber);
        sendRequestAndSave(request);
    }

    /**
     * Runs on its own thread, after the request has been sent. Only the fields named in
     * getCurrentFields are copied, so any field the request lacks keeps the IxvezoRequest default.
     * A failed insert is only logged. Nothing is rethrown, and the caller is not told.
     */
    private void saveRequestToDB(final IRequest request){
        QuaralixLogger.writeLogMessage(String.format("IXVEZO: saveRequestToDB starting..."));
        new Thread(new Runnable() {
            @Override
            public void run() {
                IxvezoRequest ixvezoRequest = new IxvezoRequest();
                // Each listed field is copied into the entity field of the same name. A field with
                // no case in the switch is logged but not stored.
                for (RequestFieldsList field : request.getCurrentFields()) {
                    QuaralixLogger.writeLogMessage(String.format("IXVEZO: saveRequestToDB  field=[%s]" ,field.toString()));
                    switch (field) {
                        case Amount:
                            ixvezoRequest.Amount = request.getAmount();
                            break;
                        case EcrNumber:
                            ixvezoRequest.EcrNumber = request.getEcrNumber();
                            break;
                        case EcrMerchantNumber:
                            ixvezoRequest.EcrMerchantNumber = request.getEcrMerchantNumber();
                            break;
                        case TransactionID:
                            ixvezoRequest.TransactionID = request.getTransactionID();
                            break;
                        case OperationCode:
                            // The operation code is stored as its number, not as the enum object.
                            ixvezoRequest.OperationCode = request.getOperationCode().getNumber();
                            break;
                        case RRN:
                            ixvezoRequest.RRN = request.getRRN();
                            break;
                        case CurrencyCode:
                            ixvezoRequest.CurrencyCode = request.getCurrencyCode();
                            break;
                        case ReceiptReference:
                            ixvezoRequest.ReceiptReference = request.getReceiptReference();
                            break;
                        case AuthCode:
                            ixvezoRequest.AuthCode = request.getAuthCode();
                            break;
                        case PartialAmount:
                            ixvezoRequest.PartialAmount = request.getPartialAmount();
                            break;
                        case TipsAmount:
                            ixvezoRequest.TipsAmount = request.getTipsAmount();
                            break;
                        case CashbackAmount:
                            ixvezoRequest.CashbackAmount = request.getCashbackAmount();
                            break;
                        case CardDataEnc:
                            ixvezoRequest.CardDataEnc = request.getCardDataEnc();
                            break;
                        case OpenTags:
                            ixvezoRequest.OpenTags = request.getOpenTags();
                            break;
                        case EncTags:
                            ixvezoRequest.EncTags = request.getEncTags();
                            break;
                        case ProviderCode:
                            ixvezoRequest.ProviderCode = request.getProviderCode();
                            break;
                        case AdditionalInfo:
                            ixvezoRequest.AdditionalInfo = request.getAdditionalInfo();
                            break;
                    }
                }
                try {
                    // Database errors end here and are logged. The send has already happened, so a
                    // failed insert does not undo it.
                    App.getInstance().getDatabase().ixvezoRequestDAO().insert(ixvezoRequest);
                }
                catch (Exception e)
                {
                    QuaralixLogger.writeLogMessage("ixvezoRequestDAO exception "+e.getMessage());
                }
                QuaralixLogger.writeLogMessage(String.format("IXVEZO: saveRequestToDB ends."));
            }
        }).start();
    }

    /**
     * Runs on the thread that calls processResponse. Values come from packAsString, and each field
     * is converted inside its own try. A bad value therefore skips only that field. Example:
     * Status "1" stores 1, while Status "" or null makes Integer.valueOf throw. The error is
     * logged, Status keeps its default, and the loop goes on.
     */
    private void saveResponseToDB(IResponse response) {
        QuaralixLogger.writeLogMessage(String.format("IXVEZO: saveResponseToDB starting..."));
        Map<ResponseFieldsList,String> values = response.packAsString();
        IxvezoResponse ixvezoResponse = new IxvezoResponse();
        // Only fields present on the response are visited. Fields it lacks stay at the
        // IxvezoResponse defaults in the stored row.
        for (ResponseFieldsList field:response.getCurrentFieldsList()) {
            QuaralixLogger.writeLogMessage(String.format("IXVEZO: saveResponseToDB  field=%s value=%s " ,field.toString(), values.get(field)));
            try {
                switch (field) {
                    case CardholderAuthMethod:
                        ixvezoResponse.CardholderAuthMethod = Integer.valueOf(values.get(field));
                        break;
                    case CardEmvAid:
                        ixvezoResponse.CardEmvAid = values.get(field);
                        break;
                    case CardholderName:
                        ixvezoResponse.CardholderName = values.get(field);
                        break;
                    case CardPAN:
                        ixvezoResponse.CardPAN = values.get(field);
                        break;
                    case EcrMerchantNumber:
                        ixvezoResponse.EcrMerchantNumber = Integer.valueOf(values.get(field));
                        break;
                    case EcrNumber:
                        ixvezoResponse.EcrNumber = Integer.valueOf(values.get(field));
                        break;
                    case AuthCode:
                        ixvezoResponse.AuthCode = values.get(field);
                        break;
                    case CID:
                        ixvezoResponse.CID = values.get(field);
                        break;
                    case CurrencyCode:
                        ixvezoResponse.CurrencyCode = values.get(field);
                        break;
                    case ExpireDate:
                        ixvezoResponse.ExpireDate = values.get(field);
                        break;
                    case IssuerName:
                        ixvezoResponse.IssuerName = values.get(field);
                        break;
                    case MerchantId:
                        ixvezoResponse.MerchantId = values.get(field);
                        break;
                    case OperationCode:
                        ixvezoResponse.OperationCode = Integer.valueOf(values.get(field));
                        break;
                    case ReceiptReference:
                        ixvezoResponse.ReceiptReference = values.get(field);
                        break;
                    case ResponseCode:
                        ixvezoResponse.ResponseCode = values.get(field);
                        break;
                    case ResponseText:
                        ixvezoResponse.ResponseText = values.get(field);
                        break;
                    case RRN:
                        ixvezoResponse.RRN = values.get(field);
                        break;
                    case TerminalDateTime:
                        ixvezoResponse.TerminalDateTime = values.get(field);
                        break;
                    case TerminalID:
                        ixvezoResponse.TerminalID = values.get(field);
                        break;
                    case Status:
                        ixvezoResponse.Status = Integer.valueOf(values.get(field));
                        break;
                    case TSI:
                        ixvezoResponse.TSI = values.get(field);
                        break;
                    case TVR:
                        ixvezoResponse.TVR = values.get(field);
                        break;
                    case TransactionID:
                        // Parsed as a Long, so identifiers larger than the int range are kept.
                        ixvezoResponse.TransactionID = Long.valueOf(values.get(field));
                        break;
                    case TransDateTime:
                        ixvezoResponse.TransDateTime = values.get(field);
                        break;
                    case TotalAmount:
                        // Parsed through Integer, so a value above the int range, such as
                        // "3000000000", throws. It is logged, and TotalAmount is left unset.
                        ixvezoResponse.TotalAmount = Integer.valueOf(values.get(field)).intValue();
                        break;
                    case SalesAmount:
                        // Taken from the typed getter rather than from the string map, unlike the
                        // other fields.
                        ixvezoResponse.SalesAmount = response.getSalesAmount();
                        break;
                }
            }
            catch (Exception e) {
                QuaralixLogger.writeLogMessage(String.format("Ошибка в IXVEZO: saveResponseToDB  field=%s value=%s " ,field.toString(), values.get(field)));
            }
        }
        try {
            // The row is inserted even if some fields failed to convert. An insert error is logged
            // and does not reach processResponse.
            App.getInstance().getDatabase().ixvezoResponseDAO().insert(ixvezoResponse);
        }
        catch (Exception e)
        {
            QuaralixLogger.writeLogMessage("IxvezoResponseDAO exception "+e.getMessage());
        }
        QuaralixLogger.writeLogMessage(String.format("IXVEZO: saveResponseToDB ends."));
    }

    /**
     * Sends the copy request with only the receipt reference added, at once and without a
     * connection wait.
     */
    public void printReceiptCopy(String receiptReference) {
        QuaralixLogger.writeLogMessage(String.format("lan4gate printReceiptCopy чека [%s]",receiptReference));
        IRequest request = getRequest(OperationsList.PrintReceiptCopy);
        request.setReceiptReference(receiptReference);
        sendRequestAndSave(request);
    }
    /**
     * Same as the one-argument overload, plus the ECR merchant number on the request.
     */
    public void printReceiptCopy(String receiptReference, int merchantNumber) {
        QuaralixLogger.writeLogMessage(String.format("lan4gate printReceiptCopy чека [%s] merchantId=[%d]",receiptReference, merchantNumber));
        IRequest request = getRequest(OperationsList.PrintReceiptCopy);
        request.setReceiptReference(receiptReference);
        //<!-- EcrMerchantNumber - Номер эквайринговой системы, по которой необходимо пропечатать чек.
        request.setEcrMerchantNumber(merchantNumber);
        sendRequestAndSave(request);
    }


    /**
     * A Void request for the given receipt reference, sent straight away. This overload sets no
     * merchant number.
     */
    public void cancelPayment(String receiptReference) {
        QuaralixLogger.writeLogMessage(String.format("lan4gate отмена чека [%s]",receiptReference));
        IRequest request = getRequest(OperationsList.Void);
        request.setReceiptReference(receiptReference);
        sendRequestAndSave(request);
    }

    /**
     * Like cancelPayment(String), but with the merchant number set on the request as well.
     */
    public void cancelPayment(String receiptReference, int merchantNumber) {
        QuaralixLogger.writeLogMessage(String.format("lan4gate отмена чека [%s] merchantId=[%d]",receiptReference, merchantNumber));
        IRequest request = getRequest(OperationsList.Void);
        request.setReceiptReference(receiptReference);
        //<!-- EcrMerchantNumber - Номер эквайринговой системы, по которой выполняется отмена.
        request.setEcrMerchantNumber(merchantNumber);
        sendRequestAndSave(request);
    }

    /**
     * Sends FinalizeTransaction for the merchant straight away. Its response comes back through
     * processResponse like every other response.
     */
    public void doFinalizeTransaction(int merchantNumber){
        QuaralixLogger.writeLogMessage(String.format("lan4gate Финализация транзакции merchantId=[%d]", merchantNumber));
        IRequest request = getRequest(OperationsList.FinalizeTransaction);
        request.setEcrMerchantNumber(merchantNumber);
        sendRequestAndSave(request);
    }

    /**
     * Partial void of a receipt. PartialAmount holds the amount to withdraw, and the currency code
     * is fixed at 643. There is no merchant number.
     */
    public void cancelPaymentPartial(String receiptReference, long amount) {
        QuaralixLogger.writeLogMessage(String.format("lan4gate частичная отмена чека [%s] amount=[%d]",receiptReference, amount));
        IRequest request = getRequest(OperationsList.VoidPartialSale);
        request.setReceiptReference(receiptReference);
        //<!-- PartialAmount - Сумма частичного отзыва-->
        request.setPartialAmount(amount);
        request.setCurrencyCode(643);
        sendRequestAndSave(request);
    }

    /**
     * Same as the two-argument partial void, plus the ECR merchant number.
     */
    public void cancelPaymentPartial(String receiptReference, long amount, int merchantNumber) {
        QuaralixLogger.writeLogMessage(String.format("lan4gate частичная отмена чека [%s] amount=[%d] ecrMerchantNumber=[%d]",receiptReference, amount, merchantNumber));
        IRequest request = getRequest(OperationsList.VoidPartialSale);
        request.setReceiptReference(receiptReference);
        //<!-- PartialAmount - Сумма частичного отзыва-->
        request.setPartialAmount(amount);
        request.setCurrencyCode(643);
        //<!-- EcrMerchantNumber - Номер эквайринговой системы, по которой выполняется отзыв.
        request.setEcrMerchantNumber(merchantNumber);
        sendRequestAndSave(request);
    }

    /**
     * Splits waiting from sending over two threads. The first runs the callable, which polls the
     * flag for up to ten seconds. The second blocks on future.get() and sends only if the result
     * is true. On timeout the callable itself calls processError and returns false, so nothing is
     * sent. Unlike sale, the waiting message is shown once through paymentActivityCallback instead
     * of once each second.
     */
    private void sendRefundRequest(final IRequest req)
    {
        QuaralixLogger.writeLogMessage(String.format("lan4gate sendRefundRequest "+req));
        Callable<Boolean> callConnected = new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                paymentActivityCallback.showMessage("Ожидание соединения сервиса...");
                int sleepSeconds = 10;
                while(!communicationListenerIsConnected && sleepSeconds > 0)
                {
                    try {
                        QuaralixLogger.writeLogMessage("refund спим секунду до коннекта");

                        Thread.sleep(1000);
                        sleepSeconds--;
                    }
                    catch (Exception e)
                    {}
                }
                // The flag is checked again after the loop, because the loop may have ended by
                // count rather than by connecting.
                if (!communicationListenerIsConnected) {
                    QuaralixLogger.writeLogMessage("refund !communicationListenerIsConnected");
                    processError("Таймаут соединения сервиса Lan4Tap");
                    return false;
                }
                else {
                    return true;
                }
            }
        };

        // Wrapping the callable in a FutureTask lets the second thread block on its result without
        // polling the flag itself.
        final FutureTask<Boolean> future = new FutureTask<>(callConnected);
        new Thread(future).start();

        // Запрос отправляется только после ожидания подключения
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Blocks this thread until the wait finishes. Any exception from the wait or
                    // from get is logged in the catch below, and the request is not sent.
                    boolean isconnected = future.get();
                    QuaralixLogger.writeLogMessage(String.format("lan4gate возврат RRN=[%s] amount=[%d] isconnected=[%b]",req.getRRN(), req.getAmount(), isconnected));
                    if (isconnected) {
                        showMessage("Подключение выполнено");
                        QuaralixLogger.writeLogMessage(String.format("lan4gate возврат RRN=[%s] amount=[%d]",req.getRRN(), req.getAmount()));
                        sendRequestAndSave(req);
                    }
                } catch (Exception ex) {
                    QuaralixLogger.writeLogMessage(String.format("lan4gate возврат RRN=[%s] amount=[%d]",req.getRRN(), req.getAmount()) + " exception=" + ex.getMessage());
                }
            }
        }).start();
    }

    /**
     * The DAO query runs on a new thread, but this method blocks on future.get(), so the caller
     * still waits for the result. A query exception and a missing row both give null, so callers
     * cannot tell them apart.
     */
    IxvezoResponse getLoggedResponseByRRN(final String RRN)
    {
        QuaralixLogger.writeLogMessage(String.format("lan4gate getLoggedResponseByRRN RRN=[%s]",RRN));
        Callable<IxvezoResponse> callService = new Callable<IxvezoResponse>() {
            @Override
            public IxvezoResponse call() throws Exception {
                try {
                    return App.getInstance().getDatabase().ixvezoResponseDAO().getPayTransByRRN(RRN);
                } catch (Exception e) {
                    QuaralixLogger.writeLogMessage("getLoggedResponseByRRN ixvezoRequestDAO exception " + e.getMessage());
                }
                return null;
            }
        };

        // Обращение к БД выполняется в отдельном потоке
        final FutureTask<IxvezoResponse> future = new FutureTask<>(callService);
        new Thread(future).start();

        try {
            return future.get();
        } catch (Exception e) {
            QuaralixLogger.writeLogMessage("error while future.get getLoggedResponseByRRN");
            return null;
        }
    }

    /**
     * Builds the refund request. A stored response found by this RRN takes priority: its merchant
     * number and transaction ID replace the arguments. Without one, merchantNumber is used only
     * when it is above zero, otherwise 1, and a null ixvezoTransactionID is sent as "". Example:
     * refund("123", 5000) with nothing stored gives merchant 1 and TransactionID "". The same call
     * with a stored response for merchant 2 gives merchant 2.
     */
    private IRequest prepareBasicRefundRequest(String RRN, long amount, int merchantNumber, String ixvezoTransactionID)
    {
        QuaralixLogger.writeLogMessage(String.format("lan4gate возврат RRN=[%s] amount=[%d] merchantId=[%d] transactionId=[%s]",RRN, amount, merchantNumber, ixvezoTransactionID));
        IRequest request = getRequest(OperationsList.Refund);
        //<!-- RRN - Идентификатор транзакции, по которой необходимо произвести возврат
        request.setRRN(RRN);

        request.setAmount(amount);

        // This lookup runs on the thread that called refund, before sendRefundRequest starts its
        // threads. The caller is therefore blocked for the whole database query.
        IxvezoResponse response = getLoggedResponseByRRN(RRN);
        if (response != null) {
            QuaralixLogger.writeLogMessage(String.format("lan4gate refund old payment IxvezoResponse found =[%s] ", response.toString()));
            request.setEcrMerchantNumber(response.EcrMerchantNumber);
            request.setTransactionID(String.valueOf(response.TransactionID));
        }
        else
        {
            QuaralixLogger.writeLogMessage(String.format("lan4gate refund old IxvezoResponse is null "));
            if (merchantNumber > 0) {
                request.setEcrMerchantNumber(merchantNumber);
            } else {
                request.setEcrMerchantNumber(1);
            }

            if (ixvezoTransactionID != null) {
                //<!-- TransactionID - Идентификатор операции по которой необходимо провести отзыв.
                request.setTransactionID(ixvezoTransactionID);
            } else {
                request.setTransactionID("");
            }
        }

        // Refunds always carry currency code 643, whichever branch set the merchant and
        // transaction ID.
        request.setCurrencyCode(643);

        return request;
    }

    /**
     * Passes -1 as the merchant number. When nothing is stored for the RRN, the request falls back
     * to merchant 1. The empty string given as the transaction ID is sent as it is.
     */
    public void refund(String RRN, long amount) {
        QuaralixLogger.writeLogMessage(String.format("lan4gate возврат RRN=[%s] amount=[%d]",RRN, amount));
        IRequest request = prepareBasicRefundRequest(RRN, amount, -1, "");
        sendRefundRequest(request);
    }

    /**
     * The caller's merchant number is used only when no stored response exists for the RRN and the
     * number is above zero.
     */
    public void refund(String RRN, long amount, int merchantNumber) {
        QuaralixLogger.writeLogMessage(String.format("lan4gate возврат RRN=[%s] amount=[%d] ecrMerchantNumber=[%d]",RRN, amount,merchantNumber));
        IRequest request = prepareBasicRefundRequest(RRN, amount, merchantNumber, "");
        sendRefundRequest(request);
    }

    /**
     * The auth code is set after the request is built, so it is added whether or not a stored
     * response was found.
     */
    public void refund(String RRN, long amount, String authCode) {
        QuaralixLogger.writeLogMessage(String.format("lan4gate возврат RRN=[%s] authCode=[%s] amount=[%d]",RRN, authCode, amount));
        IRequest request = prepareBasicRefundRequest(RRN, amount, -1, "");
        //<!-- AuthCode - Код авторизации транзакции, по которой осуществляется возврат
        request.setAuthCode(authCode);
        sendRefundRequest(request);
    }

    /**
     * The argument order differs from refund(String, long, String). Here the String after the RRN
     * is the auth code, and a merchant number follows the amount.
     */
    public void refund(String RRN, String authCode, long amount, int merchantNumber) {
        QuaralixLogger.writeLogMessage(String.format("lan4gate возврат RRN=[%s] authCode=[%s] amount=[%d]",RRN, authCode, amount));
        IRequest request = prepareBasicRefundRequest(RRN, amount, merchantNumber, "");
        //<!-- AuthCode - Код авторизации транзакции, по которой осуществляется возврат
        request.setAuthCode(authCode);
        sendRefundRequest(request);
    }

    /**
     * Overload resolution goes by position. refund(rrn, "x", 100) lands here and treats "x" as a
     * transaction ID, while refund(rrn, 100, "x") treats "x" as an auth code. The ID is used only
     * when no stored response exists for the RRN.
     */
    public void refund(String RRN, String ixvezoTransactionID, long amount) {
        QuaralixLogger.writeLogMessage(String.format("lan4gate возврат RRN=[%s] transactionId=[%s] amount=[%d]",RRN, ixvezoTransactionID, amount));
        IRequest request = prepareBasicRefundRequest(RRN, amount, -1, ixvezoTransactionID);
        sendRefundRequest(request);
    }

    /**
     * Sends an Initialization request straight away, without waiting for the connected flag. The
     * result arrives through processResponse.
     */
    public void downloadParams() {
        QuaralixLogger.writeLogMessage(String.format("IXVEZO: Стартуем загрузку параметров..."));
        showMessage("Загрузка параметров...");
        IRequest request = getRequest(OperationsList.Initialization);
        sendRequestAndSave(request);
    }

    /**
     * Sent without a connection wait. Because the request is a KeyDownload, sendRequestAndSave
     * writes its extra log line.
     */
    public void downloadKeys() {
        QuaralixLogger.writeLogMessage(String.format("IXVEZO: Стартуем загрузку ключей..."));
        showMessage("Загрузка ключей с хоста...");
        IRequest request = getRequest(OperationsList.KeyDownload);
        sendRequestAndSave(request);
    }

    /**
     * Example: true sends additional info "1", and false sends "2". In processResponse, the 816
     * branch only logs and returns without sending an answer to the activity.
     */
    public void doSetCurrentPrinter(boolean innerPrinter) {
        QuaralixLogger.writeLogMessage(String.format("lan4gate doSetCurrentPrinter [%b]",innerPrinter));
        IRequest request = getRequest(OperationsList.SetCurrentPrinter);
        //additionalInfo(UTF8) - идентификатор принтера
        if (innerPrinter) {
            request.setAdditionalInfo("1");
        } else {
            request.setAdditionalInfo("2");
        }
        sendRequestAndSave(request);
    }

    /**
     * A failure while unpacking returns early, and the activity gets no processResult. Otherwise
     * the response is stored on this thread, the status and operation code are parsed, and the
     * answer is built. A missing operation code stays -1 and falls to the default branch.
     */
    public void processResponse(IResponse response) {
        QuaralixLogger.writeLogMessage("Обработка ответа getStatus="+response.getStatus());
        showMessage("Обработка ответа");
        Map<ResponseFieldsList, String> values;
        try {
            values = response.packAsString();
        } catch (Exception ex) {
            showMessage("Распаковка ответа выполнена с ошибкой");
            return;
        }

        // The storing step is wrapped here as well, so a database failure shows a message but
        // still lets the answer be built and delivered.
        try {
                saveResponseToDB(response);
        }
        catch (Exception e)
        {
            showMessage("Ошибка сохранения ответа в БД");
        }

        int operationCode = -1;
        String operationCodeString = values.get(ResponseFieldsList.OperationCode);
        if (operationCodeString != null && !operationCodeString.isEmpty()) {
            operationCode = Integer.valueOf(operationCodeString);
        }
        String statusCodeString = values.get(ResponseFieldsList.Status);

        // A missing or empty Status leaves 0, which is not 1 and so counts as a failure. The
        // answer code becomes 0, and the message is IxvezoErrorCodes.getValue(0).
        int statusCode = 0;
        if (statusCodeString != null && !statusCodeString.isEmpty()) {
            statusCode = Integer.valueOf(statusCodeString);
        }

        TransactionAnswer answer = new TransactionAnswer(0);
        // Only status 1 counts as success, and the answer code then stays 0. Any other status
        // becomes the answer code, and its message comes from IxvezoErrorCodes.
        if (statusCode == 1)
        {
            answer.setMessage("Успешно выполнено");
        }
        else {
            answer.setCode(statusCode);
            answer.setMessage(IxvezoErrorCodes.getValue(statusCode));
            String responseText = values.get(ResponseFieldsList.ResponseText);
            if (responseText != null && !responseText.isEmpty()) {
                answer.setText(responseText);
            }
        }

        try {
            // Maps operation codes to answer operation types: 1 gives 2, 500 gives 4, 806 gives
            // 806, 807 gives 807 and 808 gives 5. 814 rewrites the code and texts, and 816 returns
            // without answering. An exception in any branch shows the error message, but the
            // partly filled answer is still delivered below.
            switch (operationCode) {
                case 1: //продажа
                    answer.setOperType(2);
                    answer.setRRN(values.get(ResponseFieldsList.RRN));
                    String voucherNo = values.get(ResponseFieldsList.ReceiptReference);
                    if (voucherNo != null && !voucherNo.isEmpty()) {
                        // A non-numeric ReceiptReference throws here, and the catch below shows
                        // the error message. The RRN is already set on the answer, but the
                        // transaction ID is not.
                        answer.setVoucherNo(Long.valueOf(voucherNo));
                    }
                    answer.setTransactionID(values.get(ResponseFieldsList.TransactionID));
                    break;
                case 500:
                    answer.setOperType(4);
                    answer.setRRN(values.get(ResponseFieldsList.RRN));
                    answer.setTransactionID(values.get(ResponseFieldsList.TransactionID));
                    break;
                case 806: //полный отчет
                    answer.setOperType(806);
                    answer.setRRN(values.get(ResponseFieldsList.RRN));
                    answer.setTransactionID(values.get(ResponseFieldsList.TransactionID));
                    String salesCount = values.get(ResponseFieldsList.SalesCount);
                    Set<IResponse> salesArray = response.getSalesArray();
                    String totalAmountString = String.valueOf(response.getTotalAmount());
                    if (totalAmountString != null) {
                        QuaralixLogger.writeLogMessage(String.format("totalAmount  [%s]", totalAmountString));
                    }
                    // The sales array is only logged field by field. None of it is copied into the
                    // answer.
                    if (salesArray != null) {
                        QuaralixLogger.writeLogMessage(String.format("salesArray != null size=[%d]", salesArray.size()));
                        for (IResponse oneSale : salesArray) {
                            QuaralixLogger.writeLogMessage(String.format("oneSale  "));
                        }
                        for (IResponse oneSale : salesArray) {
                            Map<ResponseFieldsList, String> oneSaleValues = oneSale.packAsString();
                            for (ResponseFieldsList field : oneSale.getCurrentFieldsList()) {
                                QuaralixLogger.writeLogMessage(String.format("ResponseFieldsList field=%s value=%s ", field.toString(), oneSaleValues.get(field)));
                            }
                        }
                    }
                    if (salesCount != null && !salesCount.isEmpty()) {
                        answer.setSalesCount(Integer.valueOf(salesCount));
                    }
                    break;

                case 807: //краткий отчет
                    QuaralixLogger.writeLogMessage("Краткий отчет");
                    answer.setOperType(807);
                    answer.setRRN(values.get(ResponseFieldsList.RRN));
                    answer.setTransactionID(values.get(ResponseFieldsList.TransactionID));
                    String salesCount1 = values.get(ResponseFieldsList.SalesCount);
                    long salesAmount=0;
                    // If getSalesAmount throws, the total stays 0 and the answer is still sent,
                    // with TotalAmount 0.
                    try {
                        salesAmount = response.getSalesAmount();
                    }
                    catch (Exception e)
                    {
                        QuaralixLogger.writeLogMessage(String.format("Short report error getting salesamount", e.getMessage()));
                        e.printStackTrace();
                    }
                    QuaralixLogger.writeLogMessage(String.format("Short report result salesCount=[%s] salesAmount=[%s]", salesCount1,salesAmount));
                    if (salesCount1 != null && !salesCount1.isEmpty()) {
                        answer.setSalesCount(Integer.valueOf(salesCount1));
                    }
                    answer.setTotalAmount(salesAmount);
                    break;

                case 808: //итоги сверки
                    answer.setOperType(5);
                    answer.setRRN(values.get(ResponseFieldsList.RRN));
                    answer.setTransactionID(values.get(ResponseFieldsList.TransactionID));
                    String salesCount2 = values.get(ResponseFieldsList.SalesCount);
                    if (salesCount2 != null && !salesCount2.isEmpty()) {
                        answer.setSalesCount(Integer.valueOf(salesCount2));
                    }
                    break;

                case 814: //подтверждение транзакции
                    {
                        answer.setOperType(814);
                        // Replaces the code and texts set by the status handling above. Status 1
                        // gives code 0 and a success text. Status 2 gives code 2 and "Ошибка". Any
                        // other status keeps its number and gets the save-timeout text.
                        answer.setCode(statusCode);
                        if (statusCode == 1)
                        {
                            answer.setCode(0);
                            answer.setMessage("Подтверждение транзакции успешно выполнено");
                            answer.setText("Подтверждение транзакции успешно выполнено");
                        }
                        else if (statusCode == 2)
                        {
                            answer.setMessage("Ошибка");
                            answer.setText("Ошибка");
                        }
                        else
                        {
                            answer.setMessage("Ошибка. Не сохранено по таймауту");
                            answer.setText("Не сохранено по таймауту");
                        }
                    }
                    break;
                case 816: //Ответ от принтера
                    QuaralixLogger.writeLogMessage(String.format("Got SetCurrentPrinter answer getAdditionalInfo=[%s]", response.getAdditionalInfo()));
                    // Returns before the delivery thread is started, so this response never
                    // reaches paymentActivityCallback.processResult.
                    return; //ничего не делаем
                default:
                   break;
            }

            // Reached only when the switch finished without an exception. The catch shows the
            // error text instead, and both paths go on to delivery.
            showMessage("Завершено");

        } catch (Exception e) {
            showMessage("Завершено с ошибкой!");
        }
        QuaralixLogger.writeLogMessage("transaction answer=" + answer.toJsonString());

        // Delivery happens on a new thread after a one-second sleep, so processResult is called
        // off this thread. If the sleep is interrupted, the answer is not delivered and the
        // failure is only logged.
        new Thread(new Runnable() {
            @Override
            public void run() {
            try {
                QuaralixLogger.writeLogMessage("lan4gate worker Запускаем ожидание 1 сек и подаем processResult в активность");
                Thread.sleep(1000);
                 paymentActivityCallback.processResult(answer);
            }
            catch (Exception e)
            {
                QuaralixLogger.writeLogMessage("Ошибка при ожидании завершения активности");
            }
        }
        }).start();
    }

    /**
     * The notification text is always shown first. For InsertCard and CardReading it is then
     * replaced by a fixed prompt. For any other code the same text is shown a second time.
     */
    public void processNotification(INotification notification) {
        QuaralixLogger.writeLogMessage("lan4gateworker processNotification message= "+notification.getMessage()+" code="+notification.getNotificationCode());
        showMessage(notification.getMessage());
        if (notification.getNotificationCode() == NotificationsList.InsertCard) {
            showMessage("ПРИЛОЖИТЕ ИЛИ ВСТАВЬТЕ КАРТУ");
        } else if (notification.getNotificationCode() == NotificationsList.CardReading) {

            showMessage("ЧТЕНИЕ КАРТЫ...");
        } else {

            showMessage(notification.getMessage());
        }
    }

    /**
     * Every caller passes a connection-timeout text, and the code sent to the activity is always
     * the ordinal of LAN4TAP_TIMEOUT, whatever the message says.
     */
    private void processError(String errorMessage) {
        QuaralixLogger.writeLogMessage("processError errorMessage="+errorMessage);
        paymentActivityCallback.showMessage("Ошибка!" + errorMessage);
        paymentActivityCallback.processError(PaymentActivityErrors.LAN4TAP_TIMEOUT.ordinal());
    }
}
