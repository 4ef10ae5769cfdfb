/*
 * Wraps a TransactionManager and forwards each call to it, logging most calls by name first. Most
 * operations that take a callback handler go through runActionIfMetLaunchConditions. That method
 * locks the shared client interface object and asks the ServiceDispatcher whether the session is
 * authorized. For handlers that also require terminal keys, it then asks whether the keys are
 * initialized. The delegate call runs only if these checks pass; otherwise the unmet condition is
 * reported on the handler. A few setters take the same lock without checks, and the remaining
 * methods delegate directly without locking.
 */
package ru.fenvavo.mpos.library;

import android.app.Activity;

import java.util.Date;
import java.util.List;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.library.external.AuthorizationRequiringCallbackHandler;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.TerminalKeysInitializationRequiringCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.AlipayPaymentCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CardPaymentCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CardReadingCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CardRefundCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CashPaymentCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CashRefundCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CloseDayCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.DynamicQrPaymentCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EasyAlipayRefundCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EasyCardRefundCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EasyCardReversalCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EasyCashRefundCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EasyDynamicQrRefundCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EasyEcomRefundCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EasyReversalSavedOperationCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EcomPaymentCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetOrderCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetStepParamsCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetTransactionDetailsCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetTransactionsListCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetTransactionsListWithCardDataCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.LastReversalCardPaymentCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.ManualCardPaymentCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.ResendReceiptCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.ReversalCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.UpdateFirmwareCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.data.GetTransactionsListDto;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.data.dynamic.objects.AdditionalTransactionData;
import ru.fenvavo.mpos.service.data.dynamic.objects.EmailStatus;
import ru.fenvavo.mpos.service.data.dynamic.objects.IdentityCodeType;
import ru.fenvavo.mpos.service.data.dynamic.objects.ManualCardPaymentData;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlow;
import ru.fenvavo.mpos.service.data.dynamic.objects.transaction.RefundType;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.network.request.collectors.data.WorkFlowParameter;
import ru.fenvavo.mpos.service.transactions.data.ButtonKeyboardDto;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.data.VirtualPinKeyboardData;

/**
 * Прокси-реализация интерфейса {@link TransactionManager}
 */
public class TransactionManagerProxy implements TransactionManager {

    /**
     * Данный обьект содержит методы для работы с выполнением всех транзакций,
     * которые поддерживает библиотека
     */
    private final TransactionManager transactionManager;

    /**
     * Данный обьект содержит ссылку на глобальный мьютекс для синхронизации методов
     * и основные функции для работы с библиотекой
     */
    private final M4BankMposClientInterface m4BankMposClientInterface;

    /**
     * Обьект диспатчер
     */
    private final ServiceDispatcher serviceDispatcher;

    /**
     * Stores the three collaborators exactly as given, with no null checks. The client interface
     * object becomes the monitor for every synchronized block in this class, so proxies built with
     * the same instance exclude one another.
     */
    public TransactionManagerProxy(TransactionManager transactionManager, M4BankMposClientInterface m4BankMposClientInterface,
                                   ServiceDispatcher serviceDispatcher) {
        this.transactionManager = transactionManager;
        // This object is only used as a lock and is never called here. Whichever instance is
        // passed decides which other synchronized code these calls wait for.
        this.m4BankMposClientInterface = m4BankMposClientInterface;
        // Queried inside the lock on each guarded call, so the authorization and key state are
        // read when the action is about to start, not when the proxy is built.
        this.serviceDispatcher = serviceDispatcher;
    }


    /**
     * Метод производит карточную платежную транзакцию.<br>
     * Проверяет наличие авторизации и инициализации ключей.
     *
     * @param callbackHandler - интерфейс для взаимодействия с callback-функциями, вызываемыми в момент получения
     *                        нотификации о событиях, происходящих во время обработки транзакции.
     **/
    @Override
    public void makeCardPayment(CardPaymentCallbackHandler callbackHandler) {
        // The compiler fixes the runActionIfMetLaunchConditions overload from the handler's
        // declared type. Whether the terminal key check applies therefore depends on which
        // requirement interfaces CardPaymentCallbackHandler extends.
        Logger.i("makeCardPayment");
        runActionIfMetLaunchConditions(() -> transactionManager.makeCardPayment(callbackHandler), callbackHandler);
    }

