package ru.fenvavo.mpos.library.command;

import java.util.Set;

import ru.fenvavo.mpos.library.command.impl.AddAdditionalCardReaderCommand;
import ru.fenvavo.mpos.library.command.impl.AddNewPrinterCommand;
import ru.fenvavo.mpos.library.command.impl.CheckConnectionCommand;
import ru.fenvavo.mpos.library.command.impl.CloseDayCommand;
import ru.fenvavo.mpos.library.command.impl.CommonCardReadingCommand;
import ru.fenvavo.mpos.library.command.impl.CompleteCardReaderOperationCommand;
import ru.fenvavo.mpos.library.command.impl.CompleteTransactionCommand;
import ru.fenvavo.mpos.library.command.impl.EasyExpenseRefundCommand;
import ru.fenvavo.mpos.library.command.impl.EasyRefundCommand;
import ru.fenvavo.mpos.library.command.impl.GetLicenseCommand;
import ru.fenvavo.mpos.library.command.impl.GetMerchantUsersCommand;
import ru.fenvavo.mpos.library.command.impl.GetOperationParametersCommand;
import ru.fenvavo.mpos.library.command.impl.GetOrderCommand;
import ru.fenvavo.mpos.library.command.impl.GetStepParamsCommand;
import ru.fenvavo.mpos.library.command.impl.GetTransactionDetailsCommand;
import ru.fenvavo.mpos.library.command.impl.GetTransactionsListCommand;
import ru.fenvavo.mpos.library.command.impl.GetTransactionsListWithCardDataCommand;
import ru.fenvavo.mpos.library.command.impl.PrintingCheckCommand;
import ru.fenvavo.mpos.library.command.impl.PrintingCheckCompleteCommand;
import ru.fenvavo.mpos.library.command.impl.PrintingReportCommand;
import ru.fenvavo.mpos.library.command.impl.ProcessOnlineTransactionCommand;
import ru.fenvavo.mpos.library.command.impl.ResendReceiptCommand;
import ru.fenvavo.mpos.library.command.impl.ReversalCommand;
import ru.fenvavo.mpos.library.command.impl.ReversalSavedOperationCommand;
import ru.fenvavo.mpos.library.command.impl.RevertCurrentOperationCommand;
import ru.fenvavo.mpos.library.command.impl.SelectCardReaderCommand;
import ru.fenvavo.mpos.library.command.impl.SelectPrinterCommand;
import ru.fenvavo.mpos.library.command.impl.SelectTransactionCommand;
import ru.fenvavo.mpos.library.command.impl.SendPrimaryDataInAddAdditionalCardReaderCommand;
import ru.fenvavo.mpos.library.command.impl.SendRegisterRequestCommand;
import ru.fenvavo.mpos.library.command.impl.SendTransactionUserDataCommand;
import ru.fenvavo.mpos.library.command.impl.SetAdditionalTransactionDataCommand;
import ru.fenvavo.mpos.library.command.impl.SetApplicationIdentifierCommand;
import ru.fenvavo.mpos.library.command.impl.SetCardShortPanCommand;
import ru.fenvavo.mpos.library.command.impl.SetDeviceToUseCommand;
import ru.fenvavo.mpos.library.command.impl.SetStepParamsCommand;
import ru.fenvavo.mpos.library.command.impl.SetTransactionAmountCommand;
import ru.fenvavo.mpos.library.command.impl.SetTransactionDataForRefundCommand;
import ru.fenvavo.mpos.library.command.impl.SetTransactionDateCommand;
import ru.fenvavo.mpos.library.command.impl.TryToReconnectCommand;
import ru.fenvavo.mpos.library.command.impl.TryToRepeatLastRequestInTransactionCommand;
import ru.fenvavo.mpos.library.command.impl.UpdateFirmwareCommand;
import ru.fenvavo.mpos.library.command.impl.XReportCommand;
import ru.fenvavo.mpos.library.command.impl.alipay.AlipayPaymentCommand;
import ru.fenvavo.mpos.library.command.impl.alipay.WorkFlowAlipayPaymentCommand;
import ru.fenvavo.mpos.library.command.impl.authorization.ActivationCommand;
import ru.fenvavo.mpos.library.command.impl.authorization.ActivationConfirmCommand;
import ru.fenvavo.mpos.library.command.impl.authorization.AuthorizationCommand;
import ru.fenvavo.mpos.library.command.impl.authorization.ChangePasswordCommand;
import ru.fenvavo.mpos.library.command.impl.authorization.LogoutCommand;
import ru.fenvavo.mpos.library.command.impl.authorization.RegisterCommand;
import ru.fenvavo.mpos.library.command.impl.authorization.SendActivationCodeCommand;
import ru.fenvavo.mpos.library.command.impl.authorization.SendActivationFirstStepDataCommand;
import ru.fenvavo.mpos.library.command.impl.authorization.SendCardReaderCodeAndPinInRegistrationCommand;
import ru.fenvavo.mpos.library.command.impl.authorization.SendLoginAndPasswordCommand;
import ru.fenvavo.mpos.library.command.impl.authorization.SendOldAndNewPasswordsCommand;
import ru.fenvavo.mpos.library.command.impl.authorization.SendReaderAuthorizationCommand;
import ru.fenvavo.mpos.library.command.impl.authorization.SendRegisterDataCommand;
import ru.fenvavo.mpos.library.command.impl.card.CardExpenseCommand;
import ru.fenvavo.mpos.library.command.impl.card.CardPaymentCommand;
import ru.fenvavo.mpos.library.command.impl.card.CardRefundCommand;
import ru.fenvavo.mpos.library.command.impl.card.EasyCardReversalCommand;
import ru.fenvavo.mpos.library.command.impl.card.ManualCardPaymentCommand;
import ru.fenvavo.mpos.library.command.impl.card.SetManualCardPaymentDataCommand;
import ru.fenvavo.mpos.library.command.impl.card.WorkFlowCardPaymentCommand;
import ru.fenvavo.mpos.library.command.impl.cash.CashExpenseCommand;
import ru.fenvavo.mpos.library.command.impl.cash.CashPaymentCommand;
import ru.fenvavo.mpos.library.command.impl.cash.CashRefundCommand;
import ru.fenvavo.mpos.library.command.impl.cash.WorkFlowCashExpenseCommand;
import ru.fenvavo.mpos.library.command.impl.cash.WorkFlowCashPaymentCommand;
import ru.fenvavo.mpos.library.command.impl.cashbox.SendIntroductionCommand;
import ru.fenvavo.mpos.library.command.impl.cashbox.SendPayoutCommand;
import ru.fenvavo.mpos.library.command.impl.configuration.GetCardReaderInformationCommand;
import ru.fenvavo.mpos.library.command.impl.configuration.LoadTerminalConfigurationCommand;
import ru.fenvavo.mpos.library.command.impl.configuration.StartLoadTerminalConfigurationCommand;
import ru.fenvavo.mpos.library.command.impl.configuration.StartScanningBarCodeCommand;
import ru.fenvavo.mpos.library.command.impl.configuration.keys.initialize.CompleteLoadingTerminalKeysCommand;
import ru.fenvavo.mpos.library.command.impl.configuration.keys.initialize.InitializeTerminalKeysCommand;
import ru.fenvavo.mpos.library.command.impl.configuration.keys.initialize.StartInitializeTerminalKeysCommand;
import ru.fenvavo.mpos.library.command.impl.configuration.keys.load.LoadTerminalKeysCommand;
import ru.fenvavo.mpos.library.command.impl.configuration.keys.load.SendLoadTerminalKeysRequestCommand;
import ru.fenvavo.mpos.library.command.impl.configuration.keys.load.StartLoadingTerminalKeysCommand;
import ru.fenvavo.mpos.library.command.impl.dynamicqr.DynamicQrPaymentCommand;
import ru.fenvavo.mpos.library.command.impl.dynamicqr.WorkFlowDynamicQrPaymentCommand;
import ru.fenvavo.mpos.library.command.impl.ecom.EcomPaymentCommand;
import ru.fenvavo.mpos.library.command.impl.ecom.SendEcomEmailCommand;
import ru.fenvavo.mpos.library.command.impl.ecom.WorkFlowEcomPaymentCommand;
import ru.fenvavo.mpos.library.command.impl.printer.IncludedFiscalModuleCommand;
import ru.fenvavo.mpos.library.handling.configuration.terminal.ScanBarCodeCommand;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.library.internal.data.TerminalKeyType;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.data.dynamic.objects.ScanBarCodeScreenDataInput;
import ru.fenvavo.mpos.service.handling.Handler;
import ru.fenvavo.mpos.service.handling.ManualPaymentHandler;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalIntroductionData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalPayoutData;

