/*
 * Reports a failed card payment registration built from a CardPaymentRegisterDto. The constructor
 * copies the DTO into exposed collectors for authorization, counters, transaction, card, card
 * reader and position/time data. It also builds a PIData container whose type follows the DTO's
 * money interaction type and which holds card and reader blocks. Track data, TLV, key serial
 * number, PIN block, card method and PIN KSN appear both in the card collector and in PIData. It
 * extends BaseRequest directly, and the constructor does not assign the websocket flag.
 */
package ru.fenvavo.mpos.service.transactions.network.card;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataCardInformation;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataReaderInformation;
import ru.fenvavo.mpos.service.network.api_5.common.request.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.CardReaderRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.CardRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.CountersRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.PositionAndTimeRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.TransactionRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.data.PIdataContainer;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.data.PIData;
import ru.fenvavo.mpos.service.transactions.dto.CardPaymentRegisterDto;

@JsonPath("json/PaymentRegisterFailed ")
public class PaymentRegisterFailedRequest extends BaseRequest {

    @Expose
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    @Expose
    private CountersRequestDataCollector countersRequestDataCollector;

    @Expose
    private TransactionRequestDataCollector transactionRequestDataCollector;

    @Expose
    private CardRequestDataCollector cardRequestDataCollector;

    @Expose
    private CardReaderRequestDataCollector cardReaderRequestDataCollector;

    @Expose
    private PositionAndTimeRequestDataCollector positionAndTimeRequestDataCollector;


    /**
     * Serialized under PIData; unlike the other fields it has package access.
     */
    @Expose
    @SerializedName(value = "PIData")
    PIdataContainer pIdataContainer;

    public PaymentRegisterFailedRequest(CardPaymentRegisterDto dto) {
        this.authorizationRequestDataCollector = new AuthorizationRequestDataCollector(dto.getLogin(), dto.getSession());

        // The third counter carries the last successful transaction number, which FinalRequest
        // leaves null.
        this.countersRequestDataCollector = new CountersRequestDataCollector(dto.getTransactionNumber(),
                dto.getOperationalDayNumber(),
                dto.getLastSuccessfulTransactionNumber());

        // Uses the 10-argument form. The amount goes through Long.valueOf; money type, fallback,
        // currency, key serial number and PIN KSN are set, and the remaining four slots are null.
        this.transactionRequestDataCollector = new TransactionRequestDataCollector(
                Long.valueOf(dto.getTransactionAmount()),
                dto.getTransactionMoneyType(),
                dto.getFallbackOperation(),
                dto.getCurrencyCode(),
                null,
                null,
                dto.getKeySerialNumber(),
                dto.getPinKsn(),
                null,
                null
        );

        // Only the first slot is null. Track length is passed as the DTO returns it here, while
        // PIData receives it as a string.
        this.cardRequestDataCollector = new CardRequestDataCollector(
                null,
                dto.getTrackData(),
                dto.getTrackLength(),
                dto.getTlv(),
                dto.getKeySerialNumber(),
                dto.getPinBlock(),
                dto.getCardMethod(),
                dto.getPinKsn());

        // Only the reader number (first) and firmware version (sixth) are set.
        // CardRefundRegisterRequest instead repeats the reader number in the fourth slot.
        this.cardReaderRequestDataCollector = new CardReaderRequestDataCollector(
                dto.getCardReaderNumber(),
                null,
                null,
                null,
                null,
                dto.getFirmwareVersion(),
                null
        );

        // The second argument is null; phone time, coordinates and GMT offset come from the DTO.
        this.positionAndTimeRequestDataCollector = new PositionAndTimeRequestDataCollector(dto.getTransactionPhoneTime(), null, dto.getTransactionCoordinates(), dto.getGmt());

        // The card method is passed as the DTO returns it, without CardTransTypeConverter. This
        // block adds the PIN token and PIN KSN, and the host response code comes from
        // getHostCode(). getFallbackOperation() and getReaderType() must both be non-null, or
        // toString() and getCode() throw NullPointerException.
        this.pIdataContainer = new PIdataContainer(
                new PIData(dto.getTransactionMoneyType()).getPiDataType(), new PIDataCardInformation.Builder()
                .trackData(dto.getTrackData())
                .trackLen(dto.getTrackLength() != null ? dto.getTrackLength().toString() : null)
                .ksn(dto.getKeySerialNumber())
                .tlv(dto.getTlv())
                .outcomeCvm(dto.getOutcomeCvm())
                .pinData(dto.getPinBlock())
                .pinToken(dto.getPinToken())
                .pinEntry(dto.isPinEntry())
                .cardMethod(dto.getCardMethod())
                .fallback(dto.getFallbackOperation().toString())
                .discretionaryData(dto.getDiscretionaryData())
                .pinKsn(dto.getPinKsn())
                .terminalID(dto.getTerminalId())
                .rrn(dto.getRrn())
                .hostResponseCode(dto.getHostCode())
                .build(),
                new PIDataReaderInformation.Builder()
                        .setSN(dto.getSerialNumber())
                        .setReaderNumber(dto.getCardReaderNumber())
                        .setFWFersion(dto.getFirmwareVersion())
                        .setRTP(dto.getReaderType().getCode())
                        .tidArray(dto.getTidArray())
                        .build());


    }
}
