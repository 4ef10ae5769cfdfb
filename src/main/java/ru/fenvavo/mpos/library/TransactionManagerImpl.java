/*
 * Runs each transaction type offered by TransactionManager as a queue of steps. Each start method
 * (the make... methods, getTransactionsList, closeDay and the like) calls commonInit, fills
 * commandQueue with an ordered run of commands built by Commands, then takes the first one and
 * executes it with the caller's callback and a result handler. Later steps advance when the client
 * calls a setter such as setTransactionAmount, setAdditionalTransactionData or setRefundData,
 * which stores its input in the shared processDataHolder and runs the next queued command, so the
 * order of each list is also the order in which those client calls are consumed. Methods that
 * accept a step only from a given callback type check getCallbackHandler() under a lock on
 * m4BankMposClientInterface and otherwise report onWrongApiCalled.
 */
package ru.fenvavo.mpos.library;

import android.app.Activity;

import java.util.Date;
import java.util.List;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.library.command.CommandExtended;
import ru.fenvavo.mpos.library.command.Commands;
import ru.fenvavo.mpos.library.command.Invoker;
import ru.fenvavo.mpos.library.command.impl.GetTransactionDetailsCommand;
import ru.fenvavo.mpos.library.command.impl.ProcessOnlineTransactionCommand;
import ru.fenvavo.mpos.library.command.impl.SendTransactionUserDataCommand;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.PinPadCardTransactionFlowCallbackHandler;
import ru.fenvavo.mpos.library.external.SetStepParamsCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.AlipayPaymentCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CardPaymentCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CardReadingCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CardRefundCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CardTransactionFlowCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CashPaymentCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CashRefundCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CloseDayCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CommonCardPaymentCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.DynamicQrPaymentCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EasyAlipayRefundCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EasyCardRefundCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EasyCardReversalCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EasyCashRefundCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EasyDynamicQrRefundCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EasyEcomRefundCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EasyReversalSavedOperationCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EcomPaymentCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetOrderCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetStepParamsCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetTransactionDetailsCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetTransactionsListCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetTransactionsListWithCardDataCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.LastReversalCardPaymentCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.ManualCardPaymentCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.ResendReceiptCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.ReversalCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.RevertCurrentOperationCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.SelectTransactionCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.SetCardShortPanCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.SetTransactionAmountCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.SetTransactionDateCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.TransactionFlowCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.UpdateFirmwareCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.data.GetTransactionsListDto;
import ru.fenvavo.mpos.library.handling.SetStepParamsHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.CardRefundHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.CashRefundHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.CloseDayHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.EasyCardRefundHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.EasyCardReversalHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.EasyRefundHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.EasyReversalHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.EasyReversalSavedOperationHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.GetCardReaderForTransactionHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.GetOrderHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.GetSavedUnsuccessfulTransactionDetailsHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.GetStepParamsHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.GetTransactionDetailsHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.GetTransactionsListHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.LoadTerminalConfigurationDuringReversalHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.LoadTerminalConfigurationDuringTransactionHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.ManualPaymentHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.PaymentHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.ResendReceiptHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.ReversalHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.RevertCurrentOperationHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.SelectTransactionHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.SetCardShortPanHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.SetCardTransactionAmountHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.SetDynamicQrTransactionAmountHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.SetEcomTransactionAmountHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.SetTransactionAmountHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.SetTransactionDateHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.SimpleCardReadingHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.TryToRepeatExecuteLastRequestInTransactionHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.UpdateFirmwareHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.additional.data.SetAdditionalTransactionDataForAlipayPaymentHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.additional.data.SetAdditionalTransactionDataForCardReaderHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.additional.data.SetAdditionalTransactionDataForCardRefundHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.additional.data.SetAdditionalTransactionDataForCardReversalHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.additional.data.SetAdditionalTransactionDataForPaymentHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.operation.parameters.GetOperationParametersDefaultHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.operation.parameters.GetOperationParametersReversalLastOrCancelHandlerImpl;
import ru.fenvavo.mpos.library.internal.CommandQueue;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.commons.utils.ArrayUtils;
import ru.fenvavo.mpos.service.data.dynamic.objects.AdditionalTransactionData;
import ru.fenvavo.mpos.service.data.dynamic.objects.EmailStatus;
import ru.fenvavo.mpos.service.data.dynamic.objects.IdentityCodeType;
import ru.fenvavo.mpos.service.data.dynamic.objects.ManualCardPaymentData;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.data.dynamic.objects.SavedLastTransactionData;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlow;
import ru.fenvavo.mpos.service.data.dynamic.objects.transaction.RefundType;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.network.DeviceIdHolder;
import ru.fenvavo.mpos.service.network.request.collectors.data.WorkFlowParameter;
import ru.fenvavo.mpos.service.transactions.data.ButtonKeyboardDto;
import ru.fenvavo.mpos.service.transactions.data.LastTransactionHolder;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;
import ru.fenvavo.mpos.service.transactions.data.VirtualPinKeyboardData;

/**
 * Implementation of TransactionManager class
 */

public class TransactionManagerImpl extends CardReaderAbstractManager implements TransactionManager {

    /**
     * Constructor for TransactionManagerImpl class
     *
     * @param clientInterface   The main link with the outer package
     * @param invoker           Starts command execution
     * @param serviceDispatcher Responsible for interaction with hardware and servers
     * @param commandQueue      Queue of commands
     * @param processDataHolder keep intermediate results and settings of M4BankMposClientInterface, Commands, ...
     */
    public TransactionManagerImpl(M4BankMposClientInterfaceImpl clientInterface, Invoker invoker, ServiceDispatcher serviceDispatcher, CommandQueue commandQueue, ProcessDataHolder processDataHolder) {
        // All five collaborators go to the superclass; this class declares no fields of its own
        // and reaches them through the inherited members invoker, serviceDispatcher, commandQueue,
        // processDataHolder and m4BankMposClientInterface.
        super(clientInterface, invoker, serviceDispatcher, commandQueue, processDataHolder);
    }

    /**
     * Add common commands for card payment transaction to commandQueue.
     *
     * @param callback        Callback object
     * @param additionalTypes Additional commands that need to be executed first.
     */
    private void addCardPaymentCommonCommandList(CommonCardPaymentCallbackHandler callback, CommandExtended... additionalTypes) {
        // Ten steps in fixed order: collect additional data, take the amount, choose the device
        // and then the card reader, fetch operation parameters, load terminal configuration, go
        // online, send the customer's signature or contacts, revert the current operation, and
        // complete. Each setter simply runs whatever command comes next, so moving an entry here
        // changes which client call each step waits for; every card payment and card expense
        // shares this tail.
        CommandExtended[] defaultTypes = new CommandExtended[]{
                Commands.setAdditionalTransactionDataCommand(new SetAdditionalTransactionDataForPaymentHandlerImpl(callback)),
                Commands.setTransactionAmountCommand(processDataHolder, new SetCardTransactionAmountHandlerImpl(
                        serviceDispatcher, processDataHolder, m4BankMposClientInterface, callback)),
                Commands.setDeviceToUseCommand(serviceDispatcher, processDataHolder),
                Commands.selectCardReaderCommand(serviceDispatcher, processDataHolder, null),
                Commands.getOperationParametersCommand(serviceDispatcher, processDataHolder,
                        new GetOperationParametersDefaultHandlerImpl(m4BankMposClientInterface, callback, processDataHolder, serviceDispatcher)),
                Commands.loadTerminalConfigurationCommand(serviceDispatcher, processDataHolder,
                        new LoadTerminalConfigurationDuringTransactionHandlerImpl(callback, m4BankMposClientInterface, processDataHolder, serviceDispatcher)),
                Commands.processOnlineTransactionCommand(serviceDispatcher, processDataHolder),
                Commands.sendTransactionUserDataCommand(serviceDispatcher, processDataHolder),
                Commands.revertCurrentOperationCommand(serviceDispatcher, processDataHolder),
                Commands.completeTransactionCommand(serviceDispatcher)
        };
        // For makeWorkFlowCardPayment, for example, the two extras (the workflow command and
        // setStepParamsCommand) come before the ten defaults, giving a run of 12 commands whose
        // head is the workflow command.
        CommandExtended[] commandTypes = ArrayUtils.concat(additionalTypes, defaultTypes);
        // Only queues the steps; the calling method then takes the head with getNextCommand and
        // executes it itself.
        commandQueue.addCommands(commandTypes);
    }