    /**
     * Manual entry goes through the same gate as reader-based payment. The card data itself
     * arrives through setManualCardPaymentData, and this proxy enforces no order between the two
     * calls.
     */
    @Override
    public void makeManualCardPayment(ManualCardPaymentCallbackHandler callbackHandler) {
        Logger.i("makeManualCardReading");
        runActionIfMetLaunchConditions(() ->
                transactionManager.makeManualCardPayment(callbackHandler), callbackHandler);
    }

    /**
     * Метод производит транзакцию выдачи по банковской карте.
     * Проверяет наличие авторизации и инициализации ключей.
     **/
    @Override
    public void makeCardExpense(CardPaymentCallbackHandler callbackHandler) {
        // Expense (payout) goes through the same gate as payment. If the gate fails, the lambda is
        // simply dropped and the wrapped manager never sees the request.
        Logger.i("makeCardExpense");
        runActionIfMetLaunchConditions(() ->
                transactionManager.makeCardExpense(callbackHandler), callbackHandler);
    }

    @Override
    public void setAdditionalTransactionData(AdditionalTransactionData additionalTransactionData) {
        // Takes the shared monitor but runs no authorization check, so the proxy passes the data
        // through even in an unauthorized session. Holding the lock keeps this write from
        // interleaving with a guarded call that another thread is starting.
        synchronized (m4BankMposClientInterface) {
            transactionManager.setAdditionalTransactionData(additionalTransactionData);
        }
    }

    @Override
    public void setManualCardPaymentData(ManualCardPaymentData manualCardData) {
        // Same pattern as setAdditionalTransactionData: locked, unlogged and ungated, with the
        // argument forwarded unchanged, including null.
        synchronized (m4BankMposClientInterface) {
            transactionManager.setManualCardPaymentData(manualCardData);
        }
    }

    @Override
    public void makeWorkFlowCardPayment(CardPaymentCallbackHandler callback) {
        Logger.i("makeWorkFlowCardPayment");
        // Workflow variants are gated exactly like the plain ones; only the delegated method
        // differs.
        runActionIfMetLaunchConditions(() -> transactionManager.makeWorkFlowCardPayment(callback), callback);
    }

    @Override
    public void makeWorkFlowCardExpense(CardPaymentCallbackHandler callback) {
        Logger.i("makeWorkFlowCardExpense");
        runActionIfMetLaunchConditions(() -> transactionManager.makeWorkFlowCardExpense(callback), callback);
    }

    @Override
    public void makeCashPayment(CashPaymentCallbackHandler callback) {
        Logger.i("makeCashPayment");
        // Cash operations pass the same gate. An unauthorized session therefore gets notAuthorized
        // here even though no card reader is involved.
        runActionIfMetLaunchConditions(() -> transactionManager.makeCashPayment(callback), callback);
    }

    @Override
    public void makeCashExpense(CashPaymentCallbackHandler callback) {
        Logger.i("makeCashExpense");
        runActionIfMetLaunchConditions(() -> transactionManager.makeCashExpense(callback), callback);
    }

    @Override
    public void makeEcomPayment(EcomPaymentCallbackHandler callback) {
        Logger.i("makeEcomPayment");
        // E-commerce payment is gated identically; the callback is captured by the lambda and also
        // handed to the gate for failure reports.
        runActionIfMetLaunchConditions(() -> transactionManager.makeEcomPayment(callback), callback);
    }

    @Override
    public void makeWorkFlowEcomPayment(EcomPaymentCallbackHandler callback) {
        Logger.i("makeWorkFlowEcomPayment");
        runActionIfMetLaunchConditions(() -> transactionManager.makeWorkFlowEcomPayment(callback), callback);
    }

