/*
 * Runs a card payment online. createAndExecuteTransactionRequest packs track, TLV, PIN and MAC
 * data from the transaction DTO into a register DTO and posts a PaymentRegisterRequest. The
 * PaymentResponse goes to a CardOnlineTransactionResponseHandlerImpl built from the card reader,
 * the transaction data, the caller's handler and the strategy supplied through the setter. The
 * other overrides serve the inherited register flow: formRequestData builds a second DTO that adds
 * RRN, host result code, accounting subject and tax rate, and getRequest picks the request class
 * from the transaction type.
 */
package ru.fenvavo.mpos.service.transactions.execution.online;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataParameters;
import ru.fenvavo.mpos.service.data.utils.Timer;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.network.utils.EmptyUtils;
import ru.fenvavo.mpos.service.network.utils.TimeDataProvider;
import ru.fenvavo.mpos.service.transactions.conversion.OutcomeCvmNetworkConverter;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.CardPaymentRegisterDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.strategy.AbstractCardTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.CardOnlineTransactionResponseHandlerImpl;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionResponse;
import ru.fenvavo.mpos.service.transactions.network.card.ExpenseRegisterRequest;
import ru.fenvavo.mpos.service.transactions.network.card.PaymentRegisterRequest;
import ru.fenvavo.mpos.service.transactions.network.card.PaymentRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.card.PaymentResponse;
import ru.fenvavo.mpos.service.transactions.util.CardUtils;

