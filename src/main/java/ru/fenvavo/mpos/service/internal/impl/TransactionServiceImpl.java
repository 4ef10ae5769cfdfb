/*
 * Turns the public transaction service calls into calls on a TransactionsModule, filling each
 * request with the login, session token, current phone time and counter values read from a shared
 * DynamicDataHolder. For each asynchronous call it wraps the caller's handler in a matching
 * internal handler, often also wrapped by SessionProlongationInternalHandlerProxy with the
 * SessionExpiringController, and passes both to the module. The two transaction-starting methods
 * and revertCurrentOperation first increment the transaction counter and copy counters into the
 * printer data holder, and only then call the module. The make...Payment methods never reach the
 * module: they answer their handler at once with a successful first-step result.
 */
package ru.fenvavo.mpos.service.internal.impl;

import android.app.Activity;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.conversion.TerminalConfigurationDtoConverter;
import ru.fenvavo.mpos.service.conversion.copiers.TransactionFilterDataModifier;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.AdditionalTransactionData;
import ru.fenvavo.mpos.service.data.dynamic.objects.GetOperationsFilterType;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionFilterData;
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
import ru.fenvavo.mpos.service.handling.result.PaymentFirstStepResult;
import ru.fenvavo.mpos.service.handling.transactions.CardReadingTransactionFlowHandler;
import ru.fenvavo.mpos.service.handling.transactions.TransactionFlowHandler;
import ru.fenvavo.mpos.service.handling.transactions.UpdateFirmwareFlowHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.internal.SessionExpiringController;
import ru.fenvavo.mpos.service.internal.TransactionService;
import ru.fenvavo.mpos.service.internal.WorkFlowService;
import ru.fenvavo.mpos.service.internal.impl.handling.AlipayTransactionInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.CardReadingTransactionInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.CashTransactionInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.CloseDayInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.DynamicQrTransactionInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.EcomTransactionInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.GetOrderInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.GetTransactionDetailsInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.GetTransactionListForReversalInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.GetTransactionListInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.LoadingTerminalConfigurationHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.ResendReceiptInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.ReversalTransactionInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.SessionProlongationInternalHandlerProxy;
import ru.fenvavo.mpos.service.internal.impl.handling.UpdateFirmwareInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.XReportInternalHandlerImpl;
import ru.fenvavo.mpos.service.network.DeviceIdHolder;
import ru.fenvavo.mpos.service.network.utils.TimeDataProvider;
import ru.fenvavo.mpos.service.transactions.TransactionsModule;
import ru.fenvavo.mpos.service.transactions.data.ButtonKeyboardDto;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;
import ru.fenvavo.mpos.service.transactions.data.VirtualPinKeyboardData;
import ru.fenvavo.mpos.service.transactions.dto.CloseDayDto;
import ru.fenvavo.mpos.service.transactions.dto.CurrentCardReaderDto;
import ru.fenvavo.mpos.service.transactions.dto.GetCurrentTransactionsListDto;
import ru.fenvavo.mpos.service.transactions.dto.GetOrderDto;
import ru.fenvavo.mpos.service.transactions.dto.GetTransactionDetailsDto;
import ru.fenvavo.mpos.service.transactions.dto.GetTransactionsListForOperationsDto;
import ru.fenvavo.mpos.service.transactions.dto.ResendReceiptDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionConfirmationDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.dto.XReportDto;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;

/**
 * Holds no mutable state of its own; counters and session data live in dynamicDataHolder, so
 * instances given the same holder share them.
 */
public class TransactionServiceImpl implements TransactionService {

    /**
     * Target of the delegation: most public methods end in one call on it, passing the built
     * request and its internal handler.
     */
    private final TransactionsModule transactionsModule;
    private final WorkFlowService workFlowService;
    /**
     * Shared mutable state read and written here: session login and token, the running transaction
     * and operational day counters, and the copy of counters kept for printing.
     */
    private final DynamicDataHolder dynamicDataHolder;
    /**
     * Handed to the session prolongation proxy and to the transaction internal handlers; this
     * class only passes it on.
     */
    private final SessionExpiringController sessionExpiringController;