    @Override
    public void makeDynamicQrPayment(DynamicQrPaymentCallbackHandler callback) {
        Logger.i("makeDynamicQrPayment");
        runActionIfMetLaunchConditions(() -> transactionManager.makeDynamicQrPayment(callback), callback);
    }

    @Override
    public void makeWorkFlowDynamicQrPayment(DynamicQrPaymentCallbackHandler callback) {
        Logger.i("makeWorkFlowDynamicQrPayment");
        runActionIfMetLaunchConditions(() -> transactionManager.makeWorkFlowDynamicQrPayment(callback), callback);
    }

    @Override
    public void makeAlipayPayment(AlipayPaymentCallbackHandler callback) {
        Logger.i("makeAlipayPayment");
        runActionIfMetLaunchConditions(() -> transactionManager.makeAlipayPayment(callback), callback);
    }

    @Override
    public void makeWorkFlowAlipayPayment(AlipayPaymentCallbackHandler callback) {
        Logger.i("makeWorkFlowAlipayPayment");
        runActionIfMetLaunchConditions(() -> transactionManager.makeWorkFlowAlipayPayment(callback), callback);
    }

    @Override
    public void makeWorkFlowCashPayment(CashPaymentCallbackHandler callback) {
        Logger.i("makeWorkFlowCashPayment");
        runActionIfMetLaunchConditions(() -> transactionManager.makeWorkFlowCashPayment(callback), callback);
    }

    @Override
    public void makeWorkFlowCashExpense(CashPaymentCallbackHandler callback) {
        Logger.i("makeWorkFlowCashExpense");
        runActionIfMetLaunchConditions(() -> transactionManager.makeWorkFlowCashExpense(callback), callback);
    }

    @Override
    public void makeCardRefund(CardRefundCallbackHandler callback) {
        // The log tag suffix tells this overload apart from
        // makeCardRefund(EasyCardRefundCallbackHandler). Java picks between the two by the
        // handler's static type.
        Logger.i("makeCardRefund_not_easy");
        runActionIfMetLaunchConditions(() -> transactionManager.makeCardRefund(callback), callback);
    }

    @Override
    public void makeCashRefund(CashRefundCallbackHandler callback) {
        Logger.i("makeCashRefund_not_easy");
        runActionIfMetLaunchConditions(() -> transactionManager.makeCashRefund(callback), callback);
    }

    @Override
    public void makeReversal(ReversalCallbackHandler callback) {
        Logger.i("makeReversal_not_easy");
        runActionIfMetLaunchConditions(() -> transactionManager.makeReversal(callback), callback);
    }

    @Override
    public void makeReversalSavedUnsuccessfulOperation(EasyReversalSavedOperationCallbackHandler callbackHandler) {
        // Gated like a new operation, so repeating a saved unsuccessful operation also needs
        // authorization at the moment of the call.
        Logger.i("makeReversal_saved");
        runActionIfMetLaunchConditions(() -> transactionManager.makeReversalSavedUnsuccessfulOperation(callbackHandler), callbackHandler);
    }

    @Override
    public void revertCurrentOperation(RevertMode revertMode, CallbackHandler callback) {
        // Passes straight through without the lock or any check. A revert request therefore does
        // not wait while another thread holds the monitor inside a guarded call.
        Logger.i("revertCurrentOperation");
        transactionManager.revertCurrentOperation(revertMode, callback);
    }

    @Override
    public void revertCurrentOperation(LastReversalCardPaymentCallbackHandler callback) {
        Logger.i("revertCurrentOperation");
        // This overload differs only in handler type and is also ungated and unlocked.
        transactionManager.revertCurrentOperation(callback);
    }

    @Override
    public void makeCardReversal(EasyCardReversalCallbackHandler callbackHandler) {
        Logger.i("makeCardReversal");
        // Unlike makeReversal and makeEasyReversal, this reversal bypasses the gate, so the
        // handler never gets notAuthorized or terminalKeysNotInitialized from the proxy.
        transactionManager.makeCardReversal(callbackHandler);
    }

