/*
 * Declares, without bodies, the transaction operations an implementing class must supply on top of
 * CardReaderCommonInterface. Most requests return void and take a callback handler, so any result
 * or failure reaches the caller only through that handler, and each operation kind has its own
 * handler type. Setter-style methods take input values and no handler. Only getPaymentWorkFlow and
 * isExistFailTransaction return a value directly. The interface fixes no shared state, call order
 * or threading; those belong to the implementing class.
 */
package ru.fenvavo.mpos.library;

import android.app.Activity;

import java.util.Date;
import java.util.List;

import ru.fenvavo.mpos.library.external.CallbackHandler;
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
import ru.fenvavo.mpos.service.data.dynamic.objects.AdditionalTransactionData;
import ru.fenvavo.mpos.service.data.dynamic.objects.EmailStatus;
import ru.fenvavo.mpos.service.data.dynamic.objects.IdentityCodeType;
import ru.fenvavo.mpos.service.data.dynamic.objects.ManualCardPaymentData;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlow;
import ru.fenvavo.mpos.service.data.dynamic.objects.transaction.RefundType;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.network.request.collectors.data.WorkFlowParameter;
import ru.fenvavo.mpos.service.transactions.data.ButtonKeyboardDto;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.data.VirtualPinKeyboardData;

/**
 * Implementers must also provide every method inherited from CardReaderCommonInterface.
 */
public interface TransactionManager extends CardReaderCommonInterface {

    /**
     * Interface fields are implicitly public static final, so this compile-time constant is
     * inlined into callers, and changing it needs those callers recompiled. It suits the int limit
     * parameter of setCardShortPan.
     */
    int DEFAULT_LIMIT = 20;
    /**
     * A zero offset is the natural starting value for the offset parameter of setCardShortPan; it
     * is inlined the same way as DEFAULT_LIMIT.
     */
    int DEFAULT_OFFSET = 0;

    /**
     * Takes the same handler type as getCurrentTransactionStatus, so only the method called tells
     * the two requests apart.
     */
    void getCurrentTransactionDetails(GetTransactionDetailsCallbackHandler callback);

    void getCurrentTransactionStatus(GetTransactionDetailsCallbackHandler callback);

    /**
     * Three int ids follow the callback here, while getOrder takes its ids first and the callback
     * last. The compiler cannot catch swapped ids, so keep the argument order exact.
     */
    void getTransactionDetails(GetTransactionDetailsCallbackHandler callback, int idOperationDay, int idTransaction, int mobileTerminalId);

    /**
     * Calls to this overload draw a deprecation warning at compile time. The overload above takes
     * a handler plus operational day, transaction and mobile terminal ids instead.
     */
    @Deprecated
    void getTransactionDetails(boolean isRequiredStatusTransaction);

    void getTransactionsListWithCardData(GetTransactionsListWithCardDataCallbackHandler callback);

    void getOrder(int operationalDayNumber, int transactionNumber, int mobileTerminalId, GetOrderCallbackHandler callback);

    /**
     * A primitive long, so the amount can never be null, unlike the boxed refund amount in
     * setRefundData.
     */
    void setTransactionAmount(long amount);

    /**
     * The refund amount is a boxed Long, so null is allowed by the type. An implementation that
     * unboxes it would throw NullPointerException on null.
     */
    void setRefundData(Transaction transaction, Long refundAmountInKopecks, RefundType refundType);

    void setTransactionDate(Date date);

    void getTransactionsList(GetTransactionsListCallbackHandler callback, GetTransactionsListDto getTransactionDto);

    void sendEcomEmail(String transactionId, String phone, String mail, EmailStatus emailStatus);

    void setTransactionApplicationIdentifier(ApplicationIdConv applicationIdConv);

    void setTransactionBarCode(IdentityCodeType identityCodeType);

    void makeManualCardPayment(ManualCardPaymentCallbackHandler handler);

    /**
     * Overloaded with the CardRefundCallbackHandler version below. Java picks between them at
     * compile time by the static type of the argument.
     */
    void makeCardRefund(EasyCardRefundCallbackHandler handler);

    void makeAlipayRefund(EasyAlipayRefundCallbackHandler handler);

    void makeDynamicQrRefund(EasyDynamicQrRefundCallbackHandler handler);

    void makeCashRefund(EasyCashRefundCallbackHandler handler);

    void makeCashExpense(CashPaymentCallbackHandler handler);

    /**
     * Shares its handler type with makeCashRefund, so the handler type alone does not show whether
     * an expense refund or a plain refund ran.
     */
    void makeCashExpenseRefund(EasyCashRefundCallbackHandler handler);

    void makeCardExpense(CardPaymentCallbackHandler handler);

    /**
     * Uses the same handler type as makeCardRefund and makeManualCardRefund.
     */
    void makeCardExpenseRefund(EasyCardRefundCallbackHandler handler);

