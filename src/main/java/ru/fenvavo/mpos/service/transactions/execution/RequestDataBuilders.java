/*
 * Builds two network request bodies of a card transaction from the shared transaction DTO: the
 * register request for a failed payment, and the final request that closes a transaction. Both
 * mask the PAN using the server choice from the RetrofitNetworkManager singleton. Both stamp the
 * phone time and GMT offset from TimeDataProvider at the moment of the call, so building from the
 * same DTO twice can give different time fields. Neither method keeps state; every value comes
 * from the arguments, the network manager or TimeDataProvider.
 */
package ru.fenvavo.mpos.service.transactions.execution;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CompletionTransactionDataConv;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.network.utils.TimeDataProvider;
import ru.fenvavo.mpos.service.transactions.conversion.OutcomeCvmNetworkConverter;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.CardPaymentRegisterDto;
import ru.fenvavo.mpos.service.transactions.dto.FinalRequestDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.util.CardUtils;

public class RequestDataBuilders {

    /**
     * Unlike the final request, pinEntry comes from the caller rather than from the outcome CVM,
     * and the TLV is taken only from completionData, with no fallback to the DTO. The transaction
     * currency and completionData must be non-null because both are dereferenced.
     */
    public static CardPaymentRegisterDto createPaymentRegisterFailedData(TransactionDto transactionDto,
                                                                         boolean pinEntry,
                                                                         CompletionTransactionDataConv completionData) {
        // The card number enters this body only through CardUtils.maskPan, which also receives the
        // server choice from the HTTP client configuration; the outcome CVM is converted to its
        // network form first.
        return new CardPaymentRegisterDto.Builder()
                .login(transactionDto.getLogin())
                .session(transactionDto.getSession())
                .transactionNumber(transactionDto.getTransactionNumber())
                .operationalDayNumber(transactionDto.getOperationalDayNumber())
                .lastSuccessfulTransactionNumber(transactionDto.getLastSuccessfulTransactionNumber())
                .transactionAmount(transactionDto.getTransactionAmount())
                .fallbackOperation(transactionDto.isFallback())
                .currencyCode(transactionDto.getTransactionCurrency().getCurrency3DigitCode())
                .trackData(transactionDto.getEncryptedTrack2Data())
                .discretionaryData(transactionDto.getDiscretionaryData())
                .trackLength(transactionDto.getTrackLength())
                .cardHolderName(transactionDto.getCardHolderName())
                .tlv(completionData.getTlv())
                .outcomeCvm(new OutcomeCvmNetworkConverter().convert(transactionDto.getOutcomeCvm()))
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
                .pinEntry(pinEntry)
                .goodsData(transactionDto.getGoodsData())
                .build();
    }

    /**
     * The outcome CVM must be set on the DTO because pinEntered calls isPinEntered on it directly,
     * and the transaction currency must be set too. transactionData supplies the host-side values:
     * terminal receipt, terminal id, authorization code and receipt number.
     */
    public static FinalRequestDto createFinalRequestData(TransactionDto transactionDto,
                                                         TransactionData transactionData,
                                                         CompletionTransactionDataConv completionData) {
        // Optional values are guarded: the card method code is null when no card method is set,
        // and MAC and EWK are null when the DTO has no encrypted hashes container. The TLV prefers
        // completionData and falls back to the DTO. For example, a manual entry stores its result
        // TLV and hashes container on the DTO, so with a null completion TLV that stored TLV is
        // sent along with its MAC and EWK.
        return new FinalRequestDto.Builder()
                .login(transactionDto.getLogin())
                .session(transactionDto.getSession())
                .transactionNumber(transactionDto.getTransactionNumber())
                .operationalDayNumber(transactionDto.getOperationalDayNumber())
                .cardHolderName(transactionDto.getCardHolderName())
                .rrn(transactionDto.getRrn())
                .expiryDate(transactionDto.getCardExpiryDate())
                .pan(CardUtils.maskPan(transactionDto.getCardNumber(),
                        RetrofitNetworkManager.getInstance().getHttpClientConfiguration().getServerChoose()))
                .hostResponseCode(transactionDto.getResultCodeHost())
                .serialNumber(transactionDto.getSerialNumber())
                .pinEntered(transactionDto.getOutcomeCvm().isPinEntered())
                .outcomeCvm(new OutcomeCvmNetworkConverter().convert(transactionDto.getOutcomeCvm()))
                .terminalReceipt(transactionData.getTerminalReceipt())
                .cardEntryType(transactionDto.getCardMethod())
                .terminalId(transactionData.getTerminalId())
                .authorizationCode(transactionData.getAuthorizationCode())
                .receiptNumber(transactionData.getReceiptNumber())
                .cardMethod(transactionDto.getCardMethod() != null
                        ? transactionDto.getCardMethod().getCode() : null)
                .transactionCoordinates(transactionDto.getTransactionCoordinates())
                .transactionPhoneTime(TimeDataProvider.getCurrentTransactionTime())
                .gmt(TimeDataProvider.getGmtOffset())
                .transactionAmount(transactionDto.getTransactionAmount())
                .currency3DigitCode(transactionDto.getTransactionCurrency().getCurrency3DigitCode())
                .readerType(transactionDto.getCardReaderType())
                .trackData(transactionDto.getEncryptedTrack2Data())
                .trackLength(transactionDto.getTrackLength())
                .tlv(completionData.getTlv() != null ? completionData.getTlv() : transactionDto.getTlv())
                .cardReaderNumber(transactionDto.getCardReaderNumber())
                .firmwareVersion(transactionDto.getFirmwareInformation())
                .macData(transactionDto.getEncryptedHashesContainer() != null
                        ? transactionDto.getEncryptedHashesContainer().getMac() : null)
                .macDataContainer(transactionDto.getMacDataContainer())
                .ewk(transactionDto.getEncryptedHashesContainer() != null
                        ? transactionDto.getEncryptedHashesContainer().getEwk() : null)
                .vendorData(transactionDto.getVendorData())
                .pinBlock(transactionDto.getPinBlock())
                .keySerialNumber(transactionDto.getKeySerialNumber())
                .discretionaryData(transactionDto.getDiscretionaryData())
                .fallbackOperation(transactionDto.isFallback())
                .build();
    }
}
