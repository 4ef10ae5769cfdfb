/*
 * Declares payment, reversal, reporting and transaction-history operations. Most members return
 * void and report through a handler argument. A group of argument-free or single-value calls
 * (completeTransaction, processOnlineTransaction, tryToRepeatExecuteLastRequest, requestReversal)
 * gives no callback. Payment has two parallel families, plain and WorkFlow, each covering card,
 * ecom, Alipay, cash and dynamic QR, and each taking only a PaymentHandler. The lower-level path
 * goes through performTransaction with a TransactionFlowHandler, then getCardData for card
 * reading, then completeTransaction or a revert.
 */
package ru.fenvavo.mpos.service.internal;

import android.app.Activity;

import ru.fenvavo.mpos.service.data.dynamic.objects.AdditionalTransactionData;
import ru.fenvavo.mpos.service.dto.GetTransactionsListDto;
import ru.fenvavo.mpos.service.dto.TerminalConfigurationDto;
import ru.fenvavo.mpos.service.dto.TransactionDateDto;
import ru.fenvavo.mpos.service.handling.CloseDayHandler;
import ru.fenvavo.mpos.service.handling.GetOrderHandler;
import ru.fenvavo.mpos.service.handling.GetTransactionDetailsHandler;
import ru.fenvavo.mpos.service.handling.GetTransactionsListHandler;
import ru.fenvavo.mpos.service.handling.ManualPaymentHandler;
import ru.fenvavo.mpos.service.handling.PaymentHandler;
import ru.fenvavo.mpos.service.handling.ResendReceiptHandler;
import ru.fenvavo.mpos.service.handling.RevertCurrentOperationHandler;
import ru.fenvavo.mpos.service.handling.SetCardShortPanHandler;
import ru.fenvavo.mpos.service.handling.SetTransactionDateHandler;
import ru.fenvavo.mpos.service.handling.XReportHandler;
import ru.fenvavo.mpos.service.handling.configuration.LoadTerminalConfigurationInternalHandler;
import ru.fenvavo.mpos.service.handling.transactions.CardReadingTransactionFlowHandler;
import ru.fenvavo.mpos.service.handling.transactions.TransactionFlowHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.transactions.data.ButtonKeyboardDto;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.data.VirtualPinKeyboardData;
import ru.fenvavo.mpos.service.transactions.dto.CurrentCardReaderDto;
import ru.fenvavo.mpos.service.transactions.dto.GetOrderDto;
import ru.fenvavo.mpos.service.transactions.dto.GetTransactionDetailsDto;
import ru.fenvavo.mpos.service.transactions.dto.ResendReceiptDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionConfirmationDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;

public interface TransactionService {
     /**
      * The plain payment starters take no transaction data, only the handler; the WorkFlow
      * variants below have the same shape.
      */
     void makeCardPayment(PaymentHandler paymentHandle);
     void makeEcomPayment(PaymentHandler paymentHandler);
     /**
      * A synchronous setter that takes an ApplicationIdConv and gives no callback.
      */
     void setApplicationIdentifier(ApplicationIdConv applicationIdentifier);
     void makeAlipayPayment(PaymentHandler paymentHandle);
     void makeCashPayment(PaymentHandler paymentHandle);
     void makeDynamicQrPayment(PaymentHandler paymentHandler);

     void makeWorkFlowCardPayment(PaymentHandler paymentHandle);
     void makeWorkFlowEcomPayment(PaymentHandler paymentHandler);
     void makeWorkFlowAlipayPayment(PaymentHandler paymentHandle);
     void makeWorkFlowCashPayment(PaymentHandler paymentHandle);
     void makeWorkFlowDynamicQrPayment(PaymentHandler paymentHandler);
     /**
      * Unlike the make*Payment methods, this one takes an explicit TransactionDto and reports
      * through a TransactionFlowHandler.
      */
     void performTransaction(TransactionDto transactionDto, TransactionFlowHandler transactionFlowHandler);
     /**
      * Takes the original transaction explicitly; revertCurrentOperation takes none and uses its
      * own handler type.
      */
     void externalRevertCurrentOperation(TransactionDto originalTransaction,TransactionFlowHandler transactionFlowHandler, RevertMode revertMode);
     void setUserInformation(TransactionConfirmationDto transactionConfirmationDto);
     /**
      * Card reading reports through its own flow handler type and takes extra transaction data
      * alongside the reader.
      */
     void getCardData(CurrentCardReaderDto currentCardReaderDto, CardReadingTransactionFlowHandler cardReadingTransactionFlowHandler, AdditionalTransactionData additionalData);
     void revertCurrentOperation(RevertCurrentOperationHandler revertCurrentOperationHandler, RevertMode revertMode);
     /**
      * Takes no arguments and gives no callback, so it must act on whatever transaction is
      * current.
      */
     void completeTransaction();
     void makeManualCardPayment(ManualPaymentHandler manualPaymentHandler);
     /**
      * This and addPinPadButtons pass keyboard data in with no callback.
      */
     void addAdditionalData(VirtualPinKeyboardData virtualPinKeyboardData);
     void loadTerminalConfiguration(TerminalConfigurationDto terminalConfigurationDto,LoadTerminalConfigurationInternalHandler loadTerminalConfigurationHandler);
     /**
      * Takes only a flag and gives no callback.
      */
     void processOnlineTransaction(boolean processOnline);
     void getOrder(GetOrderDto getOrderDto, GetOrderHandler getOrderHandler);
     /**
      * Takes no arguments, so it works only from whatever request state is stored.
      */
     void tryToRepeatExecuteLastRequest();
     void addPinPadButtons(ButtonKeyboardDto buttonKeyboardDto);

     void resendReceipt(ResendReceiptDto resendReceiptDto, ResendReceiptHandler resendReceiptHandler);


     void getTransactionList(GetTransactionsListDto getTransactionsListDto,GetTransactionsListHandler getTransactionListHandler);

     void xReport(XReportHandler xReportHandler);

     void closeDay(CloseDayHandler closeDayHandler);

     /**
      * Takes a RevertMode like revertCurrentOperation but has no handler, so the caller gets no
      * outcome.
      */
     void requestReversal(RevertMode revertMode);

     /**
      * Takes the same GetTransactionsListDto type as getTransactionList but reports through
      * SetCardShortPanHandler.
      */
     void setCardShortPan(GetTransactionsListDto getTransactionsListDto, SetCardShortPanHandler setCardShortPanHandler);

     void getTransactionDetails(GetTransactionDetailsDto getTransactionsListDto, GetTransactionDetailsHandler getTransactionDetailsHandler);

     void setTransactionDate(TransactionDateDto transactionDateDto,SetTransactionDateHandler setTransactionDateHandler);

     /**
      * The only member that takes an Android Activity.
      */
     void addPinpadClickListener(Activity activity);
}