    /**
     * Add common commands for cash payment transaction to commandQueue.
     *
     * @param callback        Callback object
     * @param additionalTypes Additional commands that need to be executed first.
     */
    private void addCashPaymentCommonCommandList(CashPaymentCallbackHandler callback, CommandExtended... additionalTypes) {
        // Five steps, with no device, card reader, operation parameter, terminal configuration or
        // revert step, because a cash flow never touches card hardware; the amount step uses
        // SetTransactionAmountHandlerImpl instead of the card variant.
        CommandExtended[] defaultTypes = new CommandExtended[]{
                Commands.setAdditionalTransactionDataCommand(new SetAdditionalTransactionDataForPaymentHandlerImpl(callback)),
                Commands.setTransactionAmountCommand(processDataHolder, new SetTransactionAmountHandlerImpl(
                        callback, serviceDispatcher, processDataHolder, m4BankMposClientInterface)),
                Commands.processOnlineTransactionCommand(serviceDispatcher, processDataHolder),
                Commands.sendTransactionUserDataCommand(serviceDispatcher, processDataHolder),
                Commands.completeTransactionCommand(serviceDispatcher)
        };
        // makeCashPayment, for example, passes one extra, so the queue gains 1 + 5 = 6 commands
        // headed by cashPaymentCommand.
        CommandExtended[] commandTypes = ArrayUtils.concat(additionalTypes, defaultTypes);
        commandQueue.addCommands(commandTypes);
    }

    @Override
    public void makeCardPayment(CardPaymentCallbackHandler callback) {
        // commonInit is the first call in nearly every public method here, before any state in
        // processDataHolder or commandQueue is touched.
        commonInit();
        addCardPaymentCommonCommandList(callback, Commands.cardPaymentCommand(serviceDispatcher, processDataHolder));
        // The head of the queue is cardPaymentCommand; its result goes to a new PaymentHandlerImpl
        // that wraps the same callback the default steps were built with.
        executeCommand(commandQueue.getNextCommand(), callback, new PaymentHandlerImpl(callback));
    }

    @Override
    public void makeManualCardPayment(ManualCardPaymentCallbackHandler callback) {
        commonInit();
        ManualPaymentHandlerImpl manualPaymentHandler = new ManualPaymentHandlerImpl(callback);
        // Two extras come before the ten card defaults: the manual payment command, which carries
        // manualPaymentHandler, and then a data step whose handler is a lambda that ignores its
        // result and asks the client for card details through onTransactionDataRequested.
        // setManualCardPaymentData later stores those details and moves the queue past this step.
        addCardPaymentCommonCommandList(callback,
                Commands.manualCardPaymentCommand(serviceDispatcher, processDataHolder, manualPaymentHandler),
                Commands.setManualCardPaymentDataCommand(result ->
                        callback.onTransactionDataRequested()));
        CommandExtended commandExtended = commandQueue.getNextCommand();
        // Unlike makeCardPayment, no fresh handler is built here; the head command is executed
        // with the handler it carries, that is, the one it was created with.
        executeCommand(commandExtended, callback, commandExtended.getHandler());
    }

    @Override
    public void makeCardExpense(CardPaymentCallbackHandler callback) {
        commonInit();
        // Same queue as makeCardPayment except that cardExpenseCommand heads it, so both share the
        // card steps and PaymentHandlerImpl.
        addCardPaymentCommonCommandList(callback, Commands.cardExpenseCommand(serviceDispatcher, processDataHolder));
        executeCommand(commandQueue.getNextCommand(), callback, new PaymentHandlerImpl(callback));
    }

    @Override
    public void makeWorkFlowCardPayment(CardPaymentCallbackHandler callback) {
        commonInit();
        // setStepParamsCommand is queued second, right after the workflow command, so
        // setStepParams is the client call that leads into the ten common card steps.
        addCardPaymentCommonCommandList(callback, Commands.workFlowCardPaymentCommand(serviceDispatcher, processDataHolder),
                Commands.setStepParamsCommand(serviceDispatcher, processDataHolder));
        executeCommand(commandQueue.getNextCommand(), callback, new PaymentHandlerImpl(callback));
    }

    @Override
    public void makeWorkFlowCardExpense(CardPaymentCallbackHandler callback) {
        commonInit();
        // Expense counterpart of makeWorkFlowCardPayment: 12 commands, with the workflow expense
        // command first and setStepParamsCommand second.
        addCardPaymentCommonCommandList(callback, Commands.workFlowCardExpenseCommand(serviceDispatcher, processDataHolder),
                Commands.setStepParamsCommand(serviceDispatcher, processDataHolder));
        executeCommand(commandQueue.getNextCommand(), callback, new PaymentHandlerImpl(callback));
    }

    @Override
    public void makeCashPayment(CashPaymentCallbackHandler callback) {
        commonInit();
        // Six commands in all, cashPaymentCommand followed by the five cash defaults.
        addCashPaymentCommonCommandList(callback, Commands.cashPaymentCommand(serviceDispatcher, processDataHolder));
        executeCommand(commandQueue.getNextCommand(), callback, new PaymentHandlerImpl(callback));
    }

    @Override
    public void makeCashExpense(CashPaymentCallbackHandler callback) {
        commonInit();
        // Same shape as makeCashPayment with cashExpenseCommand at the head.
        addCashPaymentCommonCommandList(callback, Commands.cashExpenseCommand(serviceDispatcher, processDataHolder));
        executeCommand(commandQueue.getNextCommand(), callback, new PaymentHandlerImpl(callback));
    }

    @Override
    public void makeWorkFlowCashPayment(CashPaymentCallbackHandler callback) {
        commonInit();
        // Seven commands: the workflow cash command, setStepParamsCommand, then the five cash
        // defaults.
        addCashPaymentCommonCommandList(callback, Commands.workFlowCashPaymentCommand(serviceDispatcher, processDataHolder),
                Commands.setStepParamsCommand(serviceDispatcher, processDataHolder));
        executeCommand(commandQueue.getNextCommand(), callback, new PaymentHandlerImpl(callback));
    }

    @Override
    public void makeWorkFlowCashExpense(CashPaymentCallbackHandler callback) {
        commonInit();
        // Expense counterpart of makeWorkFlowCashPayment, also seven commands.
        addCashPaymentCommonCommandList(callback, Commands.workFlowCashExpenseCommand(serviceDispatcher, processDataHolder),
                Commands.setStepParamsCommand(serviceDispatcher, processDataHolder));
        executeCommand(commandQueue.getNextCommand(), callback, new PaymentHandlerImpl(callback));
    }

    @Override
    @Deprecated
    public void makeCardRefund(CardRefundCallbackHandler callback) {
        commonInit();
        // Twelve commands with no additional-data step and no revert step. After cardRefundCommand
        // the flow consumes, in order, setCardShortPan (card number lookup), selectTransaction
        // (the payment to refund) and setTransactionAmount, and only then runs the device, reader,
        // parameter, configuration, online, user-data and completion steps.
        commandQueue.addCommands(
                Commands.cardRefundCommand(serviceDispatcher, processDataHolder),
                Commands.setCardShortPanCommand(serviceDispatcher, processDataHolder),
                Commands.selectTransactionCommand(processDataHolder, new SelectTransactionHandlerImpl(m4BankMposClientInterface)),
                Commands.setTransactionAmountCommand(processDataHolder, new SetCardTransactionAmountHandlerImpl(
                        serviceDispatcher, processDataHolder, m4BankMposClientInterface, callback)),
                Commands.setDeviceToUseCommand(serviceDispatcher, processDataHolder),
                Commands.selectCardReaderCommand(serviceDispatcher, processDataHolder, null),
                Commands.getOperationParametersCommand(serviceDispatcher, processDataHolder,
                        new GetOperationParametersDefaultHandlerImpl(m4BankMposClientInterface, callback, processDataHolder, serviceDispatcher)),
                Commands.loadTerminalConfigurationCommand(serviceDispatcher, processDataHolder,
                        new LoadTerminalConfigurationDuringTransactionHandlerImpl(callback, m4BankMposClientInterface, processDataHolder, serviceDispatcher)),
                Commands.processOnlineTransactionCommand(serviceDispatcher, processDataHolder),
                Commands.sendTransactionUserDataCommand(serviceDispatcher, processDataHolder),
                Commands.completeTransactionCommand(serviceDispatcher));
        // Results of the head command go to CardRefundHandlerImpl rather than the
        // PaymentHandlerImpl used by payments.
        executeCommand(commandQueue.getNextCommand(), callback, new CardRefundHandlerImpl(callback));
    }

    @Override
    public void makeCashRefund(CashRefundCallbackHandler callback) {
        commonInit();
        // Only three commands are queued, and none goes online. The selection step gets a null
        // handler here because selectTransaction() supplies its own SelectTransactionHandlerImpl
        // when it advances; setTransactionDate likewise builds its own handler for the date step.
        commandQueue.addCommands(
                Commands.cashRefundCommand(processDataHolder),
                Commands.setTransactionDateCommand(serviceDispatcher, processDataHolder),
                Commands.selectTransactionCommand(processDataHolder, null));
        Logger.i("TransactionManagerImpl_makeCashRefund");
        executeCommand(commandQueue.getNextCommand(), callback, new CashRefundHandlerImpl(callback));
    }