    @Override
    public void setCardReaderToUse(Reader deviceToUse) {
        Logger.i("setCardReaderToUse");
        // The reader is forwarded unchanged; the proxy neither locks nor validates it, so any
        // check on null or unknown readers belongs to the wrapped manager.
        transactionManager.setCardReaderToUse(deviceToUse);
    }

    @Override
    public void selectCardReader(String readerSerial) {
        Logger.i("selectCardReader");
        // The serial string is forwarded as is, including empty or null values.
        transactionManager.selectCardReader(readerSerial);
    }

    @Override
    public void setStepParams(WorkFlow workFlow, List<WorkFlowParameter> workFlowParametersList) {
        Logger.i("setStepParams");
        // Both the workflow and its parameter list are handed over unchanged, without any lock.
        transactionManager.setStepParams(workFlow, workFlowParametersList);
    }

    @Override
    public void setTransactionAmount(long paymentAmount) {
        Logger.i("setTransactionAmount");
        // The amount is forwarded as a raw long with no sign or range check, so zero or negative
        // values reach the wrapped manager as given.
        transactionManager.setTransactionAmount(paymentAmount);
    }

    @Override
    public void setTransactionBarCode(IdentityCodeType barCode) {
        Logger.i("setTransactionBarCode");
        transactionManager.setTransactionBarCode(barCode);
    }

    @Override
    public void selectTransaction(Transaction transactionData) {
        Logger.i("selectTransaction");
        transactionManager.selectTransaction(transactionData);
    }

    @Override
    public void setCardShortPan(String cardShortPan, int limit, int offset) {
        Logger.i("setCardShortPan");
        // Limit and offset are not checked here; a negative offset or zero limit is passed through
        // unchanged.
        transactionManager.setCardShortPan(cardShortPan, limit, offset);
    }

    @Override
    public void setTransactionDate(Date date) {
        Logger.i("setTransactionDate");
        transactionManager.setTransactionDate(date);
    }

    @Override
    public void processOnlineTransaction(boolean skipCompleteTransaction) {
        Logger.i("processOnlineTransaction");
        // No lock is taken here. This can be called from a callback on another thread while a
        // guarded call still holds the monitor, and it will not block on it.
        transactionManager.processOnlineTransaction(skipCompleteTransaction);
    }

    @Override
    public void sendTransactionUserData(String signature, String phone, String email) {
        Logger.i("sendTransactionUserData");
        // Signature, phone and email are passed unchanged; empty or null strings are not filtered.
        transactionManager.sendTransactionUserData(signature, phone, email);
    }

    @Override
    public void completeTransaction() {
        Logger.i("completeTransaction");
        // Finishing step of a transaction, delegated without the lock or the gate.
        transactionManager.completeTransaction();
    }

    @Override
    public void getTransactionsList(GetTransactionsListCallbackHandler callbackHandler, GetTransactionsListDto getTransactionsListDto) {
        Logger.i("getTransactionsList");
        // Read-only history queries use the same gate as payments, so listing transactions also
        // needs authorization at call time.
        runActionIfMetLaunchConditions(() ->
                transactionManager.getTransactionsList(callbackHandler, getTransactionsListDto), callbackHandler);
    }

    @Override
    public void getTransactionsListWithCardData(GetTransactionsListWithCardDataCallbackHandler callbackHandler) {
        Logger.i("getTransactionsListWithCardData");
        runActionIfMetLaunchConditions(() ->
                transactionManager.getTransactionsListWithCardData(callbackHandler), callbackHandler);
    }

    @Override
    public void getTransactionDetails(GetTransactionDetailsCallbackHandler callbackHandler, int idOperationDay,
                                      int idTransaction, int mobileTerminalId) {
        Logger.i("getTransactionDetails");
        // The three numeric identifiers are captured by the lambda and forwarded only if the gate
        // passes; otherwise they are discarded.
        runActionIfMetLaunchConditions(() ->
                transactionManager.getTransactionDetails(callbackHandler, idOperationDay, idTransaction, mobileTerminalId), callbackHandler);
    }