    public TransactionServiceImpl(TransactionsModule transactionsModule, WorkFlowService workFlowService, DynamicDataHolder dynamicDataHolder, SessionExpiringController sessionExpiringController) {
        this.transactionsModule = transactionsModule;
        this.workFlowService = workFlowService;
        this.dynamicDataHolder = dynamicDataHolder;
        this.sessionExpiringController = sessionExpiringController;
    }

    /**
     * Answers synchronously with a SUCCESSFUL first-step result whose two payloads are null and
     * whose flag is false; the manual and work-flow variants below pass true and the plain
     * variants pass false.
     */
    @Override
    public void makeCardPayment(PaymentHandler paymentHandler) {
        paymentHandler.handle(new PaymentFirstStepResult(ResultType.SUCCESSFUL, null, null, false));
    }

    /**
     * Same immediate success answer as makeCardPayment, but with the flag true.
     */
    @Override
    public void makeManualCardPayment(ManualPaymentHandler manualPaymentHandler) {
        manualPaymentHandler.handle(new PaymentFirstStepResult(ResultType.SUCCESSFUL, null, null, true));
    }

    @Override
    public void makeWorkFlowCardPayment(PaymentHandler paymentHandler) {
        paymentHandler.handle(new PaymentFirstStepResult(ResultType.SUCCESSFUL, null, null, true));
    }

    @Override
    public void makeCashPayment(PaymentHandler paymentHandler) {
        paymentHandler.handle(new PaymentFirstStepResult(ResultType.SUCCESSFUL, null, null, false));
    }

    @Override
    public void makeEcomPayment(PaymentHandler paymentHandler) {
        paymentHandler.handle(new PaymentFirstStepResult(ResultType.SUCCESSFUL, null, null, false));
    }

    @Override
    public void makeWorkFlowEcomPayment(PaymentHandler paymentHandler) {
        paymentHandler.handle(new PaymentFirstStepResult(ResultType.SUCCESSFUL, null, null, true));
    }

    @Override
    public void makeDynamicQrPayment(PaymentHandler paymentHandler) {
        paymentHandler.handle(new PaymentFirstStepResult(ResultType.SUCCESSFUL, null, null, false));
    }

    @Override
    public void makeWorkFlowDynamicQrPayment(PaymentHandler paymentHandler) {
        paymentHandler.handle(new PaymentFirstStepResult(ResultType.SUCCESSFUL, null, null, true));
    }

    @Override
    public void makeAlipayPayment(PaymentHandler paymentHandler) {
        paymentHandler.handle(new PaymentFirstStepResult(ResultType.SUCCESSFUL, null, null, false));
    }

    @Override
    public void makeWorkFlowAlipayPayment(PaymentHandler paymentHandler) {
        paymentHandler.handle(new PaymentFirstStepResult(ResultType.SUCCESSFUL, null, null, true));
    }

    /**
     * Same immediate success result with the flag true, like the other work-flow variants.
     */
    @Override
    public void makeWorkFlowCashPayment(PaymentHandler handler) {
        handler.handle(new PaymentFirstStepResult(ResultType.SUCCESSFUL, null, null, true));
    }

    /**
     * Reuses the list query; the SetCardShortPanHandler is accepted where a
     * GetTransactionsListHandler is expected, and the CANCEL branch later casts it back, so cancel
     * listings need this handler type.
     */
    @Override
    public void setCardShortPan(GetTransactionsListDto getTransactionsListDto, SetCardShortPanHandler setCardShortPanHandler) {
        getTransactionList(getTransactionsListDto, setCardShortPanHandler);
    }

