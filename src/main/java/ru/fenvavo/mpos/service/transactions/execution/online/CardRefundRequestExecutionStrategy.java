/*
 * Sends a card refund to the server in one of two forms: an online refund request that carries the
 * card read data, PIN and MAC material from TransactionDto, or a lighter register request that
 * records only identifiers, amount, currency, location and time.
 * createAndExecuteTransactionRequest builds a CardRefundDto and picks the request class by refund
 * type and transaction type. It posts the request through the shared RetrofitNetworkManager and
 * routes the reply to a CardOnlineTransactionResponseHandlerImpl built from the reader, both
 * transaction objects and the caller's handler. That handler also receives the
 * AbstractCardTransactionExecutionStrategy injected by the setter, so the setter has to run before
 * the online request is sent, or null is passed on.
 */
package ru.fenvavo.mpos.service.transactions.execution.online;

import ru.fenvavo.mpos.service.data.dynamic.objects.transaction.RefundType;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.network.utils.TimeDataProvider;
import ru.fenvavo.mpos.service.transactions.conversion.OutcomeCvmNetworkConverter;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.CardRefundDto;
import ru.fenvavo.mpos.service.transactions.dto.CardRefundRegisterDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.TransactionRegisterInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.strategy.AbstractCardTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.CardOnlineTransactionResponseHandlerImpl;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionResponse;
import ru.fenvavo.mpos.service.transactions.network.card.CardRefundRegisterRequest;
import ru.fenvavo.mpos.service.transactions.network.card.ExpenseRefundRequest;
import ru.fenvavo.mpos.service.transactions.network.card.OriginalRefundRequest;
import ru.fenvavo.mpos.service.transactions.network.card.RefundRequest;
import ru.fenvavo.mpos.service.transactions.network.card.RefundRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.card.RefundResponse;
import ru.fenvavo.mpos.service.transactions.util.CardUtils;

/**
 * Both requests and the response handler read the same TransactionDto and TransactionData. Values
 * are read when each request is built, not at construction, so changes made to these objects
 * before a call are what gets sent.
 */
public class CardRefundRequestExecutionStrategy implements OnlineRequestExecutionStrategy<CardTransactionInternalHandler, RegisterTransactionResponse, TransactionRegisterInternalCallbackHandler>, CardBaseTrasactionRequestExecutionStrategyImpl {

    private final CardReaderConv cardReader;
    private final TransactionDto transactionDto;
    private final TransactionData transactionData;
    /**
     * Not set by the constructor and stays null until setAbstractCardTransactionExecutionStrategy
     * is called. It is read only when the online refund's response handler is created, and the
     * register request never uses it.
     */
    private AbstractCardTransactionExecutionStrategy abstractCardTransactionExecutionStrategy;

    public CardRefundRequestExecutionStrategy(CardReaderConv cardReader, TransactionDto transactionDto, TransactionData transactionData) {
        this.cardReader = cardReader;
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
    }

    @Override
    public void setAbstractCardTransactionExecutionStrategy(AbstractCardTransactionExecutionStrategy abstractCardTransactionExecutionStrategy) {
        this.abstractCardTransactionExecutionStrategy = abstractCardTransactionExecutionStrategy;
    }