    @Override
    public void getTransactionDetails(boolean isRequiredStatusTransaction) {
        Logger.i("getTransactionDetails_Deprecated");
        // This overload has no handler, so there is nothing to report a failed gate to; it is
        // forwarded directly.
        transactionManager.getTransactionDetails(isRequiredStatusTransaction);
    }

    @Override
    public void getCurrentTransactionDetails(GetTransactionDetailsCallbackHandler callbackHandler) {
        Logger.i("getCurrentTransactionDetails");
        runActionIfMetLaunchConditions(() ->
                transactionManager.getCurrentTransactionDetails(callbackHandler), callbackHandler);
    }

    @Override
    public void getCurrentTransactionStatus(GetTransactionDetailsCallbackHandler callbackHandler) {
        Logger.i("getCurrentTransactionStatus");
        // Status polling is gated, so each poll re-reads authorization and can end with
        // notAuthorized if the session was lost in between.
        runActionIfMetLaunchConditions(()
                -> transactionManager.getCurrentTransactionStatus(callbackHandler), callbackHandler);
    }

    @Override
    public void tryToReconnectToCardReader() {
        Logger.i("tryToReconnectToCardReader");
        // Ungated, so a reconnect attempt can start regardless of authorization.
        transactionManager.tryToReconnectToCardReader();
    }

    @Override
    public void makeCardRefund(EasyCardRefundCallbackHandler callback) {
        Logger.i("makeCardRefund_easy");
        // Resolved against the Easy handler type. The refund target and amount come from
        // setRefundData, and this proxy does not check that it was called first.
        runActionIfMetLaunchConditions(() -> transactionManager.makeCardRefund(callback), callback);
    }

    @Override
    public void makeManualCardRefund(EasyCardRefundCallbackHandler callback) {
        Logger.i("makeManualCardRefund");
        runActionIfMetLaunchConditions(() -> transactionManager.makeManualCardRefund(callback), callback);
    }

    @Override
    public void makeCardExpenseRefund(EasyCardRefundCallbackHandler callback) {
        Logger.i("makeCardExpenseRefund_easy");
        runActionIfMetLaunchConditions(() -> transactionManager.makeCardExpenseRefund(callback), callback);
    }

    @Override
    public void setRefundData(Transaction refundTransaction, Long refundAmount, RefundType refundType) {
        Logger.i("setRefundData");
        // refundAmount is a boxed Long and is forwarded as is, so a null amount reaches the
        // wrapped manager unchanged.
        transactionManager.setRefundData(refundTransaction, refundAmount, refundType);
    }

    @Override
    public void makeCashRefund(EasyCashRefundCallbackHandler callback) {
        Logger.i("makeCashRefund");
        // Gated cash refund for the Easy handler type; the other overload takes
        // CashRefundCallbackHandler.
        runActionIfMetLaunchConditions(() -> transactionManager.makeCashRefund(callback), callback);
    }

    @Override
    public void makeCashExpenseRefund(EasyCashRefundCallbackHandler callback) {
        Logger.i("makeCashExpenseRefund_easy");
        runActionIfMetLaunchConditions(() -> transactionManager.makeCashExpenseRefund(callback), callback);
    }

    @Override
    public void makeEcomRefund(EasyEcomRefundCallbackHandler callback) {
        Logger.i("makeEcomRefund_easy");
        runActionIfMetLaunchConditions(() -> transactionManager.makeEcomRefund(callback), callback);
    }

    @Override
    public void makeDynamicQrRefund(EasyDynamicQrRefundCallbackHandler callback) {
        Logger.i("makeDynamicQrRefund_easy");
        runActionIfMetLaunchConditions(() -> transactionManager.makeDynamicQrRefund(callback), callback);
    }

    @Override
    public void makeAlipayRefund(EasyAlipayRefundCallbackHandler callback) {
        Logger.i("makeAlipayRefund_easy");
        runActionIfMetLaunchConditions(() -> transactionManager.makeAlipayRefund(callback), callback);
    }