    @Override
    @Deprecated
    public void makeReversal(ReversalCallbackHandler callback) {
        commonInit();
        // Six commands with no completeTransactionCommand: a card-number lookup first, then
        // selection and an amount step using the non-card SetTransactionAmountHandlerImpl, then
        // going online and sending user data.
        commandQueue.addCommands(
                Commands.reversalCommand(processDataHolder),
                Commands.setCardShortPanCommand(serviceDispatcher, processDataHolder),
                Commands.selectTransactionCommand(processDataHolder, new SelectTransactionHandlerImpl(m4BankMposClientInterface)),
                Commands.setTransactionAmountCommand(processDataHolder, new SetTransactionAmountHandlerImpl(
                        callback, serviceDispatcher, processDataHolder, m4BankMposClientInterface)),
                Commands.processOnlineTransactionCommand(serviceDispatcher, processDataHolder),
                Commands.sendTransactionUserDataCommand(serviceDispatcher, processDataHolder));
        Logger.i("TransactionManagerImpl_makeReversal");
        executeCommand(commandQueue.getNextCommand(), callback, new ReversalHandlerImpl(callback));
    }

    @Override
    public void makeReversalSavedUnsuccessfulOperation(EasyReversalSavedOperationCallbackHandler callback) {
        commonInit();

        // A details lookup through GetSavedUnsuccessfulTransactionDetailsHandlerImpl takes the
        // place of the card-number lookup used by makeReversal; the selection, amount, online and
        // user-data steps that follow are the same.
        commandQueue.addCommands(
                Commands.reversalSavedOperationCommand(processDataHolder),
                Commands.getTransactionDetailsCommand(serviceDispatcher,
                        processDataHolder,
                        new GetSavedUnsuccessfulTransactionDetailsHandlerImpl(callback, processDataHolder, m4BankMposClientInterface)),
                Commands.selectTransactionCommand(processDataHolder,
                        new SelectTransactionHandlerImpl(m4BankMposClientInterface)),
                Commands.setTransactionAmountCommand(processDataHolder,
                        new SetTransactionAmountHandlerImpl(callback, serviceDispatcher, processDataHolder, m4BankMposClientInterface)),
                Commands.processOnlineTransactionCommand(serviceDispatcher, processDataHolder),
                Commands.sendTransactionUserDataCommand(serviceDispatcher, processDataHolder));
        Logger.i("TransactionManagerImpl_makeReversalSavedOperation");
        // Unlike most result handlers here, EasyReversalSavedOperationHandlerImpl is also given
        // m4BankMposClientInterface.
        executeCommand(commandQueue.getNextCommand(), callback,
                new EasyReversalSavedOperationHandlerImpl(callback, m4BankMposClientInterface));
    }

    @Override
    public void revertCurrentOperation(RevertMode revertMode, CallbackHandler callback) {
        commonInit();
        processDataHolder.setRevertMode(revertMode);
        // Clears the operational day and transaction number that getTransactionDetails or getOrder
        // may have stored, and marks the operation as REVERSAL_OF_LAST with externalLastReversal
        // false. The deprecated overload and makeCardReversal set that flag to true instead.
        processDataHolder.setOperationalDayNumber(null);
        processDataHolder.setTransactionNumber(null);
        processDataHolder.setTransactionType(TransactionTypeConv.REVERSAL_OF_LAST);
        processDataHolder.setExternalLastReversal(false);
        synchronized (m4BankMposClientInterface) {
            // A null callback falls back to the handler of the flow in progress, so the client can
            // cancel without passing its callback again.
            CallbackHandler callbackHandler = (callback == null) ? getCallbackHandler() : callback;
            if (callbackHandler instanceof RevertCurrentOperationCallbackHandler) {
                RevertCurrentOperationHandlerImpl revertCurrentOperationHandler =
                        new RevertCurrentOperationHandlerImpl((RevertCurrentOperationCallbackHandler) callbackHandler);
                // Clearing first drops every step still queued for the interrupted flow, so none
                // of them, such as its completeTransactionCommand, runs afterwards; the queue then
                // holds exactly the one revert command.
                commandQueue.clear();
                commandQueue.addCommands(Commands.revertCurrentOperationCommand(serviceDispatcher, processDataHolder));
                executeCommand(commandQueue.getNextCommand(), callbackHandler, revertCurrentOperationHandler);
            } else {
                // Any other handler type is told the call is not allowed here, and the queue is
                // left as it was. Note that the reset of processDataHolder above has already
                // happened by this point.
                callbackHandler.onWrongApiCalled();
            }
        }
    }

    @Override
    @Deprecated
    public void revertCurrentOperation(LastReversalCardPaymentCallbackHandler callback) {
        commonInit();

        // The operation is marked as a card reversal of the last transaction with
        // externalLastReversal true before the saved-transaction check, so these values are set
        // even when the call is then rejected.
        processDataHolder.setTransactionType(TransactionTypeConv.REVERSAL_OF_LAST);
        processDataHolder.setTransactionMoneyInteractionType(TransactionMoneyInteractionType.CARD);
        processDataHolder.setExternalLastReversal(true);

        synchronized (m4BankMposClientInterface) {
            SavedLastTransactionData lastTransactionData = ru.fenvavo.mpos.service.transactions.data.LastTransactionHolder.getInstance().getLastTransaction();

            // Proceeds only when LastTransactionHolder holds a saved last transaction whose
            // getAcceptReversal is true. With no saved transaction, or one that does not accept
            // reversal, the callback gets onWrongApiCalled and the queue is left alone.
            if (lastTransactionData != null && lastTransactionData.getAcceptReversal()) {
                commandQueue.clear();
                // Six steps ending in the revert. The parameter and configuration steps use the
                // reversal variants of their handlers instead of the defaults used by payments,
                // and the queue is cleared first, as in the other overload.
                commandQueue.addCommands(Commands.setTransactionAmountCommand(processDataHolder, new SetCardTransactionAmountHandlerImpl(
                        serviceDispatcher, processDataHolder, m4BankMposClientInterface, callback)),
                        Commands.setDeviceToUseCommand(serviceDispatcher, processDataHolder),
                        Commands.selectCardReaderCommand(serviceDispatcher, processDataHolder, null),
                        Commands.getOperationParametersCommand(serviceDispatcher, processDataHolder,
                                new GetOperationParametersReversalLastOrCancelHandlerImpl(m4BankMposClientInterface, callback, processDataHolder, serviceDispatcher)),
                        Commands.loadTerminalConfigurationCommand(serviceDispatcher, processDataHolder,
                                new LoadTerminalConfigurationDuringReversalHandlerImpl(callback, m4BankMposClientInterface, processDataHolder, serviceDispatcher)),
                        Commands.revertCurrentOperationCommand(serviceDispatcher, processDataHolder));
                CommandExtended commandExtended = commandQueue.getNextCommand();
                // The head is the amount step, run with the handler it carries, so
                // setTransactionAmount is the call that moves the flow on to device and reader
                // selection.
                executeCommand(commandExtended, callback, commandExtended.getHandler());
            } else {
                callback.onWrongApiCalled();
            }
        }
    }

    @Override
    public void makeCardReversal(EasyCardReversalCallbackHandler callback) {
        commonInit();

        // Sets externalLastReversal to true and the money type to CARD before queuing, whereas
        // revertCurrentOperation(RevertMode, ...) sets the flag to false.
        processDataHolder.setExternalLastReversal(true);
        processDataHolder.setTransactionMoneyInteractionType(TransactionMoneyInteractionType.CARD);

        // Nine commands. Unlike both revertCurrentOperation overloads, the queue is not cleared
        // first, and the target is chosen through selectTransaction rather than read from the
        // saved last transaction.
        commandQueue.addCommands(
                Commands.easyCardReversalCommand(processDataHolder),
                Commands.setAdditionalTransactionDataCommand(new SetAdditionalTransactionDataForCardReversalHandlerImpl(callback)),
                Commands.selectTransactionCommand(processDataHolder, new SelectTransactionHandlerImpl(m4BankMposClientInterface)),
                Commands.setTransactionAmountCommand(processDataHolder, new SetCardTransactionAmountHandlerImpl(
                        serviceDispatcher, processDataHolder, m4BankMposClientInterface, callback)),
                Commands.setDeviceToUseCommand(serviceDispatcher, processDataHolder),
                Commands.selectCardReaderCommand(serviceDispatcher, processDataHolder, null),
                Commands.getOperationParametersCommand(serviceDispatcher, processDataHolder,
                        new GetOperationParametersReversalLastOrCancelHandlerImpl(m4BankMposClientInterface, callback, processDataHolder, serviceDispatcher)),
                Commands.loadTerminalConfigurationCommand(serviceDispatcher, processDataHolder,
                        new LoadTerminalConfigurationDuringReversalHandlerImpl(callback, m4BankMposClientInterface, processDataHolder, serviceDispatcher)),
                Commands.revertCurrentOperationCommand(serviceDispatcher, processDataHolder));
        Logger.i("TransactionManagerImpl_makeCardReversal");
        // The result of easyCardReversalCommand goes to EasyCardReversalHandlerImpl.
        executeCommand(commandQueue.getNextCommand(), callback, new EasyCardReversalHandlerImpl(callback));
    }

