/*
 * Builds the final status request for a card transaction from a FinalRequestDto. The constructor
 * spreads the DTO across several exposed fields: collectors for authorization, counters, card
 * method, transaction results and position/time, a CardMethod field, and a PIData container of
 * type CARD with card and reader blocks. The constructor is protected, so instances come from
 * subclasses or package classes; PaymentFinalRequest supplies the JSON path and the websocket
 * flag. Several values are sent twice, in the transaction collector and again inside PIData:
 * receipt number, RRN, authorization code, terminal ID, PIN entry and host response code.
 */
package ru.fenvavo.mpos.service.transactions.network.card;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataCardInformation;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataReaderInformation;
import ru.fenvavo.mpos.service.network.api_5.common.request.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.CardRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.CountersRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.PositionAndTimeRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.TransactionRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.data.PIdataContainer;
import ru.fenvavo.mpos.service.transactions.conversion.CardTransTypeConverter;
import ru.fenvavo.mpos.service.transactions.data.CardTransType;
import ru.fenvavo.mpos.service.transactions.data.PIData;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;
import ru.fenvavo.mpos.service.transactions.dto.FinalRequestDto;

public class FinalRequest extends BaseRequest {

    @Expose
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    @Expose
    private CountersRequestDataCollector countersRequestDataCollector;

    @Expose
    private CardRequestDataCollector cardRequestDataCollector;

    @Expose
    private TransactionRequestDataCollector transactionRequestDataCollector;


    /**
     * Sent under CardMethod as the DTO's raw entry type. PIData gets the same value only after
     * CardTransTypeConverter converts it.
     */
    @Expose
    @SerializedName(value = "CardMethod")
    private CardTransType cardEntryType;


    /**
     * Sent under the key PIData; holds the card information and reader information blocks built in
     * the constructor.
     */
    @Expose
    @SerializedName(value = "PIData")
    private PIdataContainer pIdataContainer;

    @Expose
    private PositionAndTimeRequestDataCollector positionAndTimeRequestDataCollector;

    protected FinalRequest(FinalRequestDto dto) {

        this.authorizationRequestDataCollector = new AuthorizationRequestDataCollector(dto.getLogin(), dto.getSession());

        // The third counter is null here. In PaymentRegisterFailedRequest the same position
        // carries the last successful transaction number.
        this.countersRequestDataCollector = new CountersRequestDataCollector(dto.getTransactionNumber(),
                dto.getOperationalDayNumber(),
                null);

        // Only the seventh argument, the card method, is filled. Track data, TLV, key serial
        // number and PIN block are not set in this collector and travel in PIData instead.
        this.cardRequestDataCollector = new CardRequestDataCollector(
                null,
                null,
                null,
                null,
                null,
                null,
                dto.getCardMethod(),
                null
        );

        // The amount goes through Long.valueOf. Currency code and the host-side results are
        // filled: receipt number, RRN, authorization code, terminal ID, PIN entry flag, host
        // response code and terminal receipt. Every other slot of this 17-argument call is null.
        this.transactionRequestDataCollector = new TransactionRequestDataCollector(
                Long.valueOf(dto.getTransactionAmount()),
                null,
                null,
                dto.getCurrency3DigitCode(),
                null,
                null,
                dto.getReceiptNumber(),
                dto.getRrn(),
                dto.getAuthorizationCode(),
                dto.getTerminalId(),
                dto.isPinEntered(),
                dto.getHostResponseCode(),
                dto.getTerminalReceipt(),
                null,
                null,
                null,
                null);


        // Copied unconverted; the converted form is used only inside PIData below.
        this.cardEntryType = dto.getCardEntryType();

        // The PIData type comes from the fixed CARD interaction type, not from the DTO. The track
        // length is sent as text, or null when absent. fallback calls toString() with no null
        // check, so getFallbackOperation() must return non-null or construction throws
        // NullPointerException. The same holds for getReaderType() in the reader block.
        this.pIdataContainer = new PIdataContainer(
                new PIData(TransactionMoneyInteractionType.CARD).getPiDataType(),
                new PIDataCardInformation.Builder()
                        .cardMethod(new CardTransTypeConverter().convert(dto.getCardEntryType()))
                        .receiptNumber(dto.getReceiptNumber())
                        .rrn(dto.getRrn())
                        .acd(dto.getAuthorizationCode())
                        .terminalID(dto.getTerminalId())
                        .pinEntry(dto.isPinEntered())
                        .hostResponseCode(dto.getHostResponseCode())
                        .terminalReceipt(dto.getTerminalReceipt())
                        .status(dto.getStatus())
                        .trackData(dto.getTrackData())
                        .trackLen(dto.getTrackLength() != null ? dto.getTrackLength().toString() : null)
                        .fallback(dto.getFallbackOperation().toString())
                        .discretionaryData(dto.getDiscretionaryData())
                        .setVendorData(dto.getVendorData())
                        .ksn(dto.getKeySerialNumber())
                        .tlv(dto.getTlv())
                        .outcomeCvm(dto.getOutcomeCvm())
                        .pinData(dto.getPinBlock())
                        .mac(dto.getMacData())
                        .ewk(dto.getEwk())
                        .macDataContainer(dto.getMacDataContainer())
                        .build(),
                new PIDataReaderInformation.Builder()
                        .setSN(dto.getSerialNumber())
                        .setReaderNumber(dto.getCardReaderNumber())
                        .setFWFersion(dto.getFirmwareVersion())
                        .setRTP(dto.getReaderType().getCode())
                        .tidArray(dto.getTidArray())
                        .build());


        // The second argument is null; phone time, coordinates and GMT offset come from the DTO.
        this.positionAndTimeRequestDataCollector = new PositionAndTimeRequestDataCollector(
                dto.getTransactionPhoneTime(),
                null,
                dto.getTransactionCoordinates(),
                dto.getGmt());
    }


}