    @Override
    public void makeEasyReversal(ReversalCallbackHandler callbackHandler) {
        Logger.i("makeEasyReversal");
        runActionIfMetLaunchConditions(() -> transactionManager.makeEasyReversal(callbackHandler), callbackHandler);
    }

    @Override
    public void makeUpdateFirmware(UpdateFirmwareCallbackHandler callback) {
        Logger.i("makeUpdateFirmware");
        // Firmware update is gated like a payment, so it cannot start from the proxy without
        // authorization.
        runActionIfMetLaunchConditions(() -> transactionManager.makeUpdateFirmware(callback), callback);
    }

    @Override
    public void sendEcomEmail(String transactionId, String phone, String mail, EmailStatus emailStatus) {
        Logger.i("sendEcomEmail");
        // Forwarded without lock or gate; there is no handler to report an unmet condition to.
        transactionManager.sendEcomEmail(transactionId, phone, mail, emailStatus);
    }

    @Override
    public void closeDay(CloseDayCallbackHandler callback) {
        Logger.i("closeDay");
        // Day close is gated, so an unauthorized session gets notAuthorized rather than a close
        // attempt.
        runActionIfMetLaunchConditions(() -> transactionManager.closeDay(callback), callback);
    }

    @Override
    public void getOrder(int operationalDayNumber, int transactionNumber, int mobileTerminalId, GetOrderCallbackHandler callback) {
        Logger.i("getOrder");
        // The day number, transaction number and terminal id are captured by the lambda and
        // forwarded only after the gate passes.
        runActionIfMetLaunchConditions(() -> transactionManager.getOrder(operationalDayNumber, transactionNumber, mobileTerminalId, callback), callback);
    }

    @Override
    public void setTransactionApplicationIdentifier(ApplicationIdConv applicationIdentifier) {
        Logger.i("setTransactionApplicationIdentifier");
        // Logging happens before the lock. The log entry can therefore appear while the call is
        // still waiting for another thread's guarded operation to release the monitor.
        synchronized (m4BankMposClientInterface) {
            transactionManager.setTransactionApplicationIdentifier(applicationIdentifier);
        }
    }

    @Override
    public void tryToRepeatExecuteLastRequestInTransaction() {
        Logger.i("tryToRepeatExecuteLastRequestInTransaction");
        // Locked but ungated, so a repeat of the last request is serialized with guarded calls yet
        // is not blocked by a lost authorization.
        synchronized (m4BankMposClientInterface) {
            transactionManager.tryToRepeatExecuteLastRequestInTransaction();
        }
    }

    @Override
    public void resendReceipt(ResendReceiptCallbackHandler callbackHandler, Transaction transaction, String email, String phone) {
        Logger.i("resendReceipt");
        // Receipt resending is gated; email and phone are forwarded unchanged, whether empty or
        // null.
        runActionIfMetLaunchConditions(() -> transactionManager.resendReceipt(callbackHandler, transaction, email, phone), callbackHandler);
    }

    @Override
    public void resendReceiptWithoutTransaction(ResendReceiptCallbackHandler callbackHandler, Transaction transaction, String email, String phone) {
        Logger.i("resendReceiptWithoutTransaction");
        // Same gate and arguments as resendReceipt; only the delegated method differs.
        runActionIfMetLaunchConditions(() -> transactionManager.resendReceiptWithoutTransaction(callbackHandler, transaction, email, phone), callbackHandler);
    }

    @Override
    public void getPaymentStepParams(String paymentStep, GetStepParamsCallbackHandler callback) {
        Logger.i("getPaymentStepParams");
        // The step name string is forwarded unchanged after the gate passes.
        runActionIfMetLaunchConditions(() -> transactionManager.getPaymentStepParams(paymentStep, callback), callback);
    }

    @Override
    public void clearLastTransactionInformation() {
        Logger.i("clearLastTransactionInformation");
        // Ungated and unlocked, so it can be called in any session state.
        transactionManager.clearLastTransactionInformation();
    }