    @Override
    public void setTransactionAmount(long amount) {
        commonInit();
        // Stores the amount, then runs whichever command is next in the queue with the handler
        // that command carries. No callback type check is made, so the step that runs is decided
        // purely by the queue position.
        processDataHolder.setTransactionAmount(amount);
        CommandExtended commandExtended = commandQueue.getNextCommand();
        executeCommand(commandExtended, getCallbackHandler(), commandExtended.getHandler());
    }

    @Override
    public void setTransactionBarCode(IdentityCodeType identityCode) {
        commonInit();
        // The barcode is only stored and the queue does not advance. If the active callback
        // handles amounts, it is asked for the amount again, so the flow keeps waiting for
        // setTransactionAmount.
        processDataHolder.setTransactionBarCode(identityCode);
        synchronized (m4BankMposClientInterface) {
            if (getCallbackHandler() instanceof SetTransactionAmountCallbackHandler) {
                ((SetTransactionAmountCallbackHandler) getCallbackHandler()).onTransactionAmountRequested();
            }
        }
    }

    @Override
    public void setAdditionalTransactionData(AdditionalTransactionData additionalTransactionData) {
        commonInit();
        // Same store-then-advance pattern as setTransactionAmount; the queued
        // setAdditionalTransactionDataCommand is what normally sits next when this is called.
        processDataHolder.setAdditionalData(additionalTransactionData);
        CommandExtended commandExtended = commandQueue.getNextCommand();
        executeCommand(commandExtended, getCallbackHandler(), commandExtended.getHandler());
    }

    @Override
    public void setManualCardPaymentData(ManualCardPaymentData manualCardPaymentData) {
        commonInit();
        // Answers the onTransactionDataRequested prompt raised by the lambda queued in
        // makeManualCardPayment: the details are stored and the next card step runs.
        processDataHolder.setManualCardPaymentData(manualCardPaymentData);
        CommandExtended commandExtended = commandQueue.getNextCommand();
        executeCommand(commandExtended, getCallbackHandler(), commandExtended.getHandler());
    }

    @Override
    public void setCardReaderToUse(Reader cardReader) {
        // The active callback, as a GetCardReaderForTransactionCallbackHandler, is wrapped with
        // the dispatcher, holder and client interface in a handler that the superclass method
        // receives along with the chosen reader.
        super.setCardReaderToUse(cardReader,
                new GetCardReaderForTransactionHandlerImpl((GetCardReaderForTransactionCallbackHandler) getCallbackHandler(),
                        serviceDispatcher, processDataHolder, m4BankMposClientInterface));
    }

    @Override
    public void selectCardReader(String name) {
        // Passes a null handler, unlike setCardReaderToUse, which builds one around the active
        // callback.
        super.selectCardReader(name, null);
    }

    @Override
    public void getPaymentStepParams(String requestedWorkflowStep, GetStepParamsCallbackHandler callback) {
        commonInit();
        // The requested step name is stored before the single step-params command is queued,
        // because that command reads it from processDataHolder.
        processDataHolder.setRequestedWorkflowStep(requestedWorkflowStep);

        commandQueue.addCommands(
                Commands.getStepParamsCommand(serviceDispatcher, processDataHolder));
        Logger.i("TransactionManagerImpl_getPaymentStepParams");
        // GetStepParamsHandlerImpl reports the result to the callback passed here, not to the
        // handler of any flow already in progress.
        executeCommand(commandQueue.getNextCommand(), callback, new GetStepParamsHandlerImpl(callback));
    }

    @Override
    public void clearLastTransactionInformation() {
        commonInit();
        // Clears both the last transaction and the last reversal data held by the
        // LastTransactionHolder singleton; the queue is not touched.
        ru.fenvavo.mpos.service.transactions.data.LastTransactionHolder.getInstance().setLastTransaction(null);
        ru.fenvavo.mpos.service.transactions.data.LastTransactionHolder.getInstance().setLastReversalData(null);
    }

    @Override
    public void clearLastTransactionInformationAllReaders() {
        commonInit();
        ru.fenvavo.mpos.service.transactions.data.LastTransactionHolder.getInstance().setLastTransaction(null);
        ru.fenvavo.mpos.service.transactions.data.LastTransactionHolder.getInstance().setLastReversalData(null);
        // The clear() call is the only difference from clearLastTransactionInformation.
        ru.fenvavo.mpos.service.transactions.data.LastTransactionHolder.getInstance().clear();
    }

