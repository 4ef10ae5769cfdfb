/*
 * Sends a reversal request for a transaction, treating the AUTO_REQUEST RevertMode apart from the
 * other modes. The request step picks the MAC and encrypted key matching the mode and builds a
 * ReversalDto from TransactionDto fields plus the terminal ID and host result code held in
 * TransactionData. It then either reuses a reversal request already stored in
 * LastTransactionHolder or sends the newly built one, storing it first in some card cases. The
 * reply is parsed as ReversalResponse and passed through OnlineTransactionResponseHandlerImpl,
 * with a completion strategy that knows the mode, to the caller's handler. The register step
 * throws.
 */
package ru.fenvavo.mpos.service.transactions.execution.online;

import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.network.utils.TimeDataProvider;
import ru.fenvavo.mpos.service.transactions.data.LastReversalData;
import ru.fenvavo.mpos.service.transactions.data.LastTransactionHolder;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;
import ru.fenvavo.mpos.service.transactions.dto.ReversalDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.TransactionRegisterInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.OnlineTransactionResponseHandlerImpl;
import ru.fenvavo.mpos.service.transactions.internal.ReversalRequestTransactionResponseCompleteStrategy;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionResponse;
import ru.fenvavo.mpos.service.transactions.network.reversal.ReversalRequest;
import ru.fenvavo.mpos.service.transactions.network.reversal.ReversalRequestNetworkCallbackHandler;
import ru.fenvavo.mpos.service.transactions.network.reversal.ReversalResponse;

public class ReversalRequestExecutionStrategy implements OnlineRequestExecutionStrategy<TransactionInternalHandler, RegisterTransactionResponse, TransactionRegisterInternalCallbackHandler> {

    private final TransactionDto transactionDto;
    private final TransactionData transactionData;
    /**
     * Chooses the auto-reversal flag, the MAC/key pair and the completion strategy.
     */
    private final RevertMode mode;

    public ReversalRequestExecutionStrategy(RevertMode mode, TransactionDto transactionDto, TransactionData transactionData) {
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
        this.mode = mode;
    }

    /**
     * Reversals have no register step; callers must use createAndExecuteTransactionRequest only.
     */
    @Override
    public void createAndExecuteTransactionRegisterRequest(TransactionRegisterInternalCallbackHandler callbackHandler){
        throw new UnsupportedOperationException("Do not needed!");
    }

    @Override
    public void createAndExecuteTransactionRequest(TransactionInternalHandler callbackHandler){
        // Only AUTO_REQUEST sets the flag; other modes keep whatever value the DTO already holds,
        // and that value is then copied into the request.
        if (mode == RevertMode.AUTO_REQUEST) {
            transactionDto.setAutoReversal(true);
        }
        // Both stay null when there is no encrypted hashes container, and the request is then
        // built without them.
        String mac = null;
        String ewk = null;
        if (transactionDto.getEncryptedHashesContainer() != null) {
            // AUTO_REQUEST takes the dedicated auto-reversal MAC and key; every other mode takes
            // the regular pair from the same container.
            mac = this.mode == RevertMode.AUTO_REQUEST ? transactionDto.getEncryptedHashesContainer().getAutoReversalMac() : transactionDto.getEncryptedHashesContainer().getMac();
            ewk = this.mode == RevertMode.AUTO_REQUEST ? transactionDto.getEncryptedHashesContainer().getAutoReversalEwk() : transactionDto.getEncryptedHashesContainer().getEwk();
        }
        // The original-transaction fields come from the DTO's ForReversal getters, which are
        // separate from the transaction number and operational day set just above.
        ReversalDto reversalRequestData = new ReversalDto.Builder()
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
                .transactionCurrency(transactionDto.getTransactionCurrency())
                .TID(transactionData.getTerminalId())
                .hostResponseCode(transactionData.getHostResultCode())
                .mobileTerminalId(transactionDto.getMobileTerminalId())
                .mac(mac)
                .ewk(ewk)
                .macDataContainer(transactionDto.getMacDataContainer())
                .build();
        // Used below to decide whether a newly built request is saved in LastTransactionHolder.
        boolean isCardTransaction = transactionData.getMoneyInteractionType() == TransactionMoneyInteractionType.CARD;
        LastReversalData lastReversalData = LastTransactionHolder.getInstance().getLastReversalData();
        ReversalRequest callbackRequest = new ReversalRequest(reversalRequestData);
        // The first branch holds only when saved reversal data exists without a request and the
        // transaction is a card one: the new request is then stored. If a request is already
        // saved, it is sent in place of the new one, so the freshly built payload, timestamps and
        // MAC are not used. With no saved data, the new request is sent without being stored.
        if ((lastReversalData == null || lastReversalData.getReversalRequest() == null) && lastReversalData != null && isCardTransaction) {
            LastTransactionHolder.getInstance().setLastReversalData(lastReversalData.setReversalRequest(callbackRequest));
        } else if (lastReversalData != null && lastReversalData.getReversalRequest() != null) {
            callbackRequest = lastReversalData.getReversalRequest();
        }
        // The completion strategy receives the mode, so completion handling knows which kind of
        // reversal ran; the handler also holds both transaction objects and the caller's
        // callbackHandler.
        OnlineTransactionResponseHandlerImpl handler = new OnlineTransactionResponseHandlerImpl(new ReversalRequestTransactionResponseCompleteStrategy(this.mode),
                transactionData, transactionDto, callbackHandler);
        // Unlike the register strategies, the reply is parsed as ReversalResponse and delivered
        // through ReversalRequestNetworkCallbackHandler, which wraps the handler above.
        RetrofitNetworkManager.getInstance().executePostRequest(callbackRequest, ReversalResponse.class,
                new ReversalRequestNetworkCallbackHandler(handler));
    }
}
