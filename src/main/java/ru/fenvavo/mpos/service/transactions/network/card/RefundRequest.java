/*
 * Builds the request body for registering a card refund from a CardRefundDto. It fills the same
 * kinds of collectors as a card payment, but the transaction collector carries the original
 * transaction number and operational day in place of key and tax data. It adds two top-level
 * fields, "Rgid" and "CodeVal". A PIdataContainer with card and reader information is written
 * under "PIData".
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
import ru.fenvavo.mpos.service.transactions.dto.CardRefundDto;

@JsonPath("json/RefundRegister")
public class RefundRequest extends BaseRequest {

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
     * Top-level "Rgid", copied from the DTO's mobile terminal id; the same value is also passed to
     * the card-information block as rgid.
     */
    @Expose
    @SerializedName("Rgid")
    private Integer mobileTerminalId;
    /**
     * Top-level "CodeVal"; it holds the same currency code that is also given to the transaction
     * collector.
     */
    @Expose
    @SerializedName("CodeVal")
    private String codeVal;
    @Expose
    @SerializedName("PIData")
    protected PIdataContainer pIdataContainer;

    public RefundRequest(CardRefundDto data) {
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(
                data.getLogin(),
                data.getSession()
        );
        countersRequestDataCollector = new CountersRequestDataCollector(
                data.getTransactionNumber(),
                data.getOperationalDayNumber(),
                data.getLastSuccessfulTransactionNumber()
        );
        // The original transaction number and operational day tie this refund to an earlier
        // transaction. The fallback slot and the last four slots (key serial number, PIN KSN,
        // accounting subject, tax rate on the payment path) are null here.
        transactionRequestDataCollector = new TransactionRequestDataCollector(
                Long.valueOf(data.getTransactionAmount()),
                data.getTransactionMoneyType(),
                null,
                data.getCurrencyCode(),
                data.getOriginalTransactionNumber(),
                data.getOriginalOperationalDayNumber(),
                null,
                null,
                null,
                null
        );
        // The same card fields as the card payment path, with the first argument again null.
        cardRequestDataCollector = new CardRequestDataCollector(
                null,
                data.getTrackData(),
                data.getTrackLength(),
                data.getTlv(),
                data.getKeySerialNumber(),
                data.getPinBlock(),
                data.getCardMethod(),
                data.getPinKsn()
        );
        // Only the reader number is set; unlike the payment path, the firmware version goes only
        // into the PIData reader block.
        cardReaderRequestDataCollector = new CardReaderRequestDataCollector(
                data.getCardReaderNumber(),
                null,
                null,
                null,
                null,
                null,
                null
        );
        positionAndTimeRequestDataCollector = new PositionAndTimeRequestDataCollector(
                data.getTransactionPhoneTime(),
                null,
                data.getTransactionCoordinates(),
                data.getGmt()
        );
        mobileTerminalId = data.getMobileTerminalId();
        codeVal = data.getCurrencyCode();
        // Unlike the payment path, this card block carries rgid and no terminal ID, RRN, host code
        // or vendor data, and the reader block has no TID array. getFallbackOperation() and
        // getReaderType() are dereferenced without a check, so either being null throws a
        // NullPointerException.
        pIdataContainer = new PIdataContainer(
                new PIData(data.getTransactionMoneyType()).getPiDataType(),
                new PIDataCardInformation.Builder()
                        .trackData(data.getTrackData())
                        .trackLen(data.getTrackLength() != null ? data.getTrackLength().toString() : null)
                        .ksn(data.getKeySerialNumber())
                        .tlv(data.getTlv())
                        .outcomeCvm(data.getOutcomeCvm())
                        .pinData(data.getPinBlock())
                        .pinToken(data.getPinToken())
                        .pinEntry(data.isPinEntry())
                        .cardMethod(data.getCardMethod())
                        .fallback(data.getFallbackOperation().toString())
                        .rgid(data.getMobileTerminalId())
                        .discretionaryData(data.getDiscretionaryData())
                        .pinKsn(data.getPinKsn())
                        .macDataContainer(data.getMacDataContainer())
                        .mac(data.getMac())
                        .ewk(data.getEwk())
                        .build(),
                new PIDataReaderInformation.Builder()
                        .setSN(data.getSerialNumber())
                        .setReaderNumber(data.getCardReaderNumber())
                        .setFWFersion(data.getFirmwareVersion())
                        .setRTP(data.getReaderType().getCode())
                        .build()
        );
        // Set last, after every field is built, just as in the card payment constructor.
        canContainWebsocketInteraction = true;
    }
}
