/*
 * Base for card payment and refund strategies that adds reversal. revertTransactionOnCardReader
 * chooses between two routes: rerunning the transaction on the card reader as a CANCEL, or sending
 * an online reversal request. Both routes rewrite the DTO and TransactionData to CANCEL with PI
 * data type CARD. The online route fills in missing reversal numbers and picks a card-specific or
 * generic reversal request depending on reader support. Subclasses supply the online and confirm
 * strategies and set transactionType; setData keeps the numbers in the DTO and TransactionData in
 * step.
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy.card;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionRequest;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.network.NetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.response.BaseResponse;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.ConfirmDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.TransactionRegisterInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.confirm.ConfirmRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.CardReversalRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.OnlineRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.ReversalRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.AbstractCardTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionResponse;

public abstract class AdditionalReversalCardTransactionExecutionStrategy
        extends AbstractCardTransactionExecutionStrategy {

    /**
     * getTransactionType below returns TransactionData's type, not this field.
     */
    protected TransactionTypeConv transactionType; //set in subclass

    public AdditionalReversalCardTransactionExecutionStrategy(final DynamicDataHolder dynamicDataHolder,
                                                              final CardReaderConv cardReader,
                                                              final TransactionDto transactionDto,
                                                              final TransactionData transactionData,
                                                              final LocationListenerImpl locationListener,
                                                              final OnlineRequestExecutionStrategy<CardTransactionInternalHandler,
                                                                      RegisterTransactionResponse,
                                                                      TransactionRegisterInternalCallbackHandler> onlineRequestExecutionStrategy,
                                                              final ConfirmRequestExecutionStrategy<CardTransactionInternalHandler,
                                                                      ConfirmDto> confirmRequestExecutionStrategy) {
        super(dynamicDataHolder, cardReader, transactionDto, transactionData, locationListener,
                onlineRequestExecutionStrategy, confirmRequestExecutionStrategy);
    }

    /**
     * The online route is taken when there is no reader, the reader cannot reverse, the DTO is
     * flagged auto-reversal, or the sender is AUTO_REQUEST. Otherwise a connected reader performs
     * the reversal, and a disconnected one only triggers onReconnectNeeded. Example: the reader
     * supports reversal, autoReversal is false, the sender is not AUTO_REQUEST and the reader is
     * disconnected, so nothing is reversed and the handler is asked to reconnect.
     */
    public void revertTransactionOnCardReader(final boolean appendData, final RevertMode sender) {
        if (cardReader == null
                || !cardReader.isSupportReversal()
                || (transactionDto != null && transactionDto.getAutoReversal())
                || sender == RevertMode.AUTO_REQUEST) {
            appendTransactionData(appendData);
            sendTransactionReversalRequest(sender);
        } else {
            if (cardReader.isConnected()) {
                transactionData.setTransactionType(TransactionTypeConv.REVERSAL_OF_LAST);
                reversalCardReader(appendData);
            } else {
                handler.onReconnectNeeded();
            }
        }
    }


    /**
     * The final request is withheld whenever TransactionData's type is REVERSAL_OF_LAST.
     */
    @Override
    protected final boolean isSendFinalRequestAllowed() {
        return transactionData.getTransactionType() != TransactionTypeConv.REVERSAL_OF_LAST;
    }

    /**
     * True only when the reader can reverse and TransactionData's type is REVERSAL_OF_LAST;
     * CardPaymentTransactionExecutionStrategy overrides this to test the DTO's type instead.
     */
    @Override
    protected boolean wasTransactionReversedWithCardReader() {
        return couldTransactionBeReversedWithCardReader() &&
                transactionData.getTransactionType() == TransactionTypeConv.REVERSAL_OF_LAST;
    }

    protected boolean couldTransactionBeReversedWithCardReader() {
        return cardReader != null && cardReader.isSupportReversal();
    }

    /**
     * Posts through the RetrofitNetworkManager singleton and parses the reply as BaseResponse; the
     * card subclasses use it for final and register-failed requests.
     */
    protected void sendRequest(BaseRequest baseRequest, NetworkRequestCallbackReceiver networkRequestStringCallbackReceiver) {
        RetrofitNetworkManager.getInstance()
                .executePostRequest(baseRequest, BaseResponse.class,
                        networkRequestStringCallbackReceiver);
    }

    @Override
    public void sendTransactionReversalRequest(final RevertMode sender) {
        setLastExecutedRequest(TransactionRequest.REVERSAL_OF_LAST);
        transactionDto.setCardNumber(transactionData.getCardNumber());
        // Flagging auto-reversal on the DTO makes any later revertTransactionOnCardReader call
        // take the online route, whatever the sender.
        if (sender == RevertMode.AUTO_REQUEST) {
            transactionDto.setAutoReversal(true);
        }

        // Defaults match the Alipay strategies: current transaction 15 gives reversal target 14,
        // on the current operational day.
        if (transactionDto.getTransactionNumberForReversal() == null) {
            transactionDto.setTransactionNumberForReversal(transactionDto.getTransactionNumber() - 1);
        }
        if (transactionDto.getOperationalDayNumberForReversal() == null) {
            transactionDto.setOperationalDayNumberForReversal(transactionDto.getOperationalDayNumber());
        }
        // A reader that supports reversal gets the card-specific reversal request; without a
        // reader or that support, the generic one is used.
        OnlineRequestExecutionStrategy reversalExecutionStrategy =
                cardReader != null && cardReader.isSupportReversal()
                        ? new CardReversalRequestExecutionStrategy(sender, transactionDto, transactionData)
                        : new ReversalRequestExecutionStrategy(sender, transactionDto, transactionData);
        handler.onSendingReversalLastRequest();
        reversalExecutionStrategy.createAndExecuteTransactionRequest(handler);
    }

    /**
     * Reruns the transaction through startTransaction with the current handler after the DTO has
     * been rewritten to CANCEL, so the reader itself carries out the cancellation.
     */
    private void reversalCardReader(final boolean appendData) {
        final CardTransactionInternalHandler transactionHandler = handler;
        appendTransactionData(appendData);
        startTransaction(transactionHandler);
    }

    /**
     * With appendData false, the current operational day and transaction number are copied into
     * the original fields so the cancel points at this transaction; with true, the original fields
     * already set are kept. The operational day number is written back unchanged.
     */
    private void appendTransactionData(boolean appendData) {
        transactionData.setTransactionType(TransactionTypeConv.CANCEL);
        transactionDto.setTransactionType(TransactionTypeConv.CANCEL);
        transactionDto.setPiDataType(PIDataType.CARD);

        final int notChangeNumber = transactionDto.getOperationalDayNumber();
        final int numberNotChange = transactionDto.getTransactionNumber();
        if (!appendData) {
            transactionDto.setOriginalOperationalDayNumber(notChangeNumber);
            transactionDto.setOriginalTransactionNumber(numberNotChange);
        }

        transactionDto.setOperationalDayNumber(notChangeNumber);
    }

    /**
     * Reflects TransactionData's current type, which the reversal steps change (for example to
     * CANCEL), rather than the transactionType field.
     */
    public TransactionTypeConv getTransactionType() {
        return transactionData.getTransactionType();
    }

    /**
     * Writes to the DTO, then copies from the DTO into TransactionData, so both hold the same
     * numbers.
     */
    public void setData(final Integer operationalDayNumber, final Integer transactionNumber) {
        transactionDto.setTransactionNumber(transactionNumber);
        transactionDto.setOperationalDayNumber(operationalDayNumber);
        transactionData.setTransactionNumber(transactionDto.getTransactionNumber());
        transactionData.setOperationalDayNumber(transactionDto.getOperationalDayNumber());
    }
}
