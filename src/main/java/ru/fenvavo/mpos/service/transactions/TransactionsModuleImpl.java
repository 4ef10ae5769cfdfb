/*
 * Runs payment operations for the mobile terminal and sends the terminal's report and lookup
 * requests to the server. performTransaction, externalRevertLastOperation and getCardData each
 * build a transaction execution strategy and store it in a single field. The later calls
 * (sendOnline, setUserInformation, reversals, completion, pin pad and application id setup) all
 * act on whichever strategy was stored last, so one of those three methods has to run first.
 * Request-only operations take no part in that state: each wraps its dto in a request object and
 * posts it through the RetrofitNetworkManager singleton, with a callback receiver built around the
 * caller's handler.
 */
package ru.fenvavo.mpos.service.transactions;

import android.app.Activity;
import android.content.Context;

import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.commons.utils.EmptyUtils;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.AdditionalTransactionData;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.data.dynamic.objects.SavedLastTransactionData;
import ru.fenvavo.mpos.service.data.operation.parameters.OperationParameters;
import ru.fenvavo.mpos.service.data.operation.parameters.OperationParametersHolder;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.network.DeviceIdHolder;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.transactions.collectors.ConfigurationDataCollector;
import ru.fenvavo.mpos.service.transactions.data.ButtonKeyboardDto;
import ru.fenvavo.mpos.service.transactions.data.LastReversalData;
import ru.fenvavo.mpos.service.transactions.data.LastTransactionHolder;
import ru.fenvavo.mpos.service.transactions.data.PIData;
import ru.fenvavo.mpos.service.transactions.data.ReversalStep;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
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
import ru.fenvavo.mpos.service.transactions.execution.LoadConfigurationManager;
import ru.fenvavo.mpos.service.transactions.execution.factory.AbstractTransactionExecutionStrategyFactory;
import ru.fenvavo.mpos.service.transactions.execution.strategy.TransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.alipay.AlipayPaymentTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.card.AdditionalReversalCardTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.card.CardPaymentTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.card.CardTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.card.SimpleCardReadingTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.cash.CashTransactionExecutionStrategy;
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
import ru.fenvavo.mpos.service.transactions.network.details.GetTransactionDetailsRequest;
import ru.fenvavo.mpos.service.transactions.network.details.GetTransactionDetailsRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.details.GetTransactionDetailsResponse;
import ru.fenvavo.mpos.service.transactions.network.details.list.GetCurrentTransactionListRequest;
import ru.fenvavo.mpos.service.transactions.network.details.list.GetCurrentTransactionListRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.details.list.GetCurrentTransactionListResponse;
import ru.fenvavo.mpos.service.transactions.network.details.list.GetTransactionListRequest;
import ru.fenvavo.mpos.service.transactions.network.details.list.GetTransactionListRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.details.list.GetTransactionListResponse;
import ru.fenvavo.mpos.service.transactions.network.ecom.SendEcomEmailRequest;
import ru.fenvavo.mpos.service.transactions.network.ecom.SendEcomEmailRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.ecom.SendEcomEmailResponse;
import ru.fenvavo.mpos.service.transactions.network.order.GetOrderNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.order.GetOrderRequest;
import ru.fenvavo.mpos.service.transactions.network.order.GetOrderResponse;
import ru.fenvavo.mpos.service.transactions.network.receipt.ResendReceiptRequest;
import ru.fenvavo.mpos.service.transactions.network.receipt.ResendReceiptRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.receipt.ResendReceiptResponse;
import ru.fenvavo.mpos.service.transactions.network.reports.closeday.CloseDayNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.reports.closeday.CloseDayRequest;
import ru.fenvavo.mpos.service.transactions.network.reports.closeday.CloseDayResponse;
import ru.fenvavo.mpos.service.transactions.network.reports.xreport.XReportNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.reports.xreport.XReportRequest;
import ru.fenvavo.mpos.service.transactions.network.reports.xreport.XReportResponse;

/**
 * Keeps one operation at a time: storing a new strategy drops the reference to the previous one,
 * so follow-up calls can no longer reach it.
 */
public class TransactionsModuleImpl implements TransactionsModule {