    @Override
    public boolean isExistFailTransaction() {
        Logger.i("isExistFailTransaction");
        // Returns the wrapped manager's answer directly, read without the shared monitor.
        return transactionManager.isExistFailTransaction();
    }

    @Override
    public void clearLastTransactionInformationAllReaders() {
        Logger.i("clearLastTransactionInformationAllReaders");
        transactionManager.clearLastTransactionInformationAllReaders();
    }

    @Override
    public void addPinPadButtons(ButtonKeyboardDto buttonKeyboardDto) {
        Logger.i("addPinPadButtons");
        // The button layout is forwarded unchanged; the proxy keeps no copy.
        transactionManager.addPinPadButtons(buttonKeyboardDto);
    }

    @Override
    public void addPinpadClickListener(Activity activity) {
        Logger.i("addPinpadClickListener");
        // The Activity is handed on and not stored by this proxy.
        transactionManager.addPinpadClickListener(activity);
    }

    @Override
    public List<WorkFlow> getPaymentWorkFlow() {
        Logger.i("getPaymentWorkFlow");
        // Returns the wrapped manager's list as is, with no copy made here.
        return transactionManager.getPaymentWorkFlow();
    }

    @Override
    public void getCommonCardData(CardReadingCallbackHandler callbackHandler) {
        Logger.i("getCommonCardData");
        // Card reading goes through the same gate as payments.
        runActionIfMetLaunchConditions(() -> transactionManager.getCommonCardData(callbackHandler), callbackHandler);
    }

    @Override
    public void addVirtualPinKeyboardData(VirtualPinKeyboardData virtualPinKeyboardData) {
        Logger.i("addVirtualPinKeyboardData");
        // Keyboard data is forwarded unchanged, without lock or gate.
        transactionManager.addVirtualPinKeyboardData(virtualPinKeyboardData);
    }

    /**
     * Выполняет действие под глобальной блокировкой, если есть авторизация и ключи терминала инициализированы;
     * иначе сообщает обработчику о невыполненном условии.
     */
    private <T extends TerminalKeysInitializationRequiringCallbackHandler & AuthorizationRequiringCallbackHandler>
    void runActionIfMetLaunchConditions(Runnable action, T callbackHandler) {
        // The check and the action both run while the monitor is held. No other call locking the
        // same object can slip in between a passed check and the start of the action. If the
        // action only starts asynchronous work, the lock covers just that start.
        synchronized (m4BankMposClientInterface) {
            // Authorization is tested first. If the session is unauthorized and the keys are also
            // uninitialized, only notAuthorized is reported and the key state is never queried.
            if (!serviceDispatcher.isAuthorized()) {
                // The handler runs on the caller's thread with the monitor held. Java monitors are
                // reentrant, so calling back into this proxy from the same thread does not block.
                callbackHandler.notAuthorized();
            } else if (!serviceDispatcher.isTerminalKeysInitialized()) {
                callbackHandler.terminalKeysNotInitialized();
            } else {
                // The action runs synchronously. If it throws, the exception reaches the caller
                // and the monitor is released on the way out.
                action.run();
            }
        }
    }

    /**
     * Выполняет действие под глобальной блокировкой, если есть авторизация;
     * иначе сообщает обработчику об отсутствии авторизации.
     */
    private <T extends AuthorizationRequiringCallbackHandler>
    void runActionIfMetLaunchConditions(Runnable action, T callbackHandler) {
        // The compiler picks this overload when the handler's static type extends only
        // AuthorizationRequiringCallbackHandler. When that type extends both interfaces, the
        // two-bound overload is more specific and wins. The two can coexist because their erasures
        // use different first bounds.
        synchronized (m4BankMposClientInterface) {
            // Only authorization is checked here, so for these handlers the terminal key state is
            // not consulted before the action runs.
            if (!serviceDispatcher.isAuthorized()) {
                callbackHandler.notAuthorized();
            } else {
                action.run();
            }
        }
    }
}