/**
 * Contains the commands collections
 */
public class Commands {

    /**
     * Performs merchant authorization
     *
     * @param dispatcher Service dispatcher
     * @return Command
     */
    public static CommandExtended authorizationCommand(final ServiceDispatcher dispatcher) {
        // Every factory in this class builds a new command and a new CommandExtended on each call,
        // so no command object is shared between two runs. The second constructor argument is the
        // handler, and null means the command is wrapped without one.
        return new CommandExtended(new AuthorizationCommand(dispatcher), null);
    }

    /**
     * Performs merchant password change
     * @param dispatcher Service dispatcher
     * @return Command
     */
    public static CommandExtended changePasswordCommand(final ServiceDispatcher dispatcher) {
        return new CommandExtended(new ChangePasswordCommand(dispatcher), null);
    }

    /**
     * Performs trying to open server connection
     * @param dispatcher Service dispatcher
     * @return Command
     */
    public static CommandExtended checkConnectionCommand(final ServiceDispatcher dispatcher) {
        // Gets only the dispatcher. No data holder and no handler are passed.
        return new CommandExtended(new CheckConnectionCommand(dispatcher), null);
    }

    /**
     * Performs key exchange
     *
     * @param dispatcher Service dispatcher
     * @param dataHolder Data holder
     * @return Command
     */
    public static CommandExtended exchangeKeysCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder) {
        // ExchangeKeysCommand is not among the imports, so it is resolved from this class's own
        // package.
        return new CommandExtended(new ExchangeKeysCommand(dispatcher, dataHolder), null);
    }

    /**
     * Generates client Nonce
     *
     * @param dispatcher Service dispatcher
     * @return Command
     */
    public static CommandExtended generateNonceCommand(final ServiceDispatcher dispatcher) {
        // GenerateNonceCommand is resolved from this class's own package in the same way. It needs
        // only the dispatcher.
        return new CommandExtended(new GenerateNonceCommand(dispatcher), null);
    }

    /**
     * Sends registration data to server
     *
     * @param dispatcher Service dispatcher
     * @param dataHolder Data holder
     * @param serverUrl Server URL
     * @return Command
     */
    public static CommandExtended sendRegisterRequestCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder,
                                                             final String serverUrl) {
        // The server URL goes straight to the command. This factory does no check on it, so an
        // empty or null value reaches the command unchanged.
        return new CommandExtended(new SendRegisterRequestCommand(dispatcher, dataHolder, serverUrl), null);
    }

    /**
     * Sends to server close authorization request
     *
     * @param dispatcher Service dispatcher
     * @return Command
     */
    public static CommandExtended logOutCommand(final ServiceDispatcher dispatcher) {
        // Gets only the dispatcher. No data holder is passed.
        return new CommandExtended(new LogoutCommand(dispatcher), null);
    }

    /**
     * Sends to init one time registration key
     *
     * @param dispatcher Service dispatcher
     * @return Command
     */
    public static CommandExtended registerCommand(final ServiceDispatcher dispatcher) {
        return new CommandExtended(new RegisterCommand(dispatcher), null);
    }

    /**
     * Sends to init activation data
     *
     * @param dispatcher Service dispatcher
     * @return Command
     */
    public static CommandExtended activationCommand(final ServiceDispatcher dispatcher) {
        return new CommandExtended(new ActivationCommand(dispatcher), null);
    }

    /**
     * Sends to select card reader
     *
     * @param dispatcher Service dispatcher
     * @param dataHolder Data holder
     * @param handler    {@link ru.fenvavo.mpos.service.handling.Handler} implementation
     * @return Command
     */
    public static CommandExtended selectCardReaderCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder, final Handler handler) {
        // This is the only factory in the registration and authorization group that attaches a
        // caller's handler. The others in that group pass null.
        return new CommandExtended(new SelectCardReaderCommand(dispatcher, dataHolder), handler);
    }

    /**
     * Sends to select card reader and pin
     *
     * @param dispatcher Service dispatcher
     * @param dataHolder Data holder
     * @return Command
     */
    public static CommandExtended sendCardReaderCodeAndPinInRegistrationCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder) {
        return new CommandExtended(new SendCardReaderCodeAndPinInRegistrationCommand(dispatcher, dataHolder), null);
    }

    /**
     * Sends to device authorization process
     *
     * @param dispatcher Service dispatcher
     * @param dataHolder Data holder
     * @return Command
     */
    public static CommandExtended sendReaderAuthorizationCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder) {
        return new CommandExtended(new SendReaderAuthorizationCommand(dispatcher, dataHolder), null);
    }

    /**
     * Send login and password for authorization
     *
     * @param dispatcher Service dispatcher
     * @param dataHolder Data holder
     * @return Command
     */
    public static CommandExtended sendLoginAndPasswordCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder) {
        return new CommandExtended(new SendLoginAndPasswordCommand(dispatcher, dataHolder), null);
    }

    /**
     * Send old, new password and password confirmation
     *
     * @param dispatcher Service dispatcher
     * @param dataHolder Data holder
     * @return Command
     */
    public static CommandExtended sendOldAndNewPasswordsCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder) {
        return new CommandExtended(new SendOldAndNewPasswordsCommand(dispatcher, dataHolder), null);
    }

    /**
     * Sends to process register
     *
     * @param dispatcher Service dispatcher
     * @param dataHolder Data holder
     * @return Command
     */
    public static CommandExtended sendRegisterDataCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder) {
        return new CommandExtended(new SendRegisterDataCommand(dispatcher, dataHolder), null);
    }

    /**
     * Sends to get merchant users
     *
     * @param dispatcher Service dispatcher
     * @param dataHolder Data holder
     * @return Command
     */
    public static CommandExtended getMerchantUsersCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder) {
        return new CommandExtended(new GetMerchantUsersCommand(dispatcher, dataHolder), null);
    }

    /**
     * Set step params to process card payment
     *
     * @param dispatcher Service dispatcher
     * @param dataHolder Data holder
     * @return Command
     */
    public static CommandExtended setStepParamsCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder) {
        return new CommandExtended(new SetStepParamsCommand(dispatcher, dataHolder), null);
    }

    /**
     * Starts card payment
     *
     * @param dispatcher Service dispatcher
     * @param dataHolder Data holder
     * @return Command
     */
    public static CommandExtended cardPaymentCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder) {
        return new CommandExtended(new CardPaymentCommand(dispatcher, dataHolder), null);
    }

    /**
     * Starts manual card payment
     *
     * @param dispatcher     Service dispatcher
     * @param dataHolder     Data holder
     * @param paymentHandler {@link ManualPaymentHandler} implementation
     * @return Command
     */
    public static CommandExtended manualCardPaymentCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder, final ManualPaymentHandler paymentHandler) {
        // The manual payment handler is attached to the wrapper, while the command itself receives
        // only the dispatcher and the data holder.
        return new CommandExtended(new ManualCardPaymentCommand(dispatcher, dataHolder), paymentHandler);
    }

    /**
     * Sets manual card data to start manual payment
     *
     * @param handler {@link Handler} implementation
     * @return Command
     */
    public static CommandExtended setManualCardPaymentDataCommand(final Handler handler) {
        // Needs neither a dispatcher nor a data holder, so the handler is the only thing the
        // caller supplies. The command is built with no arguments.
        return new CommandExtended(new SetManualCardPaymentDataCommand(), handler);
    }

    /**
     * Check before start card expense operation
     *
     * @param dispatcher Service dispatcher
     * @param dataHolder Data holder
     * @return Command
     */
    public static CommandExtended cardExpenseCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder) {
        return new CommandExtended(new CardExpenseCommand(dispatcher, dataHolder), null);
    }

    /**
     * Changes the current step of card payment process
     *
     * @param dispatcher Service dispatcher
     * @param dataHolder Data holder
     * @return Command
     */
    public static CommandExtended workFlowCardPaymentCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder) {
        return new CommandExtended(new WorkFlowCardPaymentCommand(dispatcher, dataHolder), null);
    }

    /**
     * Change the current step of card payment process
     *
     * @param dispatcher Service dispatcher
     * @param dataHolder Data holder
     * @return Command
     */
    public static CommandExtended workFlowCardExpenseCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder) {
        return new CommandExtended(new WorkFlowCardPaymentCommand(dispatcher, dataHolder), null);
    }

    /**
     * Adds new additional card reader
     *
     * @param dispatcher Service dispatcher
     * @return Command
     */
    public static CommandExtended addAdditionalCardReaderCommand(final ServiceDispatcher dispatcher) {
        // Gets only the dispatcher. The credentials come later through
        // sendPrimaryDataInAddAdditionalCardReaderCommand, which also takes the data holder.
        return new CommandExtended(new AddAdditionalCardReaderCommand(dispatcher), null);
    }

    /**
     * Sends credentials to add new additional card reader
     *
     * @param dispatcher Service dispatcher
     * @param dataHolder Data holder
     * @return Command
     */
    public static CommandExtended sendPrimaryDataInAddAdditionalCardReaderCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder) {
        return new CommandExtended(new SendPrimaryDataInAddAdditionalCardReaderCommand(dispatcher, dataHolder), null);
    }

    /**
     * Sets transaction amount
     *
     * @param dataHolder Data holder
     * @param handler    {@link ru.fenvavo.mpos.service.handling.Handler} implementation
     * @return Command
     */
    public static CommandExtended setTransactionAmountCommand(final ProcessDataHolder dataHolder, final Handler handler) {
        // No dispatcher is given, so the command sees only the data holder. The handler is
        // attached to the wrapper.
        return new CommandExtended(new SetTransactionAmountCommand(dataHolder), handler);
    }

    /**
     * Sets transaction data for refund
     *
     * @param dataHolder Data holder
     * @param handler    {@link Handler} implementation
     * @return Command
     */
    public static CommandExtended setTransactionDataForRefundCommand(final ProcessDataHolder dataHolder, final Handler handler) {
        // Like setTransactionAmountCommand, this is built from the data holder alone, with the
        // handler on the wrapper.
        return new CommandExtended(new SetTransactionDataForRefundCommand(dataHolder), handler);
    }

    /**
     * Sets device to start transaction
     *
     * @param dispatcher Service dispatcher
     * @param dataHolder Data holder
     * @return Command
     */
    public static CommandExtended setDeviceToUseCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder) {
        return new CommandExtended(new SetDeviceToUseCommand(dispatcher, dataHolder), null);
    }

    /**
     * Starts cash payment
     *
     * @param dispatcher Service dispatcher
     * @param dataHolder Data holder
     * @return Command
     */
    public static CommandExtended cashPaymentCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder) {
        return new CommandExtended(new CashPaymentCommand(dispatcher, dataHolder), null);
    }

    /**
     * Check before start cash expense operation
     *
     * @param dispatcher Service dispatcher
     * @param dataHolder Data holder
     * @return Command
     */
    public static CommandExtended cashExpenseCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder) {
        return new CommandExtended(new CashExpenseCommand(dispatcher, dataHolder), null);
    }

    /**
     * Starts e-commerce payment
     *
     * @param dispatcher Service dispatcher
     * @param dataHolder Data holder
     * @return Command
     */
    public static CommandExtended ecomPaymentCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder) {
        return new CommandExtended(new EcomPaymentCommand(dispatcher, dataHolder), null);
    }

    /**
     * Changes the current step of e-commerce payment process
     *
     * @param dispatcher Service dispatcher
     * @param dataHolder Data holder
     * @return Command
     */
    public static CommandExtended workFlowEcomPaymentCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder) {
        return new CommandExtended(new WorkFlowEcomPaymentCommand(dispatcher, dataHolder), null);
    }

    /**
     * Starts Dynamic QR payment
     *
     * @param dispatcher Service dispatcher
     * @param dataHolder Data holder
     * @return Command
     */
    public static CommandExtended dynamicQrPaymentCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder) {
        return new CommandExtended(new DynamicQrPaymentCommand(dispatcher, dataHolder), null);
    }

    /**
     * Changes the current step of Dynamic QR payment process
     *
     * @param dispatcher Service dispatcher
     * @param dataHolder Data holder
     * @return Command
     */
    public static CommandExtended workFlowDynamicQrPaymentCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder) {
        return new CommandExtended(new WorkFlowDynamicQrPaymentCommand(dispatcher, dataHolder), null);
    }

    /**
     * Starts Alipay payment
     *
     * @param dispatcher Service dispatcher
     * @param dataHolder Data holder
     * @return Command
     */
    public static CommandExtended alipayPaymentCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder) {
        return new CommandExtended(new AlipayPaymentCommand(dispatcher, dataHolder), null);
    }

    /**
     * Changes the current step of Alipay payment process
     *
     * @param dispatcher Service dispatcher
     * @param dataHolder Data holder
     * @return Command
     */
    public static CommandExtended workFlowAlipayPaymentCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder) {
        return new CommandExtended(new WorkFlowAlipayPaymentCommand(dispatcher, dataHolder), null);
    }

    /**
     * Change the current step of Cash payment process
     *
     * @param dispatcher Service dispatcher
     * @param dataHolder Data holder
     * @return Command
     */
    public static CommandExtended workFlowCashPaymentCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder) {
        return new CommandExtended(new WorkFlowCashPaymentCommand(dispatcher, dataHolder), null);
    }

    /**
     * Change the current step of Cash expense process
     *
     * @param dispatcher Service dispatcher
     * @param dataHolder Data holder
     * @return Command
     */
    public static CommandExtended workFlowCashExpenseCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder) {
        return new CommandExtended(new WorkFlowCashExpenseCommand(dispatcher, dataHolder), null);
    }

    /**
     * Startes refund operation for payments by card
     *
     * @param dispatcher Service dispatcher
     * @param dataHolder Data holder
     * @return Command
     */
    public static CommandExtended cardRefundCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder) {
        // Gets both the dispatcher and the data holder, unlike the easy refund and cash refund
        // factories.
        return new CommandExtended(new CardRefundCommand(dispatcher, dataHolder), null);
    }

    /**
     * Startes easy (without card reader selktion) refund operation for payments by card
     *
     * @param dataHolder Data holder
     * @return Command
     */
    public static CommandExtended easyCardRefundCommand(final ProcessDataHolder dataHolder) {
        // The easy refunds are built from two command classes. EasyRefundCommand serves plain
        // refunds and EasyExpenseRefundCommand serves expense refunds. The
        // TransactionMoneyInteractionType argument picks the payment channel. None of them takes a
        // dispatcher or a handler.
        return new CommandExtended(new EasyRefundCommand(dataHolder, TransactionMoneyInteractionType.CARD), null);
    }

    /**
     * Startes easy (without card reader selktion) refund operation for expense payments by card
     *
     * @param dataHolder Data holder
     * @return Command
     */
    public static CommandExtended easyCardExpenseRefundCommand(final ProcessDataHolder dataHolder) {
        // Uses CARD, the same type as the plain card refund. Only the command class differs, which
        // marks this as the refund of an expense.
        return new CommandExtended(new EasyExpenseRefundCommand(dataHolder, TransactionMoneyInteractionType.CARD), null);
    }

    /**
     * Startes easy (without card reader selktion) refund operation for payments by cash
     *
     * @param dataHolder Data holder
     * @return Command
     */
    public static CommandExtended easyCashRefundCommand(final ProcessDataHolder dataHolder) {
        // Uses CASH with the plain refund class. This is the cash counterpart of
        // easyCardRefundCommand.
        return new CommandExtended(new EasyRefundCommand(dataHolder, TransactionMoneyInteractionType.CASH), null);
    }

    /**
     * Startes easy (without card reader selktion) refund operation for expense payments by cash
     *
     * @param dataHolder Data holder
     * @return Command
     */
    public static CommandExtended easyCashExpenseRefundCommand(final ProcessDataHolder dataHolder) {
        // Uses CASH with the expense refund class. Cash and card are the only channels with an
        // expense refund factory here.
        return new CommandExtended(new EasyExpenseRefundCommand(dataHolder, TransactionMoneyInteractionType.CASH), null);
    }

    /**
     * Startes easy (without card reader selktion) refund operation for e-commerce payment
     *
     * @param dataHolder Data holder
     * @return Command
     */
    public static CommandExtended easyEcomRefundCommand(final ProcessDataHolder dataHolder) {
        // E-commerce has only the plain refund variant, built with ECOM.
        return new CommandExtended(new EasyRefundCommand(dataHolder, TransactionMoneyInteractionType.ECOM), null);
    }

    /**
     * Startes easy (without card reader selktion) refund operation for dynamic qr payment
     *
     * @param dataHolder Data holder
     * @return Command
     */
    public static CommandExtended easyDynamicQrRefundCommand(final ProcessDataHolder dataHolder) {
        // Dynamic QR has only the plain refund variant, built with DYNAMIC_QR.
        return new CommandExtended(new EasyRefundCommand(dataHolder, TransactionMoneyInteractionType.DYNAMIC_QR), null);
    }

    /**
     * Startes easy (without card reader selktion) refund operation for Alipay payment
     *
     * @param dataHolder Data holder
     * @return Command
     */
    public static CommandExtended easyAlipayRefundCommand(final ProcessDataHolder dataHolder) {
        // Alipay has only the plain refund variant, built with ALIPAY.
        return new CommandExtended(new EasyRefundCommand(dataHolder, TransactionMoneyInteractionType.ALIPAY), null);
    }

    /**
     * Startes selection command for transaction selection
     *
     * @param dataHolder Data holder
     * @param handler    {@link Handler} implementation
     * @return Command
     */
    public static CommandExtended selectTransactionCommand(final ProcessDataHolder dataHolder, final Handler handler) {
        // Built from the data holder alone, with the caller's handler attached to the wrapper.
        return new CommandExtended(new SelectTransactionCommand(dataHolder), handler);
    }

    /**
     * Sends request for card short pan
     *
     * @param dispatcher Service dispatcher
     * @param dataHolder Data holder
     * @return Command
     */
    public static CommandExtended setCardShortPanCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder) {
        return new CommandExtended(new SetCardShortPanCommand(dispatcher, dataHolder), null);
    }

    /**
     * Starts cash refund operation
     *
     * @param dataHolder data holder
     * @return Command
     */
    public static CommandExtended cashRefundCommand(final ProcessDataHolder dataHolder) {
        // Cash refund needs only the data holder, while cardRefundCommand also passes the
        // dispatcher.
        return new CommandExtended(new CashRefundCommand(dataHolder), null);
    }


    /**
     * Sets transaction date
     *
     * @param dispatcher Service dispatcher
     * @param dataHolder Data holder
     * @return Command
     */
    public static CommandExtended setTransactionDateCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder) {
        return new CommandExtended(new SetTransactionDateCommand(dispatcher, dataHolder), null);
    }

    /**
     * Starts reversal operation
     *
     * @param dataHolder data holder
     * @return Command
     */
    public static CommandExtended reversalCommand(final ProcessDataHolder dataHolder) {
        // Built from the data holder alone. No dispatcher is passed.
        return new CommandExtended(new ReversalCommand(dataHolder), null);
    }

    /**
     * Starts reversal operation for selected operation
     *
     * @param dataHolder data holder
     * @return Command
     */
    public static CommandExtended reversalSavedOperationCommand(final ProcessDataHolder dataHolder) {
        // Built from the data holder alone, as in reversalCommand.
        return new CommandExtended(new ReversalSavedOperationCommand(dataHolder), null);
    }

    /**
     * Starts easy reversal operation for card payments
     *
     * @param dataHolder data holder
     * @return Command
     */
    public static CommandExtended easyCardReversalCommand(final ProcessDataHolder dataHolder) {
        // Built from the data holder alone. This is the only easy operation that is built from a
        // card-specific command class.
        return new CommandExtended(new EasyCardReversalCommand(dataHolder), null);
    }

    /**
     * Processes online transaction
     *
     * @param dispatcher Service dispatcher
     * @param dataHolder Data holder
     * @return Command
     */
    public static CommandExtended processOnlineTransactionCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder) {
        return new CommandExtended(new ProcessOnlineTransactionCommand(dispatcher, dataHolder), null);
    }

    /**
     * Sends server request for get transaction order
     *
     * @param dispatcher Service dispatcher
     * @param dataHolder Data holder
     * @return Command
     */
    public static CommandExtended getOrderCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder) {
        return new CommandExtended(new GetOrderCommand(dispatcher, dataHolder), null);
    }

    /**
     * Sends to server request for send additional transaction request
     *
     * @param dispatcher Service dispatcher
     * @param dataHolder Data holder
     * @return Command
     */
    public static CommandExtended sendTransactionUserDataCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder) {
        return new CommandExtended(new SendTransactionUserDataCommand(dispatcher, dataHolder), null);
    }

    /**
     * Send to server request for revert transaction
     *
     * @param dispatcher Service dispatcher
     * @param dataHolder Data holder
     * @return Command
     */
    public static CommandExtended revertCurrentOperationCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder) {
        return new CommandExtended(new RevertCurrentOperationCommand(dispatcher, dataHolder), null);
    }

    /**
     * Sends to server request for check new firmware
     *
     * @param dataHolder Data holder
     * @return Command
     */
    public static CommandExtended updateFirmwareCommand(final ProcessDataHolder dataHolder) {
        // Built from the data holder alone. No dispatcher is passed to the command.
        return new CommandExtended(new UpdateFirmwareCommand(dataHolder), null);
    }

    /**
     * Completes transaction
     *
     * @param dispatcher Service dispatcher
     * @return Command
     */
    public static CommandExtended completeTransactionCommand(final ServiceDispatcher dispatcher) {
        // Gets only the dispatcher. No data holder is passed to the command.
        return new CommandExtended(new CompleteTransactionCommand(dispatcher), null);
    }

    /**
     * Starts request for get transactions list
     *
     * @param dispatcher Service dispatcher
     * @param dataHolder Data holder
     * @param handler    {@link ru.fenvavo.mpos.service.handling.Handler} implementation
     * @return Command
     */
    public static CommandExtended getTransactionsListCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder, final Handler handler) {
        // The caller's handler is attached to the wrapper. The command gets the dispatcher and the
        // data holder.
        return new CommandExtended(new GetTransactionsListCommand(dispatcher, dataHolder), handler);
    }

    /**
     * Starts request for get transaction details
     *
     * @param dispatcher Service dispatcher
     * @param dataHolder Data holder
     * @param handler    {@link Handler} implementation
     * @return Command
     */
    public static CommandExtended getTransactionDetailsCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder, final Handler handler) {
        // Same arguments as getTransactionsListCommand, with the handler on the wrapper.
        return new CommandExtended(new GetTransactionDetailsCommand(dispatcher, dataHolder), handler);
    }

    /**
     * Starts request for get step params
     *
     * @param dispatcher Service dispatcher
     * @param dataHolder Data holder
     * @return Command
     */
    public static CommandExtended getStepParamsCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder) {
        return new CommandExtended(new GetStepParamsCommand(dispatcher, dataHolder), null);
    }

    /**
     * Starts request to reconnect to terminal
     *
     * @param dispatcher Service dispatcher
     * @param dataHolder Data holder
     * @return Command
     */
    public static CommandExtended tryToReconnectCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder) {
        return new CommandExtended(new TryToReconnectCommand(dispatcher, dataHolder), null);
    }

    /**
     * Sends command to send activation first step data
     *
     * @param dispatcher Service dispatcher
     * @param dataHolder Data holder
     * @return Command
     */
    public static CommandExtended sendActivationFirstStepDataCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder) {
        return new CommandExtended(new SendActivationFirstStepDataCommand(dispatcher, dataHolder), null);
    }

    /**
     * Sends command for save merchant activation code
     *
     * @param dispatcher Service dispatcher
     * @param dataHolder Data holder
     * @return Command
     */
    public static CommandExtended sendActivationCodeCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder) {
        return new CommandExtended(new SendActivationCodeCommand(dispatcher, dataHolder), null);
    }

    /**
     * Sends command for confirm merchant activation code
     *
     * @param dispatcher Service dispatcher
     * @param dataHolder Data holder
     * @return Command
     */
    public static CommandExtended activationConfirmCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder) {
        return new CommandExtended(new ActivationConfirmCommand(dispatcher, dataHolder), null);
    }

    /**
     * Sends command for get license info
     *
     * @param dispatcher Service dispatcher
     * @return Command
     */
    public static CommandExtended getLicenseCommand(final ServiceDispatcher dispatcher) {
        // Gets only the dispatcher. No data holder is passed.
        return new CommandExtended(new GetLicenseCommand(dispatcher), null);
    }

    /**
     * Sends command for resend receipt command
     *
     * @param dispatcher Service dispatcher
     * @return Command
     */
    public static CommandExtended resendReceiptCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder) {
        // The command gets both the dispatcher and the data holder. No handler is attached.
        return new CommandExtended(new ResendReceiptCommand(dispatcher, dataHolder), null);
    }

    /**
     * Sends command for adding new printer
     *
     * @param dispatcher Service dispatcher
     * @return Command
     */
    public static CommandExtended addNewPrinterCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder) {
        // The command gets both the dispatcher and the data holder. No handler is attached.
        return new CommandExtended(new AddNewPrinterCommand(dispatcher, dataHolder), null);
    }

    /**
     * Sends command for printer selection
     *
     * @param dispatcher Service dispatcher
     * @return Command
     */
    public static CommandExtended selectPrinterCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder) {
        // The command gets both the dispatcher and the data holder. No handler is attached.
        return new CommandExtended(new SelectPrinterCommand(dispatcher, dataHolder), null);
    }

    /**
     * Sends command for start printing check
     *
     * @param dispatcher Service dispatcher
     * @return Command
     */
    public static CommandExtended printCheckCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder, final Handler handler) {
        // The check printing factories attach the caller's handler, while the printer setup
        // factories above pass null.
        return new CommandExtended(new PrintingCheckCommand(dispatcher, dataHolder), handler);
    }

    /**
     * Sends command for complete printing check
     *
     * @param dispatcher Service dispatcher
     * @return Command
     */
    public static CommandExtended printCheckCompleteCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder, final Handler handler) {
        // Uses the same arguments as printCheckCommand, with the handler on the wrapper.
        return new CommandExtended(new PrintingCheckCompleteCommand(dispatcher, dataHolder), handler);
    }

    /**
     * Sends command for print report
     *
     * @param dispatcher Service dispatcher
     * @return Command
     */
    public static CommandExtended printReportCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder, final Handler handler) {
        // The caller's handler is attached to the wrapper. The command gets the dispatcher and the
        // data holder.
        return new CommandExtended(new PrintingReportCommand(dispatcher, dataHolder), handler);
    }

    /**
     * Sends command for print receipt via email
     *
     * @param dispatcher Service dispatcher
     * @return Command
     */
    public static CommandExtended sendEcomEmailCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder) {
        // No handler is attached, unlike the printing factories around it.
        return new CommandExtended(new SendEcomEmailCommand(dispatcher, dataHolder), null);
    }

    /**
     * Sends command for close day
     *
     * @param dispatcher Service dispatcher
     * @return Command
     */
    public static CommandExtended closeDayCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder) {
        // No handler is attached, unlike xReportCommand.
        return new CommandExtended(new CloseDayCommand(dispatcher, dataHolder), null);
    }

    /**
     * Sends command for print X-report
     *
     * @param dispatcher Service dispatcher
     * @return Command
     */
    public static CommandExtended xReportCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder, final Handler handler) {
        // The caller's handler is attached to the wrapper.
        return new CommandExtended(new XReportCommand(dispatcher, dataHolder), handler);
    }

    /**
     * Sends command to try to repeat last request in transaction
     *
     * @param dispatcher Service dispatcher
     * @param dataHolder Data holder
     * @return Command
     */
    public static CommandExtended tryToRepeatLastRequestInTransactionCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder) {
        return new CommandExtended(new TryToRepeatLastRequestInTransactionCommand(dispatcher, dataHolder), null);
    }

    /**
     * Sends command to set application identifier
     *
     * @param dispatcher Service dispatcher
     * @param dataHolder Data holder
     * @return Command
     */
    public static CommandExtended setApplicationIdentifierCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder) {
        return new CommandExtended(new SetApplicationIdentifierCommand(dispatcher, dataHolder), null);
    }

    /**
     * Sends command to start validate terminal keys
     *
     * @param dataHolder Data holder
     * @return Command
     */
    public static CommandExtended startLoadingTerminalKeysCommand(final ProcessDataHolder dataHolder) {
        // Built from the data holder alone. No dispatcher and no handler are passed.
        return new CommandExtended(new StartLoadingTerminalKeysCommand(dataHolder), null);
    }

    /**
     * Sends command to start get information about card reader
     *
     * @param dataHolder Data holder
     * @return Command
     */
    public static CommandExtended startGetReaderInformationCommand(final ProcessDataHolder dataHolder) {
        // Despite the "start" in the factory name, this builds GetCardReaderInformationCommand
        // directly, from the data holder alone.
        return new CommandExtended(new GetCardReaderInformationCommand(dataHolder), null);
    }

    /**
     * Sends command to send validate terminal keys request
     *
     * @param dispatcher Service dispatcher
     * @param dataHolder Data holder
     * @param handler    {@link Handler} implementation
     * @param keyTypes   Set of needed keys
     * @return Command
     */
    public static CommandExtended sendLoadTerminalKeysCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder, final Handler handler,
                                                              final Set<TerminalKeyType> keyTypes) {
        // The key type set is handed to the command as given. This factory neither copies nor
        // checks it, so which keys are requested, and what an empty set means, is decided by the
        // caller and the command.
        return new CommandExtended(new SendLoadTerminalKeysRequestCommand(dispatcher, dataHolder, keyTypes), handler);
    }

    /**
     * Sends command to validate terminal keys
     *
     * @param dispatcher Service dispatcher
     * @param dataHolder Data holder
     * @param handler    {@link Handler} implementation
     * @param keyTypes   Set of needed keys
     * @return Command
     */
    public static CommandExtended loadTerminalKeysCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder, final Handler handler,
                                                          final Set<TerminalKeyType> keyTypes) {
        // Takes the same kind of key type set as sendLoadTerminalKeysCommand and passes it through
        // untouched. The handler is attached to the wrapper, not to the command.
        return new CommandExtended(new LoadTerminalKeysCommand(dispatcher, dataHolder, keyTypes), handler);
    }

    /**
     * Sends command to start initialize terminal keys
     *
     * @return Command
     */
    public static CommandExtended startInitializeTerminalKeysCommand() {
        // Takes no arguments, so the command gets neither a dispatcher nor a data holder.
        return new CommandExtended(new StartInitializeTerminalKeysCommand(), null);
    }

    /**
     * Sends command to complete validate keys process
     *
     * @param dispatcher Service dispatcher
     * @param handler    {@link Handler} implementation
     * @return Command
     */
    public static CommandExtended completeLoadingTerminalKeysCommand(final ServiceDispatcher dispatcher, final Handler handler) {
        // Gets the dispatcher and the handler but no data holder.
        return new CommandExtended(new CompleteLoadingTerminalKeysCommand(dispatcher), handler);
    }

    /**
     * Sends command to initialize terminal keys
     *
     * @param dispatcher Service dispatcher
     * @param dataHolder Data holder
     * @param handler    {@link Handler} implementation
     * @return Command
     */
    public static CommandExtended initializeTerminalKeysCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder, final Handler handler) {
        // Gets the dispatcher and the data holder, and the caller's handler is attached to the
        // wrapper.
        return new CommandExtended(new InitializeTerminalKeysCommand(dispatcher, dataHolder), handler);
    }

    /**
     * Sends command to start scan bar code operation
     *
     * @param dataHolder Data holder
     * @return Command
     */
    public static CommandExtended startBarCodeCommand(final ProcessDataHolder dataHolder) {
        // Built from the data holder alone. The scan data arrives later through
        // scanBarCodeCommand.
        return new CommandExtended(new StartScanningBarCodeCommand(dataHolder), null);
    }

    /**
     * Sends command to finish barcode scan operation
     *
     * @param dispatcher          Service dispatcher
     * @param dataHolder          Data holder
     * @param handler             {@link Handler} implementation
     * @param barCodeScreenDataIn Barcode data layout
     * @return Command
     */
    public static CommandExtended scanBarCodeCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder, final Handler handler,
                                                     final ScanBarCodeScreenDataInput barCodeScreenDataIn) {
        // The barcode screen input is passed to the command unchanged. ScanBarCodeCommand comes
        // from the handling package, not from the impl packages used for the other configuration
        // commands.
        return new CommandExtended(new ScanBarCodeCommand(dispatcher, dataHolder, barCodeScreenDataIn), handler);
    }

    /**
     * Completes card reader operation
     *
     * @param dispatcher Service dispatcher
     * @param dataHolder Data holder
     * @param handler    {@link Handler} implementation
     * @return Command
     */
    public static CommandExtended completeCardReaderOperationCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder, final Handler handler) {
        // The caller's handler is attached to the wrapper. The command gets the dispatcher and the
        // data holder.
        return new CommandExtended(new CompleteCardReaderOperationCommand(dispatcher, dataHolder), handler);
    }

    /**
     * Checks if plug fiscal module to terminal
     *
     * @param dispatcher Service dispatcher
     * @return Command
     */
    public static CommandExtended isIncludedFiscalModuleCommand(final ServiceDispatcher dispatcher) {
        // Gets only the dispatcher. No data holder and no handler are passed.
        return new CommandExtended(new IncludedFiscalModuleCommand(dispatcher), null);
    }

    /**
     * Sends reqeust to read card data
     *
     * @param dataHolder Data holder
     * @return Command
     */
    public static CommandExtended commonCardReadingCommand(final ProcessDataHolder dataHolder) {
        // Built from the data holder alone. No dispatcher and no handler are passed.
        return new CommandExtended(new CommonCardReadingCommand(dataHolder), null);
    }

    /**
     * Read card and get transactions list
     *
     * @param dataHolder Data holder
     * @return Command
     */
    public static CommandExtended getTransactionsListWithCardDataCommand(final ProcessDataHolder dataHolder) {
        // Built from the data holder alone. Unlike getTransactionsListCommand, it takes neither a
        // dispatcher nor a handler.
        return new CommandExtended(new GetTransactionsListWithCardDataCommand(dataHolder), null);
    }

    /**
     * Sends command for external introduction
     *
     * @param dispatcher Service dispatcher
     * @param data       Introduction data
     * @return Command
     */
    public static CommandExtended sendIntroductionCommand(final ServiceDispatcher dispatcher, final ExternalIntroductionData data) {
        // Takes its input as an external introduction data object instead of the shared data
        // holder. Together with the dispatcher, that object is all the command receives.
        return new CommandExtended(new SendIntroductionCommand(dispatcher, data), null);
    }

    /**
     * Sends command for external payout
     *
     * @param dispatcher Service dispatcher
     * @param data       Payout data
     * @return Command
     */
    public static CommandExtended sendPayoutCommand(final ServiceDispatcher dispatcher, final ExternalPayoutData data) {
        // Takes its input as an external payout data object instead of the shared data holder,
        // just like the introduction factory.
        return new CommandExtended(new SendPayoutCommand(dispatcher, data), null);
    }

    /**
     * Sends command for set additional transaction data
     *
     * @param handler Handler
     * @return Command
     */
    public static CommandExtended setAdditionalTransactionDataCommand(final Handler handler) {
        // Like setManualCardPaymentDataCommand, the command has no constructor arguments, and the
        // handler is the caller's only input.
        return new CommandExtended(new SetAdditionalTransactionDataCommand(), handler);
    }

    /**
     * Sends command to get current operation parameters
     *
     * @param dispatcher Service dispatcher
     * @param dataHolder Data holder
     * @param handler    {@link Handler} implementation
     * @return Command
     */
    public static CommandExtended getOperationParametersCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder, final Handler handler) {
        // The caller's handler is attached to the wrapper. The command gets the dispatcher and the
        // data holder.
        return new CommandExtended(new GetOperationParametersCommand(dispatcher, dataHolder), handler);
    }

    /**
     * Sends command to start loading terminal configuration
     *
     * @return Command
     */
    public static CommandExtended startLoadingTerminalConfigurationCommand() {
        // Takes no arguments. Loading the configuration itself is done by
        // loadTerminalConfigurationCommand, which does get the dispatcher, the data holder and a
        // handler.
        return new CommandExtended(new StartLoadTerminalConfigurationCommand(), null);
    }

    /**
     * Sends terminal configuration request
     *
     * @param dispatcher Service dispatcher
     * @param dataHolder Data holder
     * @param handler    {@link Handler} implementation
     * @return Command
     */
    public static CommandExtended loadTerminalConfigurationCommand(final ServiceDispatcher dispatcher, final ProcessDataHolder dataHolder, final Handler handler) {
        // The caller's handler is attached to the wrapper. The command gets the dispatcher and the
        // data holder.
        return new CommandExtended(new LoadTerminalConfigurationCommand(dispatcher, dataHolder), handler);
    }
}
