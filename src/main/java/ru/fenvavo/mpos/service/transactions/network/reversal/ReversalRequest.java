/*
 * Builds the reversal request sent to json/ReversalRegister. The ReversalDto constructor fills the
 * authorization, counters, transaction, position-and-time and card collectors, copies the
 * auto-reversal flag and the inherited deviceId, and builds a PIData container with host response
 * code, terminal, MAC and EWK data but no reader information. The CardReversalDto constructor runs
 * that constructor first and then replaces the PIData container with one typed CARD that also
 * carries track, chip, PIN and reader data. Both paths end with the request marked as able to
 * carry a websocket interaction.
 */
package ru.fenvavo.mpos.service.transactions.network.reversal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataCardInformation;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataReaderInformation;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.network.api_5.common.request.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.CardRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.CountersRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.PositionAndTimeRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.TransactionRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.data.PIdataContainer;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.data.PIData;
import ru.fenvavo.mpos.service.transactions.dto.CardReversalDto;
import ru.fenvavo.mpos.service.transactions.dto.ReversalDto;

/**
 * Network request that performing core logic of the reversal operation.
 */
@JsonPath("json/ReversalRegister")
public class ReversalRequest extends BaseRequest {

    /**
     * Serialized as PIData; the card constructor overwrites the value set by the shared
     * constructor.
     */
    @Expose
    @SerializedName("PIData")
    PIdataContainer pIdataContainer;

    @Expose
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    @Expose
    private CountersRequestDataCollector countersRequestDataCollector;

    @Expose
    private TransactionRequestDataCollector transactionRequestDataCollector;

    @Expose
    private PositionAndTimeRequestDataCollector positionAndTimeRequestDataCollector;

    @Expose
    private CardRequestDataCollector cardRequestDataCollector;

    @Expose
    @SerializedName("Auto")
    private Boolean autoReversal;

    /**
     * Takes the deviceId inherited from BaseRequest rather than a DTO value; the rgid inside
     * PIData comes from the DTO instead.
     */
    @Expose
    @SerializedName("Rgid")
    private Integer mobileTerminalId;

    /**
     * Creates this request which contain reversal information.
     *
     * @param reversalDto contains information for reversal.
     */
    public ReversalRequest(ReversalDto reversalDto) {

        super();

        this.authorizationRequestDataCollector = new AuthorizationRequestDataCollector(reversalDto.getLogin(),
                reversalDto.getSession());
        // Holds the current transaction and operational day numbers of the reversal itself; the
        // third counter argument stays null.
        this.countersRequestDataCollector = new CountersRequestDataCollector(reversalDto.getTransactionNumber(),
                reversalDto.getOperationalDayNumber(), null);
        // The original transaction and operational day numbers identify the transaction being
        // reversed, while the current numbers go into the counters collector above. The currency
        // is sent as its three-digit code, so getTransactionCurrency must not return null here.
        this.transactionRequestDataCollector = new TransactionRequestDataCollector(
                Long.valueOf(reversalDto.getTransactionAmount()),
                null, null, reversalDto.getTransactionCurrency().getCurrency3DigitCode(),
                reversalDto.getOriginalTransactionNumber(),
                reversalDto.getOriginalOperationalDayNumber(), null,
                null, null, null);
        this.positionAndTimeRequestDataCollector = new PositionAndTimeRequestDataCollector(
                reversalDto.getTransactionPhoneTime(),
                null, reversalDto.getTransactionCoordinates(), reversalDto.getGmt());
        // Only the card method is set here; the card constructor does not rebuild this collector,
        // so its other fields stay null on both paths.
        this.cardRequestDataCollector = new CardRequestDataCollector(null, null, null, null,
                null, null, reversalDto.getCardMethod(), null);
        this.autoReversal = reversalDto.getAutoReversal();
        this.mobileTerminalId = deviceId;
        // An explicit PIData type on the DTO wins; without one, the type is derived from the money
        // interaction type through PIData.
        PIDataType piDataType = reversalDto.getPiDataType() != null ? reversalDto.getPiDataType() :
                new PIData(reversalDto.getTransactionMoneyInteractionType()).getPiDataType();
        this.pIdataContainer = new PIdataContainer(
                piDataType,
                new PIDataCardInformation.Builder()
                        .hostResponseCode(reversalDto.getHostResponseCode())
                        .terminalID(reversalDto.getTID())
                        .rgid(reversalDto.getMobileTerminalId())
                        .mac(reversalDto.getMac())
                        .ewk(reversalDto.getEwk())
                        .macDataContainer(reversalDto.getMacDataContainer())
                        .build(),
                null
        );
        // Set at the end of this constructor, so the card constructor, which delegates here, also
        // ends with the flag on.
        canContainWebsocketInteraction = true;
    }

    /**
     * Creates this request which contain card reversal information, including the card reader data.
     *
     * @param cardReversalDto contains information for card reversal.
     */
    public ReversalRequest(CardReversalDto cardReversalDto) {

        // The cast selects the ReversalDto constructor instead of this one, so every shared field
        // is filled before the PIData container is replaced below.
        this((ReversalDto) cardReversalDto);

        // This container fixes the type to CARD whatever the DTO's PIData type is, and its builder
        // omits the host response code and terminal ID that the shared constructor set. The track
        // length and fallback flag become strings only when present, so a missing value stays
        // null. getReaderType is read without a null check, so card reversals need a reader type.
        this.pIdataContainer = new PIdataContainer(
                PIDataType.CARD,
                new PIDataCardInformation.Builder()
                        .trackData(cardReversalDto.getTrackData())
                        .trackLen(cardReversalDto.getTrackLength() == null ?
                                null : cardReversalDto.getTrackLength().toString())
                        .ksn(cardReversalDto.getKeySerialNumber())
                        .tlv(cardReversalDto.getTlv())
                        .outcomeCvm(cardReversalDto.getOutcomeCvm())
                        .pinData(cardReversalDto.getPinBlock())
                        .pinToken(cardReversalDto.getPinToken())
                        .cardMethod(cardReversalDto.getCardMethod())
                        .fallback(cardReversalDto.getFallbackOperation() == null ?
                                null : cardReversalDto.getFallbackOperation().toString())
                        .rgid(cardReversalDto.getMobileTerminalId())
                        .discretionaryData(cardReversalDto.getDiscretionaryData())
                        .pinKsn(null)
                        .mac(cardReversalDto.getMac())
                        .ewk(cardReversalDto.getEwk())
                        .macDataContainer(cardReversalDto.getMacDataContainer())
                        .build(),
                new PIDataReaderInformation.Builder()
                        .setSN(cardReversalDto.getSerialNumber())
                        .setReaderNumber(cardReversalDto.getCardReaderNumber())
                        .setFWFersion(cardReversalDto.getFirmwareVersion())
                        .setRTP(cardReversalDto.getReaderType().getCode())
                        .build()
        );
    }

}