    void makeAlipayPayment(AlipayPaymentCallbackHandler handler);

    void makeDynamicQrPayment(DynamicQrPaymentCallbackHandler handler);

    void makeCardPayment(CardPaymentCallbackHandler handler);

    void makeCardReversal(EasyCardReversalCallbackHandler handler);

    void makeEcomRefund(EasyEcomRefundCallbackHandler handler);

    void makeEcomPayment(EcomPaymentCallbackHandler handler);

    void makeCashPayment(CashPaymentCallbackHandler handler);

    /**
     * Overload of makeCardRefund, chosen when the argument's static type is
     * CardRefundCallbackHandler.
     */
    void makeCardRefund(CardRefundCallbackHandler handler);

    void makeReversal(ReversalCallbackHandler handler);

    /**
     * Shares ReversalCallbackHandler with makeReversal, so one handler class can serve both
     * reversal paths.
     */
    void makeEasyReversal(ReversalCallbackHandler handler);

    void makeManualCardRefund(EasyCardRefundCallbackHandler handler);

    /**
     * Overload of makeCashRefund, selected by the static type of the handler argument.
     */
    void makeCashRefund(CashRefundCallbackHandler callback);

    void getPaymentStepParams(String requestedWorkflowStep, GetStepParamsCallbackHandler callback);

    void setStepParams(WorkFlow workFlow, List<WorkFlowParameter> stepParameters);

    /**
     * Takes no handler, so any outcome must surface through some other channel of the implementing
     * class.
     */
    void processOnlineTransaction(boolean skipCompleteTransaction);

    void makeWorkFlowAlipayPayment(AlipayPaymentCallbackHandler handler);

    void sendTransactionUserData(String signature, String phone, String email);

    void addVirtualPinKeyboardData(VirtualPinKeyboardData data);

    /**
     * Overloaded below with a RevertMode and a generic CallbackHandler. This version takes a
     * handler type specific to the last card payment.
     */
    void revertCurrentOperation(LastReversalCardPaymentCallbackHandler callback);

    /**
     * The limit and offset are plain ints, and DEFAULT_LIMIT and DEFAULT_OFFSET fit them when no
     * paging is wanted.
     */
    void setCardShortPan(String cardShortPan, int limit, int offset);

    void makeWorkFlowCashPayment(CashPaymentCallbackHandler handler);

    void makeReversalSavedUnsuccessfulOperation(EasyReversalSavedOperationCallbackHandler reversalHandler);

    void makeWorkFlowCardExpense(CardPaymentCallbackHandler handler);

    void makeWorkFlowCashExpense(CashPaymentCallbackHandler handler);

    void makeWorkFlowDynamicQrPayment(DynamicQrPaymentCallbackHandler handler);

    void getCommonCardData(CardReadingCallbackHandler handler);

    void completeTransaction();

    void makeWorkFlowEcomPayment(EcomPaymentCallbackHandler handler);

    void makeWorkFlowCardPayment(CardPaymentCallbackHandler handler);

    void clearLastTransactionInformation();

    void clearLastTransactionInformationAllReaders();

    void setManualCardPaymentData(ManualCardPaymentData manualCardPaymentData);

    void selectTransaction(Transaction transaction);

    void addPinPadButtons(ButtonKeyboardDto buttonDto);

    /**
     * Takes the general CallbackHandler type, so the result type the caller receives depends on
     * the implementation and the chosen RevertMode.
     */
    void revertCurrentOperation(RevertMode revertOperationType, CallbackHandler callback);

    void addPinpadClickListener(Activity activity);

    /**
     * One of only two methods that return a value directly. The interface does not say whether the
     * list may be null or empty.
     */
    List<WorkFlow> getPaymentWorkFlow();

    /**
     * The parameter named transactionType is a Transaction object. It has the same parameter types
     * as resendReceiptWithoutTransaction, so only the method name separates them.
     */
    void resendReceipt(ResendReceiptCallbackHandler callback, Transaction transactionType, String email, String phone);

    void setAdditionalTransactionData(AdditionalTransactionData additionalTransactionData);

    void closeDay(CloseDayCallbackHandler closeDayCallbackHandler);

    /**
     * Answers synchronously with a boolean rather than through a callback.
     */
    boolean isExistFailTransaction();

    void resendReceiptWithoutTransaction(ResendReceiptCallbackHandler callback, Transaction transaction, String email, String phone);

    void tryToReconnectToCardReader();

    void tryToRepeatExecuteLastRequestInTransaction();

    /**
     * A final modifier on an interface method parameter has no effect; implementations may declare
     * it with or without final.
     */
    void makeUpdateFirmware(final UpdateFirmwareCallbackHandler callbackHandler);

}