    /**
     * Only a PIN-pad card flow may add keyboard buttons; the request is passed straight to
     * serviceDispatcher, and the queue is neither read nor advanced.
     */
    @Override
    public void addPinPadButtons(ButtonKeyboardDto buttons) {
        commonInit();
        synchronized (m4BankMposClientInterface) {
            if (getCallbackHandler() instanceof PinPadCardTransactionFlowCallbackHandler) {
                serviceDispatcher.addPinPadButtons(buttons);
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    @Override
    public void addPinpadClickListener(Activity activity) {
        // Same rule as addPinPadButtons: the activity is handed to serviceDispatcher only while a
        // PinPadCardTransactionFlowCallbackHandler is active.
        commonInit();
        synchronized (m4BankMposClientInterface) {
            if (getCallbackHandler() instanceof PinPadCardTransactionFlowCallbackHandler) {
                serviceDispatcher.addPinpadClickListener(activity);
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    @Override
    public void makeAlipayPayment(AlipayPaymentCallbackHandler callback) {
        commonInit();
        // The Alipay, e-commerce and dynamic QR payments all write -1 as the mobile terminal id
        // before queuing, whereas the detail and order lookups set a caller-given id or the device
        // id.
        processDataHolder.setMobileTerminalId(-1);
        // Six commands shaped like the cash defaults, listed inline, with the Alipay-specific
        // additional-data handler.
        commandQueue.addCommands(
                Commands.alipayPaymentCommand(serviceDispatcher, processDataHolder),
                Commands.setAdditionalTransactionDataCommand(new SetAdditionalTransactionDataForAlipayPaymentHandlerImpl(callback)),
                Commands.setTransactionAmountCommand(processDataHolder, new SetTransactionAmountHandlerImpl(
                        callback, serviceDispatcher, processDataHolder, m4BankMposClientInterface)),
                Commands.processOnlineTransactionCommand(serviceDispatcher, processDataHolder),
                Commands.sendTransactionUserDataCommand(serviceDispatcher, processDataHolder),
                Commands.completeTransactionCommand(serviceDispatcher)
        );
        Logger.i("TransactionManagerImpl_makeAlipayPayment");
        executeCommand(commandQueue.getNextCommand(), callback, new PaymentHandlerImpl(callback));
    }

    @Override
    public void makeWorkFlowAlipayPayment(AlipayPaymentCallbackHandler callback) {
        commonInit();
        processDataHolder.setMobileTerminalId(-1);
        // Seven commands: setStepParamsCommand sits second, so setStepParams leads into the
        // additional-data step.
        commandQueue.addCommands(
                Commands.workFlowAlipayPaymentCommand(serviceDispatcher, processDataHolder),
                Commands.setStepParamsCommand(serviceDispatcher, processDataHolder),
                Commands.setAdditionalTransactionDataCommand(new SetAdditionalTransactionDataForAlipayPaymentHandlerImpl(callback)),
                Commands.setTransactionAmountCommand(processDataHolder, new SetTransactionAmountHandlerImpl(
                        callback, serviceDispatcher, processDataHolder, m4BankMposClientInterface)),
                Commands.processOnlineTransactionCommand(serviceDispatcher, processDataHolder),
                Commands.sendTransactionUserDataCommand(serviceDispatcher, processDataHolder),
                Commands.completeTransactionCommand(serviceDispatcher)
        );
        Logger.i("TransactionManagerImpl_makeAlipayPayment");
        executeCommand(commandQueue.getNextCommand(), callback, new PaymentHandlerImpl(callback));
    }

    @Override
    public void makeEcomPayment(EcomPaymentCallbackHandler callback) {
        commonInit();
        processDataHolder.setMobileTerminalId(-1);
        // Five commands with no processOnlineTransactionCommand. The amount step, handled by
        // SetEcomTransactionAmountHandlerImpl, is followed directly by the user-data step, which
        // sendEcomEmail can run, skip or defer.
        commandQueue.addCommands(
                Commands.ecomPaymentCommand(serviceDispatcher, processDataHolder),
                Commands.setAdditionalTransactionDataCommand(new SetAdditionalTransactionDataForPaymentHandlerImpl(callback)),
                Commands.setTransactionAmountCommand(processDataHolder, new SetEcomTransactionAmountHandlerImpl(
                        callback, serviceDispatcher, processDataHolder, m4BankMposClientInterface)),
                Commands.sendTransactionUserDataCommand(serviceDispatcher, processDataHolder),
                Commands.completeTransactionCommand(serviceDispatcher)
        );
        Logger.i("TransactionManagerImpl_makeEcomPayment");
        executeCommand(commandQueue.getNextCommand(), callback, new PaymentHandlerImpl(callback));
    }

    @Override
    public void makeWorkFlowEcomPayment(EcomPaymentCallbackHandler callback) {
        commonInit();
        processDataHolder.setMobileTerminalId(-1);
        // Workflow counterpart of makeEcomPayment, with setStepParamsCommand inserted second for
        // six commands in all.
        commandQueue.addCommands(
                Commands.workFlowEcomPaymentCommand(serviceDispatcher, processDataHolder),
                Commands.setStepParamsCommand(serviceDispatcher, processDataHolder),
                Commands.setAdditionalTransactionDataCommand(new SetAdditionalTransactionDataForPaymentHandlerImpl(callback)),
                Commands.setTransactionAmountCommand(processDataHolder, new SetEcomTransactionAmountHandlerImpl(
                        callback, serviceDispatcher, processDataHolder, m4BankMposClientInterface)),
                Commands.sendTransactionUserDataCommand(serviceDispatcher, processDataHolder),
                Commands.completeTransactionCommand(serviceDispatcher)
        );
        Logger.i("TransactionManagerImpl_makeWorkFlowEcomPayment");
        executeCommand(commandQueue.getNextCommand(), callback, new PaymentHandlerImpl(callback));
    }

    @Override
    public void makeDynamicQrPayment(DynamicQrPaymentCallbackHandler callback) {
        commonInit();
        processDataHolder.setMobileTerminalId(-1);
        // Four commands with neither an online step nor a user-data step, so the amount step,
        // handled by SetDynamicQrTransactionAmountHandlerImpl, is followed directly by completion.
        commandQueue.addCommands(
                Commands.dynamicQrPaymentCommand(serviceDispatcher, processDataHolder),
                Commands.setAdditionalTransactionDataCommand(new SetAdditionalTransactionDataForPaymentHandlerImpl(callback)),
                Commands.setTransactionAmountCommand(processDataHolder, new SetDynamicQrTransactionAmountHandlerImpl(
                        callback, serviceDispatcher, processDataHolder, m4BankMposClientInterface)),
                Commands.completeTransactionCommand(serviceDispatcher)
        );
        Logger.i("TransactionManagerImpl_makeDynamicQrPayment");
        executeCommand(commandQueue.getNextCommand(), callback, new PaymentHandlerImpl(callback));
    }

    @Override
    public void makeWorkFlowDynamicQrPayment(DynamicQrPaymentCallbackHandler callback) {
        commonInit();
        processDataHolder.setMobileTerminalId(-1);
        // Workflow counterpart of makeDynamicQrPayment: five commands, with setStepParamsCommand
        // second.
        commandQueue.addCommands(
                Commands.workFlowDynamicQrPaymentCommand(serviceDispatcher, processDataHolder),
                Commands.setStepParamsCommand(serviceDispatcher, processDataHolder),
                Commands.setAdditionalTransactionDataCommand(new SetAdditionalTransactionDataForPaymentHandlerImpl(callback)),
                Commands.setTransactionAmountCommand(processDataHolder, new SetDynamicQrTransactionAmountHandlerImpl(
                        callback, serviceDispatcher, processDataHolder, m4BankMposClientInterface)),
                Commands.completeTransactionCommand(serviceDispatcher)
        );
        Logger.i("TransactionManagerImpl_makeWorkFlowDynamicQrPayment");
        executeCommand(commandQueue.getNextCommand(), callback, new PaymentHandlerImpl(callback));
    }

    @Override
    public void makeAlipayRefund(EasyAlipayRefundCallbackHandler callback) {
        commonInit();
        // Three commands and no completion step. setTransactionDataForRefundCommand is advanced by
        // setRefundData, which stores the original transaction, the amount and the refund type
        // before running it.
        commandQueue.addCommands(
                Commands.easyAlipayRefundCommand(processDataHolder),
                Commands.setTransactionDataForRefundCommand(processDataHolder, new SetTransactionAmountHandlerImpl(
                        callback, serviceDispatcher, processDataHolder, m4BankMposClientInterface)),
                Commands.sendTransactionUserDataCommand(serviceDispatcher, processDataHolder)
        );
        Logger.i("TransactionManagerImpl_makeAlipayRefund");
        executeCommand(commandQueue.getNextCommand(), callback, new EasyRefundHandlerImpl(callback));
    }

    @Override
    public void makeEcomRefund(EasyEcomRefundCallbackHandler callback) {
        commonInit();
        // Same three-step refund shape as makeAlipayRefund, but the refund data step uses the
        // e-commerce amount handler.
        commandQueue.addCommands(
                Commands.easyEcomRefundCommand(processDataHolder),
                Commands.setTransactionDataForRefundCommand(processDataHolder, new SetEcomTransactionAmountHandlerImpl(
                        callback, serviceDispatcher, processDataHolder, m4BankMposClientInterface)),
                Commands.sendTransactionUserDataCommand(serviceDispatcher, processDataHolder)
        );
        Logger.i("TransactionManagerImpl_makeEcomRefund");
        executeCommand(commandQueue.getNextCommand(), callback, new EasyRefundHandlerImpl(callback));
    }

    @Override
    public void makeDynamicQrRefund(EasyDynamicQrRefundCallbackHandler callback) {
        commonInit();
        // Same three-step refund shape, with the dynamic QR amount handler for the refund data
        // step.
        commandQueue.addCommands(
                Commands.easyDynamicQrRefundCommand(processDataHolder),
                Commands.setTransactionDataForRefundCommand(processDataHolder, new SetDynamicQrTransactionAmountHandlerImpl(
                        callback, serviceDispatcher, processDataHolder, m4BankMposClientInterface)),
                Commands.sendTransactionUserDataCommand(serviceDispatcher, processDataHolder)
        );
        Logger.i("TransactionManagerImpl_makeDynamicQrRefund");
        executeCommand(commandQueue.getNextCommand(), callback, new EasyRefundHandlerImpl(callback));
    }

    @Override
    public void makeEasyReversal(ReversalCallbackHandler callback) {
        commonInit();
        // Five commands, identical to makeReversal without its card-number lookup, so
        // selectTransaction is the first client step after the head command.
        commandQueue.addCommands(
                Commands.reversalCommand(processDataHolder),
                Commands.selectTransactionCommand(processDataHolder, new SelectTransactionHandlerImpl(m4BankMposClientInterface)),
                Commands.setTransactionAmountCommand(processDataHolder, new SetTransactionAmountHandlerImpl(
                        callback, serviceDispatcher, processDataHolder, m4BankMposClientInterface)),
                Commands.processOnlineTransactionCommand(serviceDispatcher, processDataHolder),
                Commands.sendTransactionUserDataCommand(serviceDispatcher, processDataHolder));
        Logger.i("TransactionManagerImpl_makeEasyReversal");
        executeCommand(commandQueue.getNextCommand(), callback, new EasyReversalHandlerImpl(callback));
    }

    @Override
    public void makeUpdateFirmware(UpdateFirmwareCallbackHandler callback) {
        commonInit();

        // Three commands: the update command, then device and reader selection.
        // UpdateFirmwareHandlerImpl is given the dispatcher, holder and client interface in
        // addition to the callback.
        commandQueue.addCommands(
                Commands.updateFirmwareCommand(processDataHolder),
                Commands.setDeviceToUseCommand(serviceDispatcher, processDataHolder),
                Commands.selectCardReaderCommand(serviceDispatcher, processDataHolder, null)
        );
        Logger.i("TransactionManagerImpl_makeUpdateFirmware");
        executeCommand(commandQueue.getNextCommand(), callback,
                new UpdateFirmwareHandlerImpl(callback, serviceDispatcher, processDataHolder, m4BankMposClientInterface));
    }



    /**
     * Check last transaction with status APPROVE or not
     *
     * @return true if need notify user else false
     */
    @Override
    public boolean isExistFailTransaction() {
        commonInit();
        // Reads the answer from the LastTransactionHolder singleton only; neither the queue nor
        // processDataHolder is involved.
        return LastTransactionHolder.getInstance().isExistFailTransaction();
    }

    @Override
    public void setStepParams(WorkFlow workflow, List<WorkFlowParameter> workflowParameters) {
        commonInit();
        // The workflow and its parameters are stored before the callback type check, so they stay
        // in processDataHolder even when the call is rejected.
        processDataHolder.setPaymentWorkFlow(workflow);
        processDataHolder.setPaymentWorkflowParameters(workflowParameters);

        synchronized (m4BankMposClientInterface) {
            if (getCallbackHandler() instanceof SetStepParamsCallbackHandler) {
                // A fresh SetStepParamsHandlerImpl wraps the active callback for the step that
                // follows.
                executeCommand(commandQueue.getNextCommand(), getCallbackHandler(),
                        new SetStepParamsHandlerImpl((SetStepParamsCallbackHandler) getCallbackHandler(), processDataHolder, m4BankMposClientInterface));
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    @Override
    public void selectTransaction(Transaction transaction) {
        commonInit();
        // The transaction is stored before the type check and stays stored even when the call is
        // rejected.
        processDataHolder.setSelectedTransaction(transaction);
        synchronized (m4BankMposClientInterface) {
            if (getCallbackHandler() instanceof SelectTransactionCallbackHandler) {
                executeCommand(commandQueue.getNextCommand(), getCallbackHandler(),
                        new SelectTransactionHandlerImpl(m4BankMposClientInterface));
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    @Override
    public void setCardShortPan(String cardShortPan, int limit, int offset) {
        commonInit();
        processDataHolder.setCardShortPan(cardShortPan);
        // A limit of zero or below falls back to DEFAULT_LIMIT, but only a negative offset falls
        // back to DEFAULT_OFFSET: limit 0 becomes DEFAULT_LIMIT while offset 0 is kept, and limit
        // 20 with offset -1 gives 20 and DEFAULT_OFFSET.
        processDataHolder.setLimit((limit <= 0) ? DEFAULT_LIMIT : limit);
        processDataHolder.setOffset((offset < 0) ? DEFAULT_OFFSET : offset);

        synchronized (m4BankMposClientInterface) {
            if (getCallbackHandler() instanceof SetCardShortPanCallbackHandler) {
                executeCommand(commandQueue.getNextCommand(), getCallbackHandler(),
                        new SetCardShortPanHandlerImpl((SetCardShortPanCallbackHandler) getCallbackHandler(), processDataHolder, m4BankMposClientInterface));
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    @Override
    public void setTransactionDate(Date transactionDate) {
        commonInit();
        // Answers the date step queued by makeCashRefund(CashRefundCallbackHandler); the date is
        // stored even when the active callback is of another type.
        processDataHolder.setTransactionDate(transactionDate);
        synchronized (m4BankMposClientInterface) {
            if (getCallbackHandler() instanceof SetTransactionDateCallbackHandler) {
                executeCommand(commandQueue.getNextCommand(), getCallbackHandler(),
                        new SetTransactionDateHandlerImpl((SetTransactionDateCallbackHandler) getCallbackHandler(), processDataHolder, m4BankMposClientInterface));
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    @Override
    public void processOnlineTransaction(boolean skipCompleteTransaction) {
        commonInit();
        synchronized (m4BankMposClientInterface) {
            // The skip flag is written inside the lock, before the queue is touched.
            processDataHolder.setSkipCompleteTransaction(skipCompleteTransaction);
            // When the queue is not positioned at an online step, a new one is built, passed to
            // removeCommand, and then inserted at the current position, so the getNextCommand call
            // below returns it. This is how flows queued without an online step, such as
            // makeManualCardRefund, can still go online.
            if (!instanceOfCommand(ProcessOnlineTransactionCommand.class)) {
                CommandExtended commandExtended = Commands.processOnlineTransactionCommand(serviceDispatcher, processDataHolder);
                commandQueue.removeCommand(commandExtended);
                commandQueue.addCommandInCurrentPosition(commandExtended);
            }
            // A null handler is passed here; the callback of the active flow is the only receiver
            // supplied.
            executeCommand(commandQueue.getNextCommand(), getCallbackHandler(), null);
        }
    }

    @Override
    public void sendTransactionUserData(String signature, String phone, String email) {
        commonInit();
        // Signature, phone and email are stored before the type check; sendEcomEmail passes a null
        // signature through this path.
        processDataHolder.setUserSignature(signature);
        processDataHolder.setUserPhone(phone);
        processDataHolder.setUserEmail(email);
        synchronized (m4BankMposClientInterface) {
            if (getCallbackHandler() instanceof TransactionFlowCallbackHandler) {
                // waitForUserData is set only when the step has to be moved into place, not when
                // the queue already stands at a user-data command.
                if (!instanceOfCommand(SendTransactionUserDataCommand.class)) {
                    processDataHolder.setWaitForUserData(true);
                    CommandExtended commandExtended = Commands.sendTransactionUserDataCommand(serviceDispatcher, processDataHolder);
                    commandQueue.removeCommand(commandExtended);
                    commandQueue.addCommandInCurrentPosition(commandExtended);
                }
                // Runs either the existing queued user-data step or the one just inserted.
                executeCommand(commandQueue.getNextCommand(), getCallbackHandler(), null);
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    @Override
    public void completeTransaction() {
        commonInit();
        // Clears the operational day and transaction number, as revertCurrentOperation(RevertMode,
        // ...) does, before the final step runs.
        processDataHolder.setOperationalDayNumber(null);
        processDataHolder.setTransactionNumber(null);
        Logger.i("TransactionManagerImpl_completeTransaction");
        synchronized (m4BankMposClientInterface) {
            // Runs whatever command is next, normally the queued completeTransactionCommand, with
            // a null handler.
            executeCommand(commandQueue.getNextCommand(), getCallbackHandler(), null);
        }
    }

    @Override
    public void getTransactionsList(GetTransactionsListCallbackHandler callback, GetTransactionsListDto dto) {
        commonInit();
        // Copies the filter, paging and type fields from dto; limit and offset get the same
        // defaults as in setCardShortPan.
        processDataHolder.setOperationFilterData(dto.getFilterData());
        int limit = dto.getLimit();
        int offset = dto.getOffset();
        processDataHolder.setLimit((limit <= 0) ? DEFAULT_LIMIT : limit);
        processDataHolder.setOffset((offset < 0) ? DEFAULT_OFFSET : offset);
        processDataHolder.setListOperationType(dto.getGetOperationType());
        processDataHolder.setGetOperationsDayType(dto.getGetOperationsFilterType());
        // The command is built with a null handler; results go to the
        // GetTransactionsListHandlerImpl passed to executeCommand.
        commandQueue.addCommands(Commands.getTransactionsListCommand(serviceDispatcher, processDataHolder, null));
        Logger.i("TransactionManagerImpl_getTransactionsList");
        executeCommand(commandQueue.getNextCommand(), callback, new GetTransactionsListHandlerImpl(callback));
    }

    @Override
    public void getTransactionsListWithCardData(GetTransactionsListWithCardDataCallbackHandler callback) {
        commonInit();
        // Four commands: the list command, an additional-data step whose handler also receives the
        // dispatcher, holder and client interface, then device and reader selection, since the
        // card has to be read.
        commandQueue.addCommands(
                Commands.getTransactionsListWithCardDataCommand(processDataHolder),
                Commands.setAdditionalTransactionDataCommand(
                        new SetAdditionalTransactionDataForCardReaderHandlerImpl(serviceDispatcher, processDataHolder, m4BankMposClientInterface, callback)),
                Commands.setDeviceToUseCommand(serviceDispatcher, processDataHolder),
                Commands.selectCardReaderCommand(serviceDispatcher, processDataHolder, null));
        Logger.i("getTransactionsListWithCardData");
        executeCommand(commandQueue.getNextCommand(), callback, new SimpleCardReadingHandlerImpl(callback));
    }

    @Override
    public void getTransactionDetails(GetTransactionDetailsCallbackHandler callback, int idOperationDay, int idTransaction, int mobileTerminalId) {
        commonInit();
        // Uses the ids given by the caller, overwriting any left from a previous flow, and turns
        // off the required-status flag.
        processDataHolder.setOperationalDayNumber(idOperationDay);
        processDataHolder.setTransactionNumber(idTransaction);
        processDataHolder.setMobileTerminalId(mobileTerminalId);
        processDataHolder.setRequiredStatusTransaction(false);
        commandQueue.addCommands(Commands.getTransactionDetailsCommand(serviceDispatcher, processDataHolder, null));
        Logger.i("TransactionManagerImpl_getTransactionDetails");
        executeCommand(commandQueue.getNextCommand(), callback, new GetTransactionDetailsHandlerImpl(callback, processDataHolder));
    }

    /**
     * This method is deprecated. Use another method getTransactionDetails(GetTransactionDetailsCallbackHandler callback, int idOperationDay,int idTransaction, int mobileTerminalId)
     */
    @Override
    public void getTransactionDetails(boolean isRequiredStatusTransaction) {
        commonInit();
        synchronized (m4BankMposClientInterface) {
            // Uses the device id from DeviceIdHolder instead of a caller-given terminal id.
            processDataHolder.setMobileTerminalId(DeviceIdHolder.getInstance().getDeviceId());
            processDataHolder.setRequiredStatusTransaction(isRequiredStatusTransaction);
            // The details command is inserted at the current position only when the queue is not
            // already at one; unlike processOnlineTransaction, removeCommand is not called first.
            if (!instanceOfCommand(GetTransactionDetailsCommand.class))
                commandQueue.addCommandInCurrentPosition(Commands.getTransactionDetailsCommand(serviceDispatcher, processDataHolder, null));
            Logger.i("TransactionManagerImpl_getTransactionDetails_Deprecated");
            // The active callback is cast to GetTransactionDetailsCallbackHandler for the result
            // handler.
            executeCommand(commandQueue.getNextCommand(), getCallbackHandler(),
                    new GetTransactionDetailsHandlerImpl((GetTransactionDetailsCallbackHandler) getCallbackHandler(), processDataHolder));
        }
    }

    @Override
    public void getCurrentTransactionDetails(GetTransactionDetailsCallbackHandler callback) {
        Logger.i("TransactionManagerImpl_getCurrentTransactionDetails");
        // Shares its path with getCurrentTransactionStatus; only the required-status flag differs
        // (false here, true there).
        getCurrentTransactionDetailsInternal(callback, false);
    }

    @Override
    public void getCurrentTransactionStatus(GetTransactionDetailsCallbackHandler callback) {
        Logger.i("TransactionManagerImpl_getCurrentTransactionStatus");
        getCurrentTransactionDetailsInternal(callback, true);
    }


    /**
     * Utility method for getCurrentTransactionStatus, getCurrentTransactionDetails methods
     *
     * @param callback              handler for getCurrentTransactionStatus, getCurrentTransactionDetails methods
     * @param requiredStatusTransaction sets if status is required
     */
    private void getCurrentTransactionDetailsInternal(GetTransactionDetailsCallbackHandler callback, boolean requiredStatusTransaction) {
        commonInit();
        synchronized (m4BankMposClientInterface) {
            // Both the flag and the device id are written under the lock before the command is
            // built, because the command reads them from processDataHolder.
            processDataHolder.setRequiredStatusTransaction(requiredStatusTransaction);
            processDataHolder.setMobileTerminalId(DeviceIdHolder.getInstance().getDeviceId());
            GetTransactionDetailsHandlerImpl handler = new GetTransactionDetailsHandlerImpl(callback, processDataHolder);
            // The command goes to executeGhostCommand instead of being added to commandQueue, so
            // the steps queued for an ongoing flow keep their positions.
            executeGhostCommand(Commands.getTransactionDetailsCommand(serviceDispatcher, processDataHolder, null), handler);
        }
    }

    @Override
    public void resendReceipt(ResendReceiptCallbackHandler resendReceiptCallback, Transaction transaction, String email, String phone) {
        commonInit();
        processDataHolder.setSelectedTransaction(transaction);
        processDataHolder.setUserEmail(email);
        processDataHolder.setUserPhone(phone);
        // With an empty queue the receipt command is appended; otherwise it is inserted at the
        // current position so it runs next, ahead of the remaining steps. In both branches the
        // active flow's callback is passed as the callback, while resendReceiptCallback receives
        // the result through ResendReceiptHandlerImpl.
        if (commandQueue.length() < 1) {
            commandQueue.addCommands(Commands.resendReceiptCommand(serviceDispatcher, processDataHolder));
            executeCommand(commandQueue.getNextCommand(), getCallbackHandler(), new ResendReceiptHandlerImpl(resendReceiptCallback));
        } else {
            commandQueue.addCommandInCurrentPosition(Commands.resendReceiptCommand(serviceDispatcher, processDataHolder));
            executeCommand(commandQueue.getNextCommand(), getCallbackHandler(), new ResendReceiptHandlerImpl(resendReceiptCallback));
        }
    }

    @Override
    public void resendReceiptWithoutTransaction(ResendReceiptCallbackHandler callback, Transaction transaction, String email, String phone) {
        commonInit();
        processDataHolder.setSelectedTransaction(transaction);
        processDataHolder.setUserEmail(email);
        processDataHolder.setUserPhone(phone);
        // Always appends, and passes the given callback both as the callback and inside the
        // handler, with no reference to the active flow's handler.
        commandQueue.addCommands(Commands.resendReceiptCommand(serviceDispatcher, processDataHolder));
        executeCommand(commandQueue.getNextCommand(), callback, new ResendReceiptHandlerImpl(callback));
    }

    @Override
    public void tryToReconnectToCardReader() {
        commonInit();
        synchronized (m4BankMposClientInterface) {
            // Goes straight to invoker.execute with a null second argument, bypassing commandQueue
            // and executeCommand, so no queued step is consumed.
            invoker.execute(Commands.tryToReconnectCommand(serviceDispatcher, processDataHolder).getCommand(), null);
        }
    }

    /**
     * Utility method for makeCardRefund, makeManualCardRefund, makeCardExpenseRefund methods
     *
     * @param callback        Callback object
     * @param additionalTypes Additional commands that need to be executed first
     */
    private void addCardRefundCommonCommands(EasyCardRefundCallbackHandler callback, CommandExtended... additionalTypes) {
        // Nine steps, shaped like the card payment defaults but with
        // setTransactionDataForRefundCommand in place of the amount step and without the revert
        // step; setRefundData advances the refund data step.
        CommandExtended[] defaultTypes = new CommandExtended[]{
                Commands.setAdditionalTransactionDataCommand(new SetAdditionalTransactionDataForCardRefundHandlerImpl(callback)),
                Commands.setTransactionDataForRefundCommand(processDataHolder, new SetCardTransactionAmountHandlerImpl(serviceDispatcher, processDataHolder, m4BankMposClientInterface, callback)),
                Commands.setDeviceToUseCommand(serviceDispatcher, processDataHolder),
                Commands.selectCardReaderCommand(serviceDispatcher, processDataHolder, null),
                Commands.getOperationParametersCommand(serviceDispatcher, processDataHolder,
                        new GetOperationParametersDefaultHandlerImpl(m4BankMposClientInterface, callback, processDataHolder, serviceDispatcher)),
                Commands.loadTerminalConfigurationCommand(serviceDispatcher, processDataHolder,
                        new LoadTerminalConfigurationDuringTransactionHandlerImpl(callback, m4BankMposClientInterface, processDataHolder, serviceDispatcher)),
                Commands.processOnlineTransactionCommand(serviceDispatcher, processDataHolder),
                Commands.sendTransactionUserDataCommand(serviceDispatcher, processDataHolder),
                Commands.completeTransactionCommand(serviceDispatcher)
        };
        // makeCardRefund(EasyCardRefundCallbackHandler), for example, adds easyCardRefundCommand
        // as the head, for ten commands.
        CommandExtended[] commandTypes = ArrayUtils.concat(additionalTypes, defaultTypes);
        commandQueue.addCommands(commandTypes);
    }

    /**
     * Utility method for makeCashRefund, makeCashExpenseRefund methods
     *
     * @param callback        Callback object
     * @param additionalTypes Additional commands that need to be executed first
     */
    private void addCashRefundCommonCommands(EasyCashRefundCallbackHandler callback, CommandExtended... additionalTypes) {
        // Three steps: refund data, online and user data, with no completion step, as in
        // makeEasyReversal.
        CommandExtended[] defaultTypes = new CommandExtended[]{
                Commands.setTransactionDataForRefundCommand(processDataHolder, new SetTransactionAmountHandlerImpl(callback, serviceDispatcher, processDataHolder, m4BankMposClientInterface)),
                Commands.processOnlineTransactionCommand(serviceDispatcher, processDataHolder),
                Commands.sendTransactionUserDataCommand(serviceDispatcher, processDataHolder),
        };
        // makeCashRefund(EasyCashRefundCallbackHandler) passes one extra, so four commands are
        // queued.
        CommandExtended[] commandTypes = ArrayUtils.concat(additionalTypes, defaultTypes);
        commandQueue.addCommands(commandTypes);
    }

    @Override
    public void makeCardRefund(EasyCardRefundCallbackHandler callback) {
        commonInit();
        addCardRefundCommonCommands(callback, Commands.easyCardRefundCommand(processDataHolder));
        // Results of the head command go to EasyCardRefundHandlerImpl, while the manual and
        // expense card refunds use EasyRefundHandlerImpl.
        executeCommand(commandQueue.getNextCommand(), callback, new EasyCardRefundHandlerImpl(callback));
    }

    @Override
    public void makeManualCardRefund(EasyCardRefundCallbackHandler callback) {
        commonInit();
        // Nine commands, the same as addCardRefundCommonCommands would give with
        // easyCardRefundCommand at the head except that processOnlineTransactionCommand is left
        // out. The configuration load is therefore followed directly by the user-data step unless
        // processOnlineTransaction() inserts an online step.
        commandQueue.addCommands(
                Commands.easyCardRefundCommand(processDataHolder),
                Commands.setAdditionalTransactionDataCommand(new SetAdditionalTransactionDataForCardRefundHandlerImpl(callback)),
                Commands.setTransactionDataForRefundCommand(processDataHolder, new SetCardTransactionAmountHandlerImpl(serviceDispatcher, processDataHolder, m4BankMposClientInterface, callback)),
                Commands.setDeviceToUseCommand(serviceDispatcher, processDataHolder),
                Commands.selectCardReaderCommand(serviceDispatcher, processDataHolder, null),
                Commands.getOperationParametersCommand(serviceDispatcher, processDataHolder,
                        new GetOperationParametersDefaultHandlerImpl(m4BankMposClientInterface, callback, processDataHolder, serviceDispatcher)),
                Commands.loadTerminalConfigurationCommand(serviceDispatcher, processDataHolder,
                        new LoadTerminalConfigurationDuringTransactionHandlerImpl(callback, m4BankMposClientInterface, processDataHolder, serviceDispatcher)),
                Commands.sendTransactionUserDataCommand(serviceDispatcher, processDataHolder),
                Commands.completeTransactionCommand(serviceDispatcher)
        );
        executeCommand(commandQueue.getNextCommand(), callback, new EasyRefundHandlerImpl(callback));
    }

    @Override
    public void makeCardExpenseRefund(EasyCardRefundCallbackHandler callback) {
        commonInit();
        // Ten commands, headed by easyCardExpenseRefundCommand.
        addCardRefundCommonCommands(callback, Commands.easyCardExpenseRefundCommand(processDataHolder));
        executeCommand(commandQueue.getNextCommand(), callback, new EasyRefundHandlerImpl(callback));
    }

    @Override
    public void makeCashRefund(EasyCashRefundCallbackHandler callback) {
        commonInit();
        // Four commands, headed by easyCashRefundCommand.
        addCashRefundCommonCommands(callback,
                Commands.easyCashRefundCommand(processDataHolder));
        executeCommand(commandQueue.getNextCommand(), callback, new EasyRefundHandlerImpl(callback));
    }

    @Override
    public void makeCashExpenseRefund(EasyCashRefundCallbackHandler callback) {
        commonInit();
        // Four commands, headed by easyCashExpenseRefundCommand.
        addCashRefundCommonCommands(callback,
                Commands.easyCashExpenseRefundCommand(processDataHolder));
        executeCommand(commandQueue.getNextCommand(), callback, new EasyRefundHandlerImpl(callback));
    }

    @Override
    public void setRefundData(Transaction transaction, Long amount, RefundType refundType) {
        commonInit();
        // Stores the original transaction, the boxed amount exactly as given (null included) and
        // the refund type, then runs the next step with its own handler, as setTransactionAmount
        // does.
        processDataHolder.setSelectedTransaction(transaction);
        processDataHolder.setTransactionAmount(amount);
        processDataHolder.setRefundType(refundType);
        CommandExtended commandExtended = commandQueue.getNextCommand();
        executeCommand(commandExtended, getCallbackHandler(), commandExtended.getHandler());
    }

    @Override
    public void tryToRepeatExecuteLastRequestInTransaction() {
        commonInit();

        // When the active callback follows a transaction flow, the handler is built around it
        // together with the dispatcher and holder; otherwise the no-argument handler is used.
        TryToRepeatExecuteLastRequestInTransactionHandlerImpl handler = (getCallbackHandler() instanceof TransactionFlowCallbackHandler) ?
                new TryToRepeatExecuteLastRequestInTransactionHandlerImpl((TransactionFlowCallbackHandler) getCallbackHandler(), serviceDispatcher, processDataHolder)
                : new TryToRepeatExecuteLastRequestInTransactionHandlerImpl();
        // Run as a ghost command, outside commandQueue, like getCurrentTransactionDetailsInternal.
        executeGhostCommand(Commands.tryToRepeatLastRequestInTransactionCommand(serviceDispatcher, processDataHolder), handler);
    }

    @Override
    public List<WorkFlow> getPaymentWorkFlow() {
        commonInit();
        // Passes straight through to serviceDispatcher without touching the queue.
        return serviceDispatcher.getPaymentWorkFlow();
    }

    @Override
    public void sendEcomEmail(String transactionId, String phone, String mail, EmailStatus emailStatus) {
        commonInit();
        if (emailStatus == EmailStatus.SEND) {
            // SEND runs the full sendTransactionUserData path with a null signature, including its
            // callback type check and step relocation.
            sendTransactionUserData(null, phone, mail);
        } else if (emailStatus == EmailStatus.SKIP) {
            if (commandQueue != null) {
                // SKIP advances past the user-data step only when the queue is positioned at one;
                // otherwise nothing changes.
                if (instanceOfCommand(SendTransactionUserDataCommand.class)) commandQueue.skipCommand();
            }
        } else if (emailStatus == EmailStatus.APPEND) {
            // APPEND only stores the contacts and does not advance, so a later SEND or
            // sendTransactionUserData call overwrites them. Any other status value just reaches
            // the log line.
            processDataHolder.setUserEmail(mail);
            processDataHolder.setUserPhone(phone);
        }
        Logger.i("TransactionManagerImpl_sendEcomEmail");
    }

    @Override
    public void getOrder(int operationalDayNumber, int transactionNumber, int mobileTerminalId, GetOrderCallbackHandler callback) {
        commonInit();
        // Caller-given ids overwrite any left from an earlier flow; the single order command reads
        // them from processDataHolder.
        processDataHolder.setMobileTerminalId(mobileTerminalId);
        processDataHolder.setOperationalDayNumber(operationalDayNumber);
        processDataHolder.setTransactionNumber(transactionNumber);
        commandQueue.addCommands(Commands.getOrderCommand(serviceDispatcher, processDataHolder));
        executeCommand(commandQueue.getNextCommand(), callback, new GetOrderHandlerImpl(callback));
    }

    @Override
    public void closeDay(CloseDayCallbackHandler callback) {
        commonInit();
        // A single command; CloseDayHandlerImpl reports its result to the given callback.
        commandQueue.addCommands(Commands.closeDayCommand(serviceDispatcher, processDataHolder));
        executeCommand(commandQueue.getNextCommand(), callback, new CloseDayHandlerImpl(callback));
    }

    @Override
    public void setTransactionApplicationIdentifier(ApplicationIdConv applicationIdentifier) {
        commonInit();
        Logger.i("TransactionManagerImpl_setTransactionApplicationIdentifier");
        synchronized (m4BankMposClientInterface) {
            if (getCallbackHandler() instanceof CardTransactionFlowCallbackHandler) {
                // The identifier is stored only after the callback type check passes, unlike
                // setStepParams and selectTransaction, which store first.
                processDataHolder.setApplicationIdentifier(applicationIdentifier);
                // An empty queue gets the command appended; otherwise it is inserted at the
                // current position so it runs before the remaining steps, the same choice
                // resendReceipt makes.
                if (commandQueue.length() < 1) {
                    commandQueue.addCommands(Commands.setApplicationIdentifierCommand(serviceDispatcher, processDataHolder));
                } else {
                    commandQueue.addCommandInCurrentPosition(Commands.setApplicationIdentifierCommand(serviceDispatcher, processDataHolder));
                }
                // The inserted or appended command runs with a null handler.
                executeCommand(commandQueue.getNextCommand(), getCallbackHandler(), null);
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    @Override
    public void getCommonCardData(CardReadingCallbackHandler callback) {
        commonInit();
        // Same four-command shape as getTransactionsListWithCardData, but headed by
        // commonCardReadingCommand; results go to SimpleCardReadingHandlerImpl.
        commandQueue.addCommands(
                Commands.commonCardReadingCommand(processDataHolder),
                Commands.setAdditionalTransactionDataCommand(
                        new SetAdditionalTransactionDataForCardReaderHandlerImpl(serviceDispatcher, processDataHolder, m4BankMposClientInterface, callback)),
                Commands.setDeviceToUseCommand(serviceDispatcher, processDataHolder),
                Commands.selectCardReaderCommand(serviceDispatcher, processDataHolder, null));
        executeCommand(commandQueue.getNextCommand(), callback, new SimpleCardReadingHandlerImpl(callback));
    }

    @Override
    public void addVirtualPinKeyboardData(VirtualPinKeyboardData virtualPinKeyboardData) {
        commonInit();
        synchronized (m4BankMposClientInterface) {
            // As with the PIN-pad buttons, the keyboard data is passed to serviceDispatcher only
            // during a PIN-pad card flow, and the queue stays where it is.
            if (getCallbackHandler() instanceof PinPadCardTransactionFlowCallbackHandler) {
                serviceDispatcher.addAdditionalData(virtualPinKeyboardData);
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }
}