    /**
     * Used only to build the LocationListenerImpl handed to card and payment strategies.
     */
    private final Context context;
    /**
     * Null until performTransaction, externalRevertLastOperation or getCardData assigns it. Most
     * methods below dereference it without a check and throw NullPointerException when it is null;
     * requestReversal skips the call instead.
     */
    private TransactionExecutionStrategy transactionExecutionStrategy;
    private final DynamicDataHolder dynamicDataHolder;

    public TransactionsModuleImpl(Context context,
                                  DynamicDataHolder dynamicDataHolder) {
        this.context = context;
        this.dynamicDataHolder = dynamicDataHolder;
    }

    @Override
    public <T extends TransactionInternalHandler> void performTransaction(TransactionDto transactionDto, T transactionInternalHandler) {
        // The handler is told the transaction started before any dto filling or strategy
        // selection, so this event comes ahead of every callback the strategy sends.
        transactionInternalHandler.onTransactionStarted();
        TransactionData transactionData = new TransactionData();
        // The listener is initialised here and then passed to the factory, so the chosen strategy
        // receives a listener that is already started.
        LocationListenerImpl locationListener = new LocationListenerImpl(context, transactionDto);
        locationListener.init();

        //Дто заполняем из данных дин сессии
        transactionDto.setLogin(dynamicDataHolder.getSessionDataHolder().getLogin());
        transactionDto.setSession(dynamicDataHolder.getSessionDataHolder().getSession());
        // The counters are read at call time. The dto has to be filled before the block below,
        // because TransactionData copies these values from the dto; if the two blocks were
        // swapped, TransactionData would get whatever the dto held before.
        transactionDto.setTransactionNumber(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
        transactionDto.setOperationalDayNumber(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
        transactionDto.setLastSuccessfulTransactionNumber(dynamicDataHolder.getCountersDataHolder().getLastSuccessfulTransactionNumber());
        transactionDto.setTransactionCurrency(dynamicDataHolder.getCurrencyDataHolder().getCurrency());

        //TransactionData заполняем из дто
        transactionData.setTransactionNumber(transactionDto.getTransactionNumber());
        transactionData.setOperationalDayNumber(transactionDto.getOperationalDayNumber());
        transactionData.setTransactionCurrency(transactionDto.getTransactionCurrency());
        // The terminal id comes from the DeviceIdHolder singleton, not from the dto, so a caller
        // cannot override it.
        transactionData.setMobileTerminalId(DeviceIdHolder.getInstance().getDeviceId());

        // The type is always derived from the money interaction type but is used only when the dto
        // carries none. A value the caller set explicitly wins, and the computed one is then
        // discarded.
        PIDataType piDataType = calculatePiDataType(transactionDto);
        if (EmptyUtils.isEmpty(transactionDto.getPiDataType())) {
            transactionDto.setPiDataType(piDataType);
        }

        // The factory chooses the concrete strategy from the filled dto and data. The dto's PI
        // data type must already be settled at this point, because the factory receives the dto
        // after that step.
        AbstractTransactionExecutionStrategyFactory factory = AbstractTransactionExecutionStrategyFactory.getFactory(transactionDto, transactionData,
                dynamicDataHolder, locationListener);
        // The strategy is stored before startTransaction runs, so module methods called while the
        // transaction is in progress reach this strategy and not an earlier one.
        transactionExecutionStrategy = factory.getTransactionExecutionStrategy();

        //TODO выполнение транзакции может быть ассинхронным, нужно ли делать колбек того, что она выполнена!
        transactionExecutionStrategy.startTransaction(transactionInternalHandler);
    }

    /**
     * The response is parsed as GetCurrentTransactionListResponse and goes to a receiver wrapping
     * the caller's handler. The method itself returns nothing and does not touch the stored
     * strategy.
     */
    @Override
    public void getCurrentTransactionsList(GetCurrentTransactionsListDto getCurrentTransactionsListDto, GetCurrentTransactionsListInternalHandler getCurrentTransactionsListInternalHandler) {
        GetCurrentTransactionListRequest getCurrentTransactionListRequest = new GetCurrentTransactionListRequest(getCurrentTransactionsListDto);
        RetrofitNetworkManager.getInstance().executePostRequest(getCurrentTransactionListRequest,
                GetCurrentTransactionListResponse.class, new GetCurrentTransactionListRequestNetworkCallbackReceiver(getCurrentTransactionsListInternalHandler));
    }

    @Override
    public void getTransactionListForRefund(GetTransactionsListForOperationsDto getTransactionsListForOperationsDto,
                                            SessionInternalHandler<GetTransactionListForRefundOutputData> getTransactionListInternalHandler) {
        // This is the only request in the module that also receives dynamicDataHolder, so it can
        // draw session or counter data from the holder as well as from the dto.
        GetTransactionListRequest request = new GetTransactionListRequest(getTransactionsListForOperationsDto, dynamicDataHolder);
        RetrofitNetworkManager.getInstance().executePostRequest(request, GetTransactionListResponse.class,
                new GetTransactionListRequestNetworkCallbackReceiver(getTransactionListInternalHandler));
    }

    @Override
    public void getTransactionDetails(GetTransactionDetailsDto getTransactionDetailsDto,
                                      SessionInternalHandler<GetTransactionDetailsOutputData> getTransactionDetailsInternalHandler) {
        GetTransactionDetailsRequest getTransactionDetailsRequest = new GetTransactionDetailsRequest(getTransactionDetailsDto);
        RetrofitNetworkManager.getInstance().executePostRequest(getTransactionDetailsRequest,
                GetTransactionDetailsResponse.class, new GetTransactionDetailsRequestNetworkCallbackReceiver(getTransactionDetailsInternalHandler));
    }

    /**
     * The skip flag is pushed to the strategy only when it is true, so a later call with false
     * never clears an earlier true on the same strategy. A card payment strategy whose transaction
     * type is CANCEL sends a full reversal instead of the online request.
     */
    @Override
    public void sendOnline(boolean skipCompleteTransaction) {
        //1-я ветка: карточная оплата, которая является отменой
        //2-я в остальных случаях простой вызов отправки онлайна
        if (skipCompleteTransaction) {
            this.transactionExecutionStrategy.setSkipCompleteTransaction(skipCompleteTransaction);
        }
        if (transactionExecutionStrategy instanceof CardPaymentTransactionExecutionStrategy
            && ((AdditionalReversalCardTransactionExecutionStrategy) transactionExecutionStrategy).getTransactionType() == TransactionTypeConv.CANCEL) {
            this.transactionExecutionStrategy.sendTransactionReversalRequest(RevertMode.FULL);
        } else {
            this.transactionExecutionStrategy.sendOnline();
        }
    }

    @Override
    public void setUserInformation(TransactionConfirmationDto transactionConfirmationDto) {
        // Forwards the customer's confirmation data to the current strategy, whatever its type.
        this.transactionExecutionStrategy.setUserInformation(transactionConfirmationDto);
    }


    /**
     * Every branch first passes the current operational day and transaction number from the
     * counters to the strategy, so the reversal targets the operation those counters describe now.
     * Card strategies revert on the reader with false as the first argument, while
     * externalRevertLastOperation passes true. The last branch requires a
     * CashTransactionExecutionStrategy; for any other type the cast fails with ClassCastException.
     */
    @Override
    public void revertCurrentOperation(RevertMode mode) {
        //1-я ветка на случай отмены карточной операции на ридере
        //2-я на случай с алипей
        //3-я в остальных случаях пытаемся просто отправить реверсал для операции
        if(transactionExecutionStrategy instanceof AdditionalReversalCardTransactionExecutionStrategy) {
            ((AdditionalReversalCardTransactionExecutionStrategy) transactionExecutionStrategy).setData(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber(),
                    dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
            ((AdditionalReversalCardTransactionExecutionStrategy) transactionExecutionStrategy).revertTransactionOnCardReader(false, mode);
        }
        else if(transactionExecutionStrategy instanceof AlipayPaymentTransactionExecutionStrategy) {
            ((AlipayPaymentTransactionExecutionStrategy) transactionExecutionStrategy).setData(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber(),
                    dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
            // Alipay reversals go straight to the server with the mode the caller chose.
            transactionExecutionStrategy.sendTransactionReversalRequest(mode);
        }
        else {
            ((CashTransactionExecutionStrategy) transactionExecutionStrategy).setData(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber(),
                    dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
            // The cash path also sends the reversal directly, with the caller's mode.
            transactionExecutionStrategy.sendTransactionReversalRequest(mode);
        }
    }

    /**
     * Rebuilds a card operation that is no longer in memory so it can be reverted. A null dto
     * makes the whole call a no-op: the handler is never notified and the stored strategy stays as
     * it was.
     */
    @Override
    public <T extends TransactionInternalHandler> void externalRevertLastOperation(TransactionDto transactionDto,
                                                                                   T transactionInternalHandler, RevertMode mode) {
        //Данные по предыдущей операции, которых нет в дто, берутся из холдера.

        SavedLastTransactionData lastTransactionData = LastTransactionHolder.getInstance().getLastTransaction();

        if (transactionDto != null) {
            // Original card number, amount, original transaction number and original operational
            // day are filled in from the saved last transaction first. The session fill below then
            // sets the current counters as the new transaction's own numbers, without overwriting
            // the original ones.
            addedDataFromSavedLastTransaction(transactionDto, lastTransactionData);
            TransactionData transactionData = new TransactionData();
            LocationListenerImpl locationListener = new LocationListenerImpl(context, transactionDto);
            locationListener.init();

            //Дто заполняем из данных дин сессии
            transactionDto.setLogin(dynamicDataHolder.getSessionDataHolder().getLogin());
            transactionDto.setSession(dynamicDataHolder.getSessionDataHolder().getSession());
            transactionDto.setTransactionNumber(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
            transactionDto.setOperationalDayNumber(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
            transactionDto.setLastSuccessfulTransactionNumber(dynamicDataHolder.getCountersDataHolder().getLastSuccessfulTransactionNumber());
            transactionDto.setTransactionCurrency(dynamicDataHolder.getCurrencyDataHolder().getCurrency());

            //TODO переносим все чем можно с DTO небходимо убрать из транзакш дата
            //TransactionData заполняем из дто
            transactionData.setTransactionNumber(transactionDto.getTransactionNumber());
            transactionData.setOperationalDayNumber(transactionDto.getOperationalDayNumber());
            transactionData.setTransactionCurrency(transactionDto.getTransactionCurrency());
            transactionData.setMobileTerminalId(DeviceIdHolder.getInstance().getDeviceId());
            // TransactionData is always marked as a card operation with no cardholder
            // verification, and takes its card number and amount from the dto. Those values came
            // from the saved transaction whenever it had them.
            transactionData.setCardNumber(transactionDto.getCardNumber());
            transactionData.setMoneyInteractionType(ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType.CARD);
            transactionData.setTransactionAmount(transactionDto.getTransactionAmount());
            transactionData.setOutcomeCvm(ru.fenvavo.mpos.service.transactions.data.OutcomeCvm.NO_CVM);

            // The card payment strategy is built directly, not through the factory, because the
            // operation type is already known to be a card reversal. startTransaction is never
            // called here, so the handler gets no onTransactionStarted call on this path.
            this.transactionExecutionStrategy = new CardPaymentTransactionExecutionStrategy(dynamicDataHolder,
                    transactionDto.getCardReader(), transactionDto, transactionData, locationListener);
            // The handler is attached explicitly because no startTransaction call would otherwise
            // supply it to the strategy.
            this.transactionExecutionStrategy.setHandler(transactionInternalHandler);

            // Reversal progress is read from the LastTransactionHolder singleton, the same holder
            // that supplied the saved last transaction above.
            LastReversalData cardV2ReversalModel = LastTransactionHolder.getInstance().getLastReversalData();

            // Реверсал отправляем сразу, только если сохраненный реверсал дошел до второго шага и содержит запрос,
            // иначе отмена выполняется на ридере
            if (cardV2ReversalModel != null
                    && cardV2ReversalModel.getReversalStep() == ReversalStep.SECOND
                    && cardV2ReversalModel.getReversalRequest() != null) {
                // This branch always sends a FULL reversal and ignores the mode argument. The mode
                // is used only when the reversal runs on the reader.
                this.transactionExecutionStrategy.sendTransactionReversalRequest(RevertMode.FULL);
            }else {
                ((AdditionalReversalCardTransactionExecutionStrategy) this.transactionExecutionStrategy).revertTransactionOnCardReader
                        (true, mode);
            }

        }
    }

    @Override
    public void requestReversal(RevertMode mode) {
        // The only strategy call in the module guarded against null: with no current operation the
        // request is silently dropped.
        if (transactionExecutionStrategy != null)
            this.transactionExecutionStrategy.sendTransactionReversalRequest(mode);
    }

    /**
     * A null saved transaction leaves the dto unchanged. Each getter is paired with a dto setter
     * through EmptyUtils, and the saved PAN feeds both the card number and the original card
     * number.
     */
    private TransactionDto addedDataFromSavedLastTransaction(TransactionDto dto, SavedLastTransactionData lastTransactionData) {
        if (lastTransactionData != null) {
            EmptyUtils.setNotNullGotValue(lastTransactionData::getPan, dto::setCardNumber);
            EmptyUtils.setNotNullGotValue(lastTransactionData::getPan, dto::setOriginalCardNumber);
            EmptyUtils.setNotNullGotValue(lastTransactionData::getAmount, dto::setTransactionAmount);
            EmptyUtils.setNotNullGotValue(lastTransactionData::getTransNum, dto::setOriginalTransactionNumber);
            EmptyUtils.setNotNullGotValue(lastTransactionData::getOperDay, dto::setOriginalOperationalDayNumber);
        }

        // The same dto instance that was passed in is returned, already changed in place.
        return dto;
    }

    @Override
    public void completeTransaction() {
        // Finishing the operation is delegated entirely to the current strategy.
        this.transactionExecutionStrategy.completeTransaction();
    }

    @Override
    public void tryToRepeatExecuteLastRequest() {
        // Repeats the strategy's last request. Which request that is depends only on what the
        // strategy itself recorded.
        this.transactionExecutionStrategy.tryToRepeatExecuteLastRequest();
    }

    @Override
    public void resendReceipt(ResendReceiptDto resendReceiptDto, SessionInternalHandler<ResendReceiptOutputData> resendReceiptOutputDataSessionInternalHandler) {
        // Same posting pattern as the other request-only operations: the dto goes into a request
        // and the result goes to a receiver wrapping the handler.
        ResendReceiptRequest request = new ResendReceiptRequest(resendReceiptDto);

        RetrofitNetworkManager.getInstance().executePostRequest(request, ResendReceiptResponse.class,
                new ResendReceiptRequestNetworkCallbackReceiver(resendReceiptOutputDataSessionInternalHandler));
    }

    @Override
    public void addPinPadButtons(ButtonKeyboardDto buttonKeyboardDto) {
        // Pin pad setup exists only on card strategies. Any other strategy, or no strategy at all,
        // ends in IllegalStateException, because instanceof is false for null.
        if (transactionExecutionStrategy instanceof CardTransactionExecutionStrategy) {
            ((CardTransactionExecutionStrategy) this.transactionExecutionStrategy).addPinPadButtons(buttonKeyboardDto);
        } else {
            throw new IllegalStateException("This functionality can not be used in cash transactions!");
        }
    }

    @Override
    public void addPinpadClickListener(Activity parentActivity) {
        // Same rule as addPinPadButtons: the listener is attached to the activity only during a
        // card operation, and any other case throws IllegalStateException.
        if (transactionExecutionStrategy instanceof CardTransactionExecutionStrategy) {
            ((CardTransactionExecutionStrategy) this.transactionExecutionStrategy).addPinpadClickListener(parentActivity);
        } else {
            throw new IllegalStateException("This functionality can not be used in cash transactions!");
        }
    }

    @Override
    public void sendEcomEmail(SendEcomEmailDto ecomEmailDto, SendEcomEmailResponseHandler sendEcomEmailResponseHandler) {
        // Unlike the other requests, the result goes to a SendEcomEmailResponseHandler rather than
        // a SessionInternalHandler.
        SendEcomEmailRequest request = new SendEcomEmailRequest(ecomEmailDto);

        RetrofitNetworkManager.getInstance().executePostRequest(request, SendEcomEmailResponse.class,
                new SendEcomEmailRequestNetworkCallbackReceiver(sendEcomEmailResponseHandler));
    }

    @Override
    public void closeDay(CloseDayDto closeDayDto, SessionInternalHandler<CloseDayOutputData> closeDayOutputDataSessionInternalHandler) {
        // Day closing is a plain request. It does not read or reset the counters in
        // dynamicDataHolder here.
        CloseDayRequest request = new CloseDayRequest(closeDayDto);

        RetrofitNetworkManager.getInstance().executePostRequest(request, CloseDayResponse.class,
                new CloseDayNetworkCallbackReceiver(closeDayOutputDataSessionInternalHandler));
    }

    @Override
    public void getOrder(GetOrderDto getOrderDto, SessionInternalHandler<GetOrderOutputData> getOrderInternalHandler) {
        // The order lookup follows the same request-and-receiver pattern and leaves the stored
        // strategy untouched.
        GetOrderRequest getOrderRequest = new GetOrderRequest(getOrderDto);
        RetrofitNetworkManager.getInstance().executePostRequest(getOrderRequest,
                GetOrderResponse.class, new GetOrderNetworkCallbackReceiver(getOrderInternalHandler));
    }

    @Override
    public void xReport(XReportDto xReportDto, SessionInternalHandler<XReportOutputData> xReportOutputDataSessionInternalHandler) {

        // The X report is requested the same way as close day, with its own response class and
        // receiver.
        XReportRequest xReportRequest = new XReportRequest(xReportDto);

        RetrofitNetworkManager.getInstance().executePostRequest(xReportRequest,
                XReportResponse.class, new XReportNetworkCallbackReceiver(xReportOutputDataSessionInternalHandler));
    }

    @Override
    public void setApplicationIdentifier(ApplicationIdConv applicationIdConv) {
        // For strategies that are not card strategies, including a null one, the identifier is
        // silently ignored. The pin pad methods throw in that case instead.
        if (transactionExecutionStrategy instanceof CardTransactionExecutionStrategy) {
            ((CardTransactionExecutionStrategy) this.transactionExecutionStrategy).setApplicationIdentifier(applicationIdConv);
        }
    }

    @Override
    public <T extends TransactionInternalHandler> void getCardData(CurrentCardReaderDto currentCardReaderDto, T transactionInternalHandler,
                                                                   AdditionalTransactionData transactionData) {
        // Replaces any current strategy with one that only reads the card. There is no location
        // listener and no dto filling from the session. onTransactionStarted is not called by this
        // module; startTransaction is given the handler.
        this.transactionExecutionStrategy = new SimpleCardReadingTransactionExecutionStrategy(this.dynamicDataHolder,
                currentCardReaderDto.getCardReader(), transactionData);
        this.transactionExecutionStrategy.startTransaction(transactionInternalHandler);
    }

    @Override
    public void addAdditionalData(VirtualPinKeyboardData virtualPinKeyboardData) {
        // Same restriction as the pin pad methods: the virtual keyboard data is accepted only
        // during a card operation, and any other case throws IllegalStateException.
        if (this.transactionExecutionStrategy instanceof CardTransactionExecutionStrategy) {
            ((CardTransactionExecutionStrategy) this.transactionExecutionStrategy).addAdditionalData(virtualPinKeyboardData);
        } else {
            throw new IllegalStateException("This functionality can not be used in cash transactions!");
        }
    }

    @Override
    public void loadTerminalConfiguration(TerminalConfigurationDto terminalConfigurationDto,
                                          LoadTerminalConfigurationInternalHandler handler) {
        // Operation parameters are looked up by the reader's serial number, the same serial that
        // the collector receives below.
        OperationParameters operationParameters = OperationParametersHolder.getInstance().getOperationParametersByReader(
                terminalConfigurationDto.getSerialNumber());
        ConfigurationDataCollector configurationDataCollector = new ConfigurationDataCollector(
                terminalConfigurationDto.getCardReader(),
                terminalConfigurationDto.getCardReaderType(),
                terminalConfigurationDto.getSerialNumber(),
                terminalConfigurationDto.getCurrency(),
                terminalConfigurationDto.getTransactionType(),
                operationParameters
        );
        // collect() runs once, here, and the manager receives its result together with the reader
        // and the handler. Configuration loading never uses or replaces
        // transactionExecutionStrategy.
        LoadConfigurationManager loadConfigurationManager = new LoadConfigurationManager(terminalConfigurationDto.getCardReader(),
                configurationDataCollector.collect(), handler);

        // This is the manager's only entry point called from the module, so the firmware step and
        // the configuration load start together from this call.
        loadConfigurationManager.updateBaseFirmwareThenLoadConfiguration();
    }

    private PIDataType calculatePiDataType(TransactionDto transactionDto) {
        // The PI data type depends only on the dto's money interaction type. A new PIData is built
        // on every call, so nothing is cached between transactions.
        return new PIData(transactionDto.getTransactionMoneyInteractionType()).getPiDataType();
    }
}