public class CardPaymentRequestExecutionStrategy extends
        RegisterPaymentTransactionRequestExecutionStrategy<CardTransactionInternalHandler> implements
        CardBaseTrasactionRequestExecutionStrategyImpl {

    private final CardReaderConv cardReader;
    private final TransactionData transactionData;
    /**
     * Not final and not set by the constructor, so it stays null until the setter is called.
     */
    private AbstractCardTransactionExecutionStrategy abstractCardTransactionExecutionStrategy;

    public CardPaymentRequestExecutionStrategy(CardReaderConv cardReader, TransactionDto transactionDto,
                                               TransactionData transactionData, PIDataParameters parameters) {
        super(transactionDto, parameters);
        this.cardReader = cardReader;
        this.transactionData = transactionData;
    }

    /**
     * Must be called before createAndExecuteTransactionRequest. A handler already built there
     * keeps the value it captured, so a later call does not reach it.
     */
    @Override
    public void setAbstractCardTransactionExecutionStrategy(final AbstractCardTransactionExecutionStrategy abstractCardTransactionExecutionStrategy) {
        this.abstractCardTransactionExecutionStrategy = abstractCardTransactionExecutionStrategy;
    }

    @Override
    public void createAndExecuteTransactionRequest(CardTransactionInternalHandler transactionCallbackHandler) {
        // getTransactionCurrency must not return null, because its three-digit code is read
        // directly. Null guards keep the optional parts from throwing: no outcome CVM gives
        // pinEntry false, no hashes container gives null mac and ewk, and no card method gives a
        // null code. CardUtils.maskPan receives the current server choice along with the card
        // number.
        final CardPaymentRegisterDto paymentRegisterDto = new CardPaymentRegisterDto.Builder()
                .login(transactionDto.getLogin())
                .session(transactionDto.getSession())
                .transactionNumber(transactionDto.getTransactionNumber())
                .operationalDayNumber(transactionDto.getOperationalDayNumber())
                .lastSuccessfulTransactionNumber(transactionDto.getLastSuccessfulTransactionNumber())
                .transactionAmount(transactionDto.getTransactionAmount())

                .fallbackOperation(transactionDto.isFallback())

                .currencyCode(transactionDto.getTransactionCurrency().getCurrency3DigitCode())
                .trackData(transactionDto.getEncryptedTrack2Data()) //Encrypted
                .discretionaryData(transactionDto.getDiscretionaryData())
                .trackLength(transactionDto.getTrackLength())
                .cardHolderName(transactionDto.getCardHolderName())
                .tlv(transactionDto.getTlv())
                .outcomeCvm(new OutcomeCvmNetworkConverter().convert(transactionDto.getOutcomeCvm()))

                //PIN
                .keySerialNumber(transactionDto.getKeySerialNumber())
                .pan(CardUtils.maskPan(transactionDto.getCardNumber(),
                        RetrofitNetworkManager.getInstance().getHttpClientConfiguration().getServerChoose()))
                .expiryDate(transactionDto.getCardExpiryDate())
                .pinBlock(transactionDto.getPinBlock())
                .pinToken(transactionDto.getPinToken())
                .pinEntry(transactionDto.getOutcomeCvm() != null && transactionDto.getOutcomeCvm().isPinEntered())

                .cardReaderNumber(transactionDto.getCardReaderNumber())
                .transactionCoordinates(transactionDto.getTransactionCoordinates())
                .transactionPhoneTime(TimeDataProvider.getCurrentTransactionTime())
                .gmt(TimeDataProvider.getGmtOffset())
                .cardMethod(transactionDto.getCardMethod() != null ? transactionDto.getCardMethod().getCode() : null)
                .paymentType(TransactionMoneyType.CARD)
                .firmwareVersion(transactionDto.getFirmwareInformation())
                .serialNumber(transactionDto.getSerialNumber())
                .readerType(transactionDto.getCardReaderType())
                .setPinKsn(transactionDto.getPinKsn())

                .mac(transactionDto.getEncryptedHashesContainer() != null ?
                        transactionDto.getEncryptedHashesContainer().getMac() : null)
                .ewk(transactionDto.getEncryptedHashesContainer() != null ?
                        transactionDto.getEncryptedHashesContainer().getEwk() : null)
                .macDataContainer(transactionDto.getMacDataContainer())

                //VendorData
                .vendorData(transactionDto.getVendorData())
                .goodsData(transactionDto.getGoodsData())
                .build();

        // Built anew on each call, so it holds the strategy field as it is at this moment, and a
        // null field passes through unchanged.
        final CardOnlineTransactionResponseHandlerImpl onlineTransactionResponseHandler =
                new CardOnlineTransactionResponseHandlerImpl(cardReader, transactionDto,
                        transactionData, transactionCallbackHandler, abstractCardTransactionExecutionStrategy);
        // Resolves the timeout through EmptyUtils from getTimeoutParameter, with timeoutDefault
        // supplied as the default value.
        final Integer maximumTime = EmptyUtils.getLastNotNullGotValueOrDefault(timeoutDefault, this::getTimeoutParameter);

        // Labels this point with Timer just before the request leaves, so the send moment is
        // recorded.
        Timer.tick("A PaymentRegister request was sent");

        // Uses the repeat-mode-checking call, with a client configuration built from the resolved
        // timeout and the inherited default attempt count.
        RetrofitNetworkManager.getInstance().executePostRequestWithCheckRepeatMode(
                new PaymentRegisterRequest(paymentRegisterDto), PaymentResponse.class,
                new PaymentRequestNetworkCallbackReceiver(onlineTransactionResponseHandler),
                setAttemptsHttpClientConfiguration(maximumTime, attemptsNumberDefault)
        );
    }

    @Override
    protected CardPaymentRegisterDto formRequestData() {
        // Differs from the DTO built in createAndExecuteTransactionRequest. It adds RRN, host
        // result code, accounting subject and tax rate. It leaves out pinEntry, cardMethod, mac,
        // ewk, the MAC data container and vendor data. The currency must be non-null here as well.
        return new CardPaymentRegisterDto.Builder()
                .login(transactionDto.getLogin())
                .session(transactionDto.getSession())
                .transactionNumber(transactionDto.getTransactionNumber())
                .operationalDayNumber(transactionDto.getOperationalDayNumber())
                .lastSuccessfulTransactionNumber(transactionDto.getLastSuccessfulTransactionNumber())
                .transactionAmount(transactionDto.getTransactionAmount())

                .fallbackOperation(transactionDto.isFallback())

                .currencyCode(transactionDto.getTransactionCurrency().getCurrency3DigitCode())
                .trackData(transactionDto.getEncryptedTrack2Data()) //Encrypted
                .discretionaryData(transactionDto.getDiscretionaryData())
                .trackLength(transactionDto.getTrackLength())
                .cardHolderName(transactionDto.getCardHolderName())
                .tlv(transactionDto.getTlv())
                .outcomeCvm(new OutcomeCvmNetworkConverter().convert(transactionDto.getOutcomeCvm()))

                //PIN
                .keySerialNumber(transactionDto.getKeySerialNumber())
                .pan(CardUtils.maskPan(transactionDto.getCardNumber(),
                        RetrofitNetworkManager.getInstance().getHttpClientConfiguration().getServerChoose()))
                .expiryDate(transactionDto.getCardExpiryDate())
                .pinBlock(transactionDto.getPinBlock())
                .pinToken(transactionDto.getPinToken())

                .cardReaderNumber(transactionDto.getCardReaderNumber())
                .transactionCoordinates(transactionDto.getTransactionCoordinates())
                .transactionPhoneTime(TimeDataProvider.getCurrentTransactionTime())
                .gmt(TimeDataProvider.getGmtOffset())
                .paymentType(TransactionMoneyType.CARD)
                .firmwareVersion(transactionDto.getFirmwareInformation())
                .serialNumber(transactionDto.getSerialNumber())
                .readerType(transactionDto.getCardReaderType())
                .setPinKsn(transactionDto.getPinKsn())
                .rrn(transactionDto.getRrn())
                .hostCode(transactionDto.getResultCodeHost())

                .accountingSubject(transactionDto.getAccountingSubject())
                .taxRate(transactionDto.getTaxRate())
                .goodsData(transactionDto.getGoodsData())
                .build();
    }

    @Override
    protected Class<? extends RegisterTransactionResponse> getResponseClass() {
        // The register variants are always parsed as the plain RegisterTransactionResponse,
        // whatever the server choice or transaction type.
        return RegisterTransactionResponse.class;
    }

    @Override
    public BaseRequest getRequest(TransactionTypeConv transactionTypeConv, DataTransferObject data) {
        // EXPENSE gets ExpenseRegisterRequest and every other type gets a PaymentRegisterRequest.
        // A null transaction type makes the switch throw NullPointerException. The data must be a
        // CardPaymentRegisterDto, or the cast fails.
        switch (transactionTypeConv) {
            case EXPENSE:
                return new ExpenseRegisterRequest((CardPaymentRegisterDto) data);
            default:
                return new PaymentRegisterRequest((CardPaymentRegisterDto) data);
        }
    }
}