    @Override
    public void createAndExecuteTransactionRequest(CardTransactionInternalHandler transactionInternalHandler) {
        // Most fields come from transactionDto at call time. The phone time and GMT offset come
        // from TimeDataProvider at the moment of building, and the payment type is fixed to CARD.
        // A MANUAL refund sends a null key serial number. pinEntry is false when there is no
        // outcome CVM. cardMethod, mac and ewk become null when their source object is absent, so
        // a refund without an encrypted hashes container goes out with no MAC or EWK.
        CardRefundDto cardRefundDto = new CardRefundDto.Builder()
                .login(transactionDto.getLogin())
                .session(transactionDto.getSession())
                .transactionNumber(transactionDto.getTransactionNumber())
                .operationalDayNumber(transactionDto.getOperationalDayNumber())
                .originalTransactionNumber(transactionDto.getOriginalTransactionNumber())
                .originalOperationalDayNumber(transactionDto.getOriginalOperationalDayNumber())
                .lastSuccessfulTransactionNumber(transactionDto.getLastSuccessfulTransactionNumber())
                .transactionAmount(transactionDto.getTransactionAmount())
                .currencyCode(transactionDto.getTransactionCurrency().getCurrency3DigitCode())
                .trackData(transactionDto.getEncryptedTrack2Data())
                .discretionaryData(transactionDto.getDiscretionaryData())
                .trackLength(transactionDto.getTrackLength())
                .tlv(transactionDto.getTlv())
                .outcomeCvm(new OutcomeCvmNetworkConverter().convert(transactionDto.getOutcomeCvm()))
                .keySerialNumber(transactionDto.getRefundType() != RefundType.MANUAL ? transactionDto.getKeySerialNumber() : null)
                .pan(CardUtils.maskPan(transactionDto.getCardNumber(),
                        RetrofitNetworkManager.getInstance().getHttpClientConfiguration().getServerChoose()))
                .expiryDate(transactionDto.getCardExpiryDate())
                .pinBlock(transactionDto.getPinBlock())
                .pinToken(transactionDto.getPinToken())
                .pinEntry(transactionDto.getOutcomeCvm() != null && transactionDto.getOutcomeCvm().isPinEntered())
                .cardReaderNumber(transactionDto.getCardReaderNumber())
                .transactionCoordinates(transactionDto.getTransactionCoordinates())
                .transactionPhoneTime(TimeDataProvider.getCurrentTransactionTime())
                .cardMethod(transactionDto.getCardMethod() != null ? transactionDto.getCardMethod().getCode() : null)
                .mobileTerminalId(transactionDto.getMobileTerminalId())
                .paymentType(TransactionMoneyType.CARD)
                .fallbackOperation(transactionDto.isFallback())
                .serialNumber(transactionDto.getSerialNumber())
                .pan(transactionDto.getCardNumber())
                .firmwareVersion(transactionDto.getFirmwareInformation())
                .readerType(transactionDto.getCardReaderType())
                .gmt(TimeDataProvider.getGmtOffset())
                .cardHolderName(transactionDto.getCardHolderName())
                .setPinKsn(transactionDto.getPinKsn())
                .mac(transactionDto.getEncryptedHashesContainer() != null ? transactionDto.getEncryptedHashesContainer().getMac() : null)
                .ewk(transactionDto.getEncryptedHashesContainer() != null ? transactionDto.getEncryptedHashesContainer().getEwk() : null)
                .macDataContainer(transactionDto.getMacDataContainer())
                .build();
        // A new handler is made for each request. It gets the same card reader and transaction
        // state used to build the body, plus the caller's internal handler and the injected
        // abstract strategy, so the refund response is processed against the exact data that was
        // sent.
        CardOnlineTransactionResponseHandlerImpl handler = new CardOnlineTransactionResponseHandlerImpl(cardReader,
                transactionDto, transactionData, transactionInternalHandler, abstractCardTransactionExecutionStrategy);
        // createRefundRequest picks the request class. The reply body is parsed as RefundResponse
        // and handed to the handler through RefundRequestNetworkCallbackReceiver.
        RetrofitNetworkManager.getInstance().executePostRequest(
                createRefundRequest(transactionDto.getRefundType(), transactionDto.getTransactionType(), cardRefundDto),
                RefundResponse.class,
                new RefundRequestNetworkCallbackReceiver(handler)
        );
    }

    /**
     * Refund type wins over transaction type. ORIGINAL always yields OriginalRefundRequest.
     * Otherwise EXPENSE_REFUND yields ExpenseRefundRequest and every other type the plain
     * RefundRequest. For example, refund type ORIGINAL with transaction type EXPENSE_REFUND still
     * gives OriginalRefundRequest.
     */
    private RefundRequest createRefundRequest(RefundType refundType, TransactionTypeConv transactionType, CardRefundDto cardRefundDto) {
        if(refundType == RefundType.ORIGINAL) {
            return new OriginalRefundRequest(cardRefundDto);
        }
        // Reached only for non-ORIGINAL refunds. A null transaction type makes the enum switch
        // throw NullPointerException, while an ORIGINAL refund returns earlier and never reaches
        // the switch.
        switch(transactionType) {
            case EXPENSE_REFUND: return new ExpenseRefundRequest(cardRefundDto);
            default: return new RefundRequest(cardRefundDto);
        }
    }

    @Override
    public void createAndExecuteTransactionRegisterRequest(TransactionRegisterInternalCallbackHandler transactionRegisterInternalCallbackHandler) {
        // Registers the refund without any card data. It sends this transaction's and the original
        // transaction's numbers, amount, reader number, location, time, terminal id and currency,
        // with money type CARD. The reply is parsed as RegisterTransactionResponse and goes
        // straight to the caller's register handler. The injected strategy is not involved, so
        // this call does not depend on the setter.
        CardRefundRegisterDto cardRefundDto = new CardRefundRegisterDto.Builder()
                .login(transactionDto.getLogin())
                .session(transactionDto.getSession())
                .cardReaderNumber(transactionDto.getCardReaderNumber())
                .transactionNumber(transactionDto.getTransactionNumber())
                .operationalDayNumber(transactionDto.getOperationalDayNumber())
                .originalTransactionNumber(transactionDto.getOriginalTransactionNumber())
                .originalOperationalDayNumber(transactionDto.getOriginalOperationalDayNumber())
                .transactionAmount(transactionDto.getTransactionAmount())
                .transactionCoordinates(transactionDto.getTransactionCoordinates())
                .transactionPhoneTime(TimeDataProvider.getCurrentTransactionTime())
                .gmt(TimeDataProvider.getGmtOffset())
                .mobileTerminalId(transactionDto.getMobileTerminalId())
                .transactionMoneyType(TransactionMoneyType.CARD)
                .transactionCurrency(transactionDto.getTransactionCurrency())
                .build();
        RetrofitNetworkManager.getInstance().executePostRequest(new CardRefundRegisterRequest(cardRefundDto),
                RegisterTransactionResponse.class,
                new RegisterTransactionRequestNetworkCallbackReceiver(transactionRegisterInternalCallbackHandler));
    }
}