    /**
     * Increments the transaction counter first, then copies the new number, the current
     * operational day and the device id into the printer holder, and only then picks an internal
     * handler and starts the module. For example, a counter at 41 becomes 42, and 42 is what the
     * printer holder receives.
     */
    @Override
    public void performTransaction(TransactionDto transactionDto, TransactionFlowHandler handler) {
        dynamicDataHolder.getCountersDataHolder().increaseTransactionNumber();
        dynamicDataHolder.getCountersPrinterDataHolder()
                .setTransactionNumber(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
        dynamicDataHolder.getCountersPrinterDataHolder()
                .setOperationalDayNumber(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
        dynamicDataHolder.getCountersPrinterDataHolder()
                .setMobileTerminalId(DeviceIdHolder.getInstance().getDeviceId());
        TransactionInternalHandler internalHandler;
        switch (transactionDto.getTransactionType()) {
            // Cancel and reversal-of-last share one reversal handler whatever the money
            // interaction type is.
            case CANCEL:
            case REVERSAL_OF_LAST:
                internalHandler = new ReversalTransactionInternalHandlerImpl(
                        handler, sessionExpiringController, dynamicDataHolder, transactionDto
                );
                break;
            // The cast requires an UpdateFirmwareFlowHandler for this type; any other handler
            // fails with ClassCastException after the counters were already incremented and before
            // the module is called.
            case UPDATE_FIRMWARE:
                internalHandler = new UpdateFirmwareInternalHandlerImpl(
                        (UpdateFirmwareFlowHandler) handler, dynamicDataHolder, sessionExpiringController, transactionDto
                );
                break;
            // All other transaction types are routed by how money moves, so they need a non-null
            // interaction type.
            default:
                internalHandler = getInteractionTypeSpecificHandler(
                        transactionDto.getTransactionMoneyInteractionType(), handler, transactionDto
                );
        }
        transactionsModule.performTransaction(transactionDto, internalHandler);
    }

    /**
     * Builds a new handler on each call. CARD goes through CardTransactionInternalHandlerFactory,
     * while the other types are constructed directly with the same four arguments.
     */
    private TransactionInternalHandler getInteractionTypeSpecificHandler(TransactionMoneyInteractionType transactionMoneyInteractionType,
                                                                         TransactionFlowHandler handler, TransactionDto transactionDto) {
        // Checked explicitly so that a missing type gives an IllegalArgumentException with a
        // message, instead of the NullPointerException a switch on a null enum throws.
        if (transactionMoneyInteractionType == null) {
            throw new IllegalArgumentException("Null interactionType");
        }
        switch (transactionMoneyInteractionType) {
            case CARD:
                return new CardTransactionInternalHandlerFactory()
                        .create(transactionDto, handler, dynamicDataHolder, sessionExpiringController);
            case CASH:
                return new CashTransactionInternalHandlerImpl(handler, sessionExpiringController, dynamicDataHolder, transactionDto);
            case ECOM:
                return new EcomTransactionInternalHandlerImpl(handler, sessionExpiringController, dynamicDataHolder, transactionDto);
            case DYNAMIC_QR:
                return new DynamicQrTransactionInternalHandlerImpl(handler, sessionExpiringController, dynamicDataHolder, transactionDto);
            case ALIPAY:
                return new AlipayTransactionInternalHandlerImpl(handler, sessionExpiringController, dynamicDataHolder, transactionDto);
            // Any enum value without a case here is rejected at runtime rather than silently
            // ignored.
            default:
                throw new IllegalArgumentException("Unknown interactionType");
        }
    }

    @Override
    public void processOnlineTransaction(boolean needAuthorize) {
        // needAuthorize is forwarded unchanged; no session data or counters are added for the
        // online step.
        transactionsModule.sendOnline(needAuthorize);
    }

    @Override
    public void setUserInformation(TransactionConfirmationDto confirmationDto) {
        transactionsModule.setUserInformation(confirmationDto);
    }

    /**
     * Advances the counters like performTransaction, but does not set the printer holder's mobile
     * terminal id, and passes only the mode to the module.
     */
    @Override
    public void revertCurrentOperation(RevertCurrentOperationHandler revertCurrentOperationHandler, RevertMode mode) {
        dynamicDataHolder.getCountersDataHolder().increaseTransactionNumber();
        dynamicDataHolder.getCountersPrinterDataHolder()
                .setTransactionNumber(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
        dynamicDataHolder.getCountersPrinterDataHolder()
                .setOperationalDayNumber(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
        transactionsModule.revertCurrentOperation(mode);
    }

    /**
     * Repeats performTransaction's counter and device id updates, then always builds a card
     * handler, whatever the dto's interaction type, for the module's external revert of the last
     * operation.
     */
    @Override
    public void externalRevertCurrentOperation(TransactionDto transactionDto, TransactionFlowHandler handler, RevertMode mode) {
        dynamicDataHolder.getCountersDataHolder().increaseTransactionNumber();
        dynamicDataHolder.getCountersPrinterDataHolder()
                .setTransactionNumber(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
        dynamicDataHolder.getCountersPrinterDataHolder()
                .setOperationalDayNumber(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
        dynamicDataHolder.getCountersPrinterDataHolder()
                .setMobileTerminalId(DeviceIdHolder.getInstance().getDeviceId());
        CardTransactionInternalHandler internalHandler = new CardTransactionInternalHandlerFactory()
                .create(transactionDto, handler, dynamicDataHolder, sessionExpiringController);
        transactionsModule.externalRevertLastOperation(transactionDto, internalHandler, mode);
    }

    @Override
    public void requestReversal(RevertMode reversalMode) {
        transactionsModule.requestReversal(reversalMode);
    }

    @Override
    public void completeTransaction() {
        transactionsModule.completeTransaction();
    }

    /**
     * For CURRENT_OPERATION_DAY, the caller's filter is rewritten by a
     * TransactionFilterDataModifier built with the current operational day number; with day 7, for
     * example, the modifier is given 7. Other filter types use the dto's data unchanged.
     */
    @Override
    public void getTransactionList(GetTransactionsListDto dto, GetTransactionsListHandler handler) {
        // May be null; the cancel path checks for that, while the refund path passes it on as it
        // is.
        TransactionFilterData data = dto.getFilterData();
        if (dto.getGetOperationsFilterType() == GetOperationsFilterType.CURRENT_OPERATION_DAY) {
            data = new TransactionFilterDataModifier(
                        dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber()
            ).modify(data);
        }
        // Only CANCEL, REFUND and EXPENSE_REFUND send a request; other types leave the switch
        // without calling the module or the handler. A null transaction type throws
        // NullPointerException here.
        switch (dto.getTransactionType()) {
            case CANCEL:
                getTransactionListForCancel(dto, handler, data);
                break;
            case REFUND:
            case EXPENSE_REFUND:
                getTransactionListForRefund(dto, handler, data);
                break;
        }
    }

    /**
     * Queries the current transaction list using only session, time and paging; the filter itself
     * is not sent. Only the card filter's card number reaches the reversal handler, and it stays
     * an empty string when there is no filter or no card filter.
     */
    private void getTransactionListForCancel(GetTransactionsListDto dto, GetTransactionsListHandler handler,
                                             TransactionFilterData data) {
        String login = dynamicDataHolder.getSessionDataHolder().getLogin();
        String session = dynamicDataHolder.getSessionDataHolder().getSession();
        String last4 = "";
        if (data != null && data.getCardFilterData() != null) {
            last4 = data.getCardFilterData().getCardNumber();
        }
        GetCurrentTransactionsListDto currentDto = new GetCurrentTransactionsListDto(
                login, session, TimeDataProvider.getCurrentTransactionTime(), dto.getLimit(), dto.getOffset()
        );
        // The cast fails with ClassCastException unless the handler arrived as a
        // SetCardShortPanHandler, as setCardShortPan provides; unlike the refund query, this
        // handler is not wrapped in the session proxy.
        transactionsModule.getCurrentTransactionsList(
                currentDto,
                new GetTransactionListForReversalInternalHandlerImpl(
                        (SetCardShortPanHandler) handler, last4
                )
        );
    }

    /**
     * Sends the full filter, possibly adjusted to the current day, plus the dto's encrypted card
     * filter, and wraps the list handler in the session prolongation proxy.
     */
    private void getTransactionListForRefund(GetTransactionsListDto dto, GetTransactionsListHandler handler,
                                             TransactionFilterData data) {
        String login = dynamicDataHolder.getSessionDataHolder().getLogin();
        String session = dynamicDataHolder.getSessionDataHolder().getSession();
        GetTransactionsListForOperationsDto operationsDto = new GetTransactionsListForOperationsDto(
                login, session, TimeDataProvider.getCurrentTransactionTime(), dto.getLimit(), dto.getOffset(),
                data, dto.getEncryptedCardFilterData()
        );
        transactionsModule.getTransactionListForRefund(
                operationsDto,
                SessionProlongationInternalHandlerProxy.wrap(
                        new GetTransactionListInternalHandlerImpl(handler), sessionExpiringController)
        );
    }

    /**
     * Fills the printer holder from the requested transaction's own day, number and terminal id
     * instead of the live counters. It then completes the caller's dto in place with login,
     * session and phone time, so the caller's object carries these fields afterwards.
     */
    @Override
    public void getTransactionDetails(GetTransactionDetailsDto transactionDto, GetTransactionDetailsHandler handler) {
        dynamicDataHolder.getCountersPrinterDataHolder().setOperationalDayNumber(transactionDto.getOperationalDayNumber());
        dynamicDataHolder.getCountersPrinterDataHolder().setTransactionNumber(transactionDto.getTransactionNumber());
        dynamicDataHolder.getCountersPrinterDataHolder().setMobileTerminalId(transactionDto.getMobileTerminalId());

        transactionDto.setLogin(dynamicDataHolder.getSessionDataHolder().getLogin());
        transactionDto.setSession(dynamicDataHolder.getSessionDataHolder().getSession());
        transactionDto.setTransactionPhoneTime(TimeDataProvider.getCurrentTransactionTime());

        transactionsModule.getTransactionDetails(
                transactionDto,
                SessionProlongationInternalHandlerProxy.wrap(
                        new GetTransactionDetailsInternalHandlerImpl(handler), sessionExpiringController)
        );
    }

    @Override
    public void tryToRepeatExecuteLastRequest() {
        transactionsModule.tryToRepeatExecuteLastRequest();
    }

    /**
     * Sets login and session on the caller's dto in place but, unlike getTransactionDetails and
     * getOrder, no phone time.
     */
    @Override
    public void resendReceipt(ResendReceiptDto resendReceiptDto, ResendReceiptHandler resendReceiptHandler) {
        resendReceiptDto.setLogin(dynamicDataHolder.getSessionDataHolder().getLogin());
        resendReceiptDto.setSession(dynamicDataHolder.getSessionDataHolder().getSession());
        transactionsModule.resendReceipt(resendReceiptDto,
                SessionProlongationInternalHandlerProxy.wrap(
                        new ResendReceiptInternalHandlerImpl(resendReceiptHandler), sessionExpiringController)
        );
    }

    @Override
    public void setTransactionDate(TransactionDateDto dto, SetTransactionDateHandler handler) {

    }

    @Override
    public void addPinPadButtons(ButtonKeyboardDto buttonKeyboardDto) {
        transactionsModule.addPinPadButtons(buttonKeyboardDto);
    }

    /**
     * The Activity is passed straight through; this class keeps no reference to it.
     */
    @Override
    public void addPinpadClickListener(Activity activity) {
        transactionsModule.addPinpadClickListener(activity);
    }

    /**
     * Reads the counters without changing them, so the request carries the operational day and
     * transaction number as they stand, for example day 3 and transaction 42.
     */
    @Override
    public void closeDay(CloseDayHandler handler) {
        String login = dynamicDataHolder.getSessionDataHolder().getLogin();
        String session = dynamicDataHolder.getSessionDataHolder().getSession();
        Integer operationalDayNumber = dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber();
        Integer transactionNumber = dynamicDataHolder.getCountersDataHolder().getTransactionNumber();
        CloseDayDto closeDayDto = new CloseDayDto(
                login, session, TimeDataProvider.getCurrentTransactionTime(), operationalDayNumber, transactionNumber
        );
        transactionsModule.closeDay(
                closeDayDto,
                SessionProlongationInternalHandlerProxy.wrap(
                        new CloseDayInternalHandlerImpl(handler), sessionExpiringController)
        );
    }

    /**
     * Same pattern as getTransactionDetails without the printer holder updates: it fills the
     * caller's dto in place and wraps the handler in the session proxy.
     */
    @Override
    public void getOrder(GetOrderDto orderDto, GetOrderHandler getOrderHandler) {
        orderDto.setLogin(dynamicDataHolder.getSessionDataHolder().getLogin());
        orderDto.setSession(dynamicDataHolder.getSessionDataHolder().getSession());
        orderDto.setTransactionPhoneTime(TimeDataProvider.getCurrentTransactionTime());

        transactionsModule.getOrder(
                orderDto,
                SessionProlongationInternalHandlerProxy.wrap(
                        new GetOrderInternalHandlerImpl(getOrderHandler), sessionExpiringController)
        );
    }

    /**
     * Builds the same counter snapshot as closeDay, but as an XReportDto; the counters are read,
     * not advanced.
     */
    @Override
    public void xReport(XReportHandler xReportHandler) {
        String login = dynamicDataHolder.getSessionDataHolder().getLogin();
        String session = dynamicDataHolder.getSessionDataHolder().getSession();
        Integer operationalDayNumber = dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber();
        Integer transactionNumber = dynamicDataHolder.getCountersDataHolder().getTransactionNumber();
        XReportDto closeDayDto = new XReportDto(
                login, session, TimeDataProvider.getCurrentTransactionTime(), operationalDayNumber, transactionNumber
        );
        transactionsModule.xReport(
                closeDayDto,
                SessionProlongationInternalHandlerProxy.wrap(
                        new XReportInternalHandlerImpl(xReportHandler), sessionExpiringController)
        );
    }

    @Override
    public void setApplicationIdentifier(ApplicationIdConv applicationIdConv) {
        transactionsModule.setApplicationIdentifier(applicationIdConv);
    }

    /**
     * The card reading handler is passed without the session proxy, and no session data or
     * counters are added; additionalTransactionData goes to the module unchanged.
     */
    @Override
    public void getCardData(CurrentCardReaderDto dto,
                            CardReadingTransactionFlowHandler cardReadingHandler,
                            AdditionalTransactionData additionalTransactionData) {
        transactionsModule.getCardData(dto, new CardReadingTransactionInternalHandlerImpl(cardReadingHandler), additionalTransactionData);
    }

    @Override
    public void addAdditionalData(VirtualPinKeyboardData virtualPinKeyboardData) {
        transactionsModule.addAdditionalData(virtualPinKeyboardData);
    }

    /**
     * The module receives the converted form of the dto, while the handler keeps the original
     * dto's card reader; dto must be non-null because getCardReader is called on it.
     */
    @Override
    public void loadTerminalConfiguration(TerminalConfigurationDto dto,
                                          LoadTerminalConfigurationInternalHandler handler) {
        transactionsModule.loadTerminalConfiguration(
                new TerminalConfigurationDtoConverter().convert(dto),
                new LoadingTerminalConfigurationHandlerImpl(handler, dto.getCardReader())
        );
    }
}
