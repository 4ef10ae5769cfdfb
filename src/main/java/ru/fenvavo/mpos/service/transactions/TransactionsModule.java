/*
 * Declares the operations of a transaction service: loading terminal configuration, performing and
 * reverting card transactions, reading card data and PIN pad input, and session queries such as X
 * reports, closing the day, transaction details and lists, resending receipts, orders and
 * e-commerce email. Every method returns void, so results reach callers only through the handler
 * passed in. Methods without a handler report nothing back directly, for example
 * completeTransaction and tryToRepeatExecuteLastRequest.
 */
package ru.fenvavo.mpos.service.transactions;

import android.app.Activity;

import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.AdditionalTransactionData;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.transactions.data.ButtonKeyboardDto;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.data.VirtualPinKeyboardData;
import ru.fenvavo.mpos.service.transactions.dto.CloseDayDto;
import ru.fenvavo.mpos.service.transactions.dto.CurrentCardReaderDto;
import ru.fenvavo.mpos.service.transactions.dto.GetCurrentTransactionsListDto;
import ru.fenvavo.mpos.service.transactions.dto.GetOrderDto;
import ru.fenvavo.mpos.service.transactions.dto.GetTransactionDetailsDto;
import ru.fenvavo.mpos.service.transactions.dto.GetTransactionsListForOperationsDto;
import ru.fenvavo.mpos.service.transactions.dto.ResendReceiptDto;
import ru.fenvavo.mpos.service.transactions.dto.SendEcomEmailDto;
import ru.fenvavo.mpos.service.transactions.dto.TerminalConfigurationDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionConfirmationDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.dto.XReportDto;
import ru.fenvavo.mpos.service.transactions.handling.GetCurrentTransactionsListInternalHandler;
import ru.fenvavo.mpos.service.transactions.handling.LoadTerminalConfigurationInternalHandler;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.CloseDayOutputData;
import ru.fenvavo.mpos.service.transactions.internal.GetOrderOutputData;
import ru.fenvavo.mpos.service.transactions.internal.GetTransactionDetailsOutputData;
import ru.fenvavo.mpos.service.transactions.internal.GetTransactionListForRefundOutputData;
import ru.fenvavo.mpos.service.transactions.internal.ResendReceiptOutputData;
import ru.fenvavo.mpos.service.transactions.internal.SendEcomEmailResponseHandler;
import ru.fenvavo.mpos.service.transactions.internal.XReportOutputData;

/**
 * The interface fixes neither threading nor call order; both depend on the implementation.
 */
public interface TransactionsModule {

    /**
     * A bare boolean input with no handler, so no result is reported.
     */
    void sendOnline(boolean sendOnline);

    /**
     * Uses its own handler type instead of SessionInternalHandler, so its result shape differs
     * from the session queries below.
     */
    void loadTerminalConfiguration(TerminalConfigurationDto terminalConfigurationDto, LoadTerminalConfigurationInternalHandler loadTerminalConfigurationInternalHandler);

    /**
     * Passes in an ApplicationIdConv, with no callback and no return value.
     */
    void setApplicationIdentifier(ApplicationIdConv applicationIdentifier);

    <T extends TransactionInternalHandler> void performTransaction(TransactionDto transactionDto, T transactionInternalHandler);

    <T extends TransactionInternalHandler> void externalRevertLastOperation(TransactionDto transactionDto, T transactionInternalHandler, RevertMode revertMode);

    /**
     * Takes VirtualPinKeyboardData and reports no result.
     */
    void addAdditionalData(VirtualPinKeyboardData virtualPinKeyboardData);

    /**
     * Takes no arguments, so it can only act on state the implementation already holds.
     */
    void completeTransaction();

    <T extends TransactionInternalHandler> void getCardData(CurrentCardReaderDto currentCardReaderDto, T transactionInternalHandler, AdditionalTransactionData additionalTransactionData);

    /**
     * Takes an Android Activity, which gives the implementation a UI context from the caller.
     */
    void addPinpadClickListener(Activity activity);

    void addPinPadButtons(ButtonKeyboardDto buttonKeyboardDto);

    void tryToRepeatExecuteLastRequest();

    /**
     * Both this method and requestReversal take only a RevertMode, while
     * externalRevertLastOperation also takes a TransactionDto and a handler.
     */
    void revertCurrentOperation(RevertMode revertMode);

    /**
     * From here on, most queries pair a request DTO with a SessionInternalHandler typed by its
     * output class, here XReportOutputData.
     */
    void xReport(XReportDto xReportDto, SessionInternalHandler<XReportOutputData> sessionInternalHandler);

    void setUserInformation(TransactionConfirmationDto transactionConfirmationDto);

    void closeDay(CloseDayDto closeDayDto, SessionInternalHandler<CloseDayOutputData> sessionInternalHandler);

    void getTransactionDetails(GetTransactionDetailsDto getTransactionDetailsDto, SessionInternalHandler<GetTransactionDetailsOutputData> sessionInternalHandler);

    /**
     * Unlike the list query for refunds, this one uses its own handler type instead of
     * SessionInternalHandler.
     */
    void getCurrentTransactionsList(GetCurrentTransactionsListDto getCurrentTransactionsListDto, GetCurrentTransactionsListInternalHandler getCurrentTransactionsListInternalHandler);

    void getTransactionListForRefund(GetTransactionsListForOperationsDto getTransactionsListDto, SessionInternalHandler<GetTransactionListForRefundOutputData> getTransactionListInternalHandler);

    void resendReceipt(ResendReceiptDto resendReceiptDto, SessionInternalHandler<ResendReceiptOutputData> resendReceiptInternalHandler);

    void getOrder(GetOrderDto getOrderDto, SessionInternalHandler<GetOrderOutputData> orderDtoInternalHandler);

    /**
     * Reports through SendEcomEmailResponseHandler rather than SessionInternalHandler.
     */
    void sendEcomEmail(SendEcomEmailDto ecomEmailDto, SendEcomEmailResponseHandler sendEcomEmailResponseHandler);

    void requestReversal(RevertMode revertMode);
}
