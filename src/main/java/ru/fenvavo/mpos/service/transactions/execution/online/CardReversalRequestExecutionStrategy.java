/*
 * Sends a card reversal for an earlier transaction, identified by the reversal transaction and
 * operational day numbers in TransactionDto. The request also carries the card read data and
 * reader details, plus the terminal id and host result code from TransactionData. The RevertMode
 * given at construction decides which MAC is sent. It is also passed to
 * ReversalRequestTransactionResponseCompleteStrategy, which OnlineTransactionResponseHandlerImpl
 * uses when the reply arrives. Only the online request is supported, and asking for a register
 * request throws.
 */
package ru.fenvavo.mpos.service.transactions.execution.online;

import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.network.utils.TimeDataProvider;
import ru.fenvavo.mpos.service.transactions.conversion.OutcomeCvmNetworkConverter;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;
import ru.fenvavo.mpos.service.transactions.dto.CardReversalDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.TransactionRegisterInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.OnlineTransactionResponseHandlerImpl;
import ru.fenvavo.mpos.service.transactions.internal.ReversalRequestTransactionResponseCompleteStrategy;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionResponse;
import ru.fenvavo.mpos.service.transactions.network.reversal.ReversalRequest;
import ru.fenvavo.mpos.service.transactions.network.reversal.ReversalRequestNetworkCallbackHandler;
import ru.fenvavo.mpos.service.transactions.network.reversal.ReversalResponse;

public class CardReversalRequestExecutionStrategy implements OnlineRequestExecutionStrategy<TransactionInternalHandler, RegisterTransactionResponse, TransactionRegisterInternalCallbackHandler> {

    private final TransactionDto transactionDto;
    private final TransactionData transactionData;
    /**
     * Fixed for the life of the instance. AUTO_REQUEST selects the auto-reversal MAC, and any
     * other mode selects the regular MAC.
     */
    private final RevertMode mode;

    public CardReversalRequestExecutionStrategy(RevertMode mode, TransactionDto transactionDto, TransactionData transactionData) {
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
        this.mode = mode;
    }

    @Override
    public void createAndExecuteTransactionRequest(TransactionInternalHandler transactionInternalHandler) {
        // The original transaction comes from the ForReversal getters, not from the
        // original-transaction getters the refund strategies use. TID and the host response code
        // come from TransactionData, and everything else from TransactionDto.
        CardReversalDto.CardBuilder cardBuilder = new CardReversalDto.CardBuilder();
        // With mode AUTO_REQUEST the container's auto-reversal MAC is sent, otherwise its regular
        // MAC. Both, like ewk, are null when TransactionDto has no encrypted hashes container.
        cardBuilder
                .login(transactionDto.getLogin())
                .session(transactionDto.getSession())
                .transactionNumber(transactionDto.getTransactionNumber())
                .operationalDayNumber(transactionDto.getOperationalDayNumber())
                .transactionAmount(transactionDto.getTransactionAmount())
                .originalOperationalDayNumber(transactionDto.getOperationalDayNumberForReversal())
                .originalTransactionNumber(transactionDto.getTransactionNumberForReversal())
                .currencyCode(transactionDto.getTransactionCurrencyCode())
                .transactionCoordinates(transactionDto.getTransactionCoordinates())
                .transactionPhoneTime(TimeDataProvider.getCurrentTransactionTime())
                .gmt(TimeDataProvider.getGmtOffset())
                .pan(transactionDto.getCardNumber())
                .cardMethod(transactionDto.getCardMethod() != null ? transactionDto.getCardMethod().getCode() : null)
                .autoReversal(transactionDto.getAutoReversal())
                .transactionMoneyInteractionType(transactionDto.getTransactionMoneyInteractionType())
                .piDataType(transactionDto.getPiDataType())
                .TID(transactionData.getTerminalId())
                .hostResponseCode(transactionData.getHostResultCode())
                .transactionCurrency(transactionDto.getTransactionCurrency())
                .mobileTerminalId(transactionDto.getMobileTerminalId())
                .ewk(getEwk())
                .mac(mode == RevertMode.AUTO_REQUEST ? getAutoreversalMac() : getMac())
                .macDataContainer(transactionDto.getMacDataContainer());

        cardBuilder
                .cardReaderNumber(transactionDto.getCardReaderNumber())
                .serialNumber(transactionDto.getSerialNumber())
                .firmwareVersion(transactionDto.getFirmwareInformation())
                .readerType(transactionDto.getCardReaderType());

        // Card read data. Unlike a refund, the key serial number is sent for every reversal with
        // no MANUAL exception, and no pinEntry flag is set.
        cardBuilder
                .trackData(transactionDto.getEncryptedTrack2Data())
                .trackLength(transactionDto.getTrackLength())
                .tlv(transactionDto.getTlv())
                .outcomeCvm(new OutcomeCvmNetworkConverter().convert(transactionDto.getOutcomeCvm()))
                .keySerialNumber(transactionDto.getKeySerialNumber())
                .expiryDate(transactionDto.getCardExpiryDate())
                .pinBlock(transactionDto.getPinBlock())
                .pinToken(transactionDto.getPinToken())
                .fallbackOperation(transactionDto.isFallback())
                .discretionaryData(transactionDto.getDiscretionaryData())
                .cardHolderName(transactionDto.getCardHolderName());

        final CardReversalDto cardReversalDto = cardBuilder.build();
        // The shared TransactionData is marked as a CARD interaction before the handler is built
        // and the request goes out, so the value is already in place when the reply is handled.
        transactionData.setMoneyInteractionType(TransactionMoneyInteractionType.CARD);
        // The completion strategy receives the same mode that chose the MAC above, keeping request
        // and response handling tied to one RevertMode.
        OnlineTransactionResponseHandlerImpl handler = new OnlineTransactionResponseHandlerImpl(
                new ReversalRequestTransactionResponseCompleteStrategy(mode), transactionData, transactionDto, transactionInternalHandler);
        final ReversalRequest reversalRequest = new ReversalRequest(cardReversalDto);
        // The reply body is parsed as ReversalResponse and delivered to the handler through
        // ReversalRequestNetworkCallbackHandler.
        RetrofitNetworkManager.getInstance().executePostRequest(reversalRequest, ReversalResponse.class,
                new ReversalRequestNetworkCallbackHandler(handler));
    }

    /**
     * Each of the three hash helpers returns null instead of throwing when TransactionDto has no
     * encrypted hashes container.
     */
    private String getAutoreversalMac() {
        return transactionDto.getEncryptedHashesContainer() != null ?
                transactionDto.getEncryptedHashesContainer().getAutoReversalMac() : null;
    }

    private String getMac() {
        return transactionDto.getEncryptedHashesContainer() != null ?
                transactionDto.getEncryptedHashesContainer().getMac() : null;
    }
    private String getEwk() {
        return transactionDto.getEncryptedHashesContainer() != null ?
                transactionDto.getEncryptedHashesContainer().getEwk() : null;
    }

    @Override
    public void createAndExecuteTransactionRegisterRequest(TransactionRegisterInternalCallbackHandler transactionRegisterInternalCallbackHandler) {
        throw new UnsupportedOperationException("Do not needed!");
    }
}
