/*
 * Decides what to do when getting a card reader for a transaction fails because the reader dropped
 * or could not be reached. The result's description selects the branch, and the choice then
 * depends on the transaction type, the last request sent and the last command run from the command
 * queue. Depending on the case it steps the client interface back with revertStep and tells the
 * callback handler either that the connection was lost or that a reconnect is needed.
 */
package ru.fenvavo.mpos.library.internal;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.command.impl.RevertCurrentOperationCommand;
import ru.fenvavo.mpos.library.command.impl.SelectCardReaderCommand;
import ru.fenvavo.mpos.library.command.impl.SetDeviceToUseCommand;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.TryToReconnectToCardReaderCallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionRequest;
import ru.fenvavo.mpos.service.handling.result.GetCardReaderForTransactionResult;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

public class CardReaderDisconnectingHandlerImpl implements CardReaderDisconnectingHandler {

    /**
     * Source of the last executed transaction request, read when a disconnect arrives.
     */
    private final DynamicDataHolder dynamicDataHolder;

    public CardReaderDisconnectingHandlerImpl(DynamicDataHolder dynamicDataHolder) {
        this.dynamicDataHolder = dynamicDataHolder;
    }

    @Override
    public void handle(GetCardReaderForTransactionResult transactionResult, M4BankMposClientInterface clientInterface, GetCardReaderForTransactionCallbackHandler callbackHandler) {

        ProcessDataHolder processDataHolder = clientInterface.getProcessDataHolder();
        TransactionTypeConv transactionType = processDataHolder.getTransactionType();
        boolean isExternalLastReversal = processDataHolder.isExternalLastReversal();

        // Descriptions are matched exactly; any other description leads to no action at all.
        if ("disconnected".equals(transactionResult.getDescription())) {

            onCardReaderDisconnected(clientInterface, transactionType, callbackHandler, dynamicDataHolder.getTransactionDataHolder().getTransactionLastExecutedRequest());

        } else if ("unable to connect".equals(transactionResult.getDescription())) {

            onCardReaderUnableToConnect(isExternalLastReversal, clientInterface, transactionType, callbackHandler);
        }

    }

    private void onCardReaderDisconnected(M4BankMposClientInterface clientInterface, TransactionTypeConv transactionType,
                                          GetCardReaderForTransactionCallbackHandler callbackHandler, TransactionRequest transactionLastExecutedRequest) {

        CommandQueue commandQueue = clientInterface.getCommandQueue();

        // A disconnect after the confirm request is left unhandled
        if (transactionLastExecutedRequest != null) {
            switch (transactionLastExecutedRequest) {
                case CONFIRM:
                    return;
                default:
                    break;
            }
        }

        // For payment or refund, a drop while the last command was selecting the reader or setting
        // the device rolls the client back one step, and the flag tells the callback which of the
        // two situations happened.
        if (transactionType == TransactionTypeConv.PAYMENT || transactionType == TransactionTypeConv.REFUND) {

            boolean isDisconnectedOnInterfaceSelection = false;
            if (commandQueue.getLastExecutedCommand().getCommand() instanceof SelectCardReaderCommand
                    || commandQueue.getLastExecutedCommand().getCommand() instanceof SetDeviceToUseCommand) {
                clientInterface.revertStep();
                isDisconnectedOnInterfaceSelection = true;
            }

            callbackHandler.onDisconnectedEventReceivedOrCanNotEstablishConnection(isDisconnectedOnInterfaceSelection, "disconnected");

        } else if (transactionType == TransactionTypeConv.REVERSAL_OF_LAST || transactionType == TransactionTypeConv.CANCEL) {

            // For reversal-of-last or cancel, only a drop right after the revert-current-operation
            // command is acted on; the callback must then also implement the reconnect interface,
            // because it is cast to it. Other transaction types get no action on disconnect.
            if (commandQueue.getLastExecutedCommand().getCommand() instanceof RevertCurrentOperationCommand) {
                clientInterface.revertStep();
                ((TryToReconnectToCardReaderCallbackHandler) callbackHandler).onReconnectNeededToProcess();
            }
        }
    }

    private void onCardReaderUnableToConnect(boolean isExternalLastReversal, M4BankMposClientInterface clientInterface,
                                             TransactionTypeConv transactionType, GetCardReaderForTransactionCallbackHandler callbackHandler) {

        // Every case here steps back and reports, except a reversal-of-last started internally.
        // Example: REVERSAL_OF_LAST with isExternalLastReversal false skips this branch and
        // reaches the reconnect request below without reverting.
        if (transactionType == TransactionTypeConv.PAYMENT || transactionType == TransactionTypeConv.REFUND
                || transactionType == TransactionTypeConv.CANCEL || (transactionType == TransactionTypeConv.REVERSAL_OF_LAST && isExternalLastReversal)) {

            clientInterface.revertStep();
            callbackHandler.onDisconnectedEventReceivedOrCanNotEstablishConnection(true, "unable to connect");

        } else if (transactionType == TransactionTypeConv.REVERSAL_OF_LAST) {

            ((TryToReconnectToCardReaderCallbackHandler) callbackHandler).onReconnectNeededToProcess();

        } else {
            // Any other transaction type reports the failure without stepping back.
            callbackHandler.onDisconnectedEventReceivedOrCanNotEstablishConnection(true, "unable to connect");
        }
    }
}
