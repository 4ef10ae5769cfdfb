/*
 * Builds the request body for registering a payment, from either a card-payment DTO or a
 * cash-payment DTO. Each constructor copies DTO values into collector objects, one per group of
 * fields (authorization, counters, transaction, card, card reader, position and time, order), plus
 * a PIdataContainer written under the JSON key "PIData". Every field is marked with Gson's
 * @Expose. The card path fills the card collector and a card-information block. The cash path
 * leaves the card collector null and may attach an Alipay code and an email instead.
 */
package ru.fenvavo.mpos.service.transactions.network.card;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataAlipayCode;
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
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.data.PIData;
import ru.fenvavo.mpos.service.transactions.dto.CardPaymentRegisterDto;
import ru.fenvavo.mpos.service.transactions.dto.CashPaymentRegisterDto;
import ru.fenvavo.mpos.service.transactions.network.order.OrderDataCollector;

@JsonPath("json/PaymentRegister")
public class PaymentRegisterRequest extends BaseRequest {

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
     * Serialized under "PIData"; it is protected, unlike the other collectors, so subclasses can
     * reach it. It repeats much of the card and reader data already held by the collectors in a
     * separate nested block.
     */
    @Expose
    @SerializedName("PIData")
    protected PIdataContainer pIdataContainer;
    @Expose
    private OrderDataCollector orderDataCollector;

    /**
     * Card payment: every collector is filled from the same DTO, so values such as the key serial
     * number, PIN KSN and track data show up both in the collectors and in the PIData block built
     * at the end.
     */
    public PaymentRegisterRequest(CardPaymentRegisterDto data) {
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(
                data.getLogin(),
                data.getSession()
        );
        // The third counter is the last successful transaction number, which only the card path
        // supplies; the cash path passes null here.
        countersRequestDataCollector = new CountersRequestDataCollector(
                data.getTransactionNumber(),
                data.getOperationalDayNumber(),
                data.getLastSuccessfulTransactionNumber()
        );
        // Long.valueOf boxes or parses the DTO amount into a Long. The two nulls take the
        // positions that RefundRequest fills with the original transaction number and operational
        // day, which a payment has none of.
        transactionRequestDataCollector = new TransactionRequestDataCollector(
                Long.valueOf(data.getTransactionAmount()),
                data.getTransactionMoneyType(),
                data.getFallbackOperation(),
                data.getCurrencyCode(),
                null,
                null,
                data.getKeySerialNumber(),
                data.getPinKsn(),
                data.getAccountingSubject(),
                data.getTaxRate()
        );
        // The first argument is always null on this path; the key serial number and PIN KSN are
        // passed again here after also going into the transaction collector.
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
        // Only the reader number and firmware version are set; the other slots stay null.
        cardReaderRequestDataCollector = new CardReaderRequestDataCollector(
                data.getCardReaderNumber(),
                null,
                null,
                null,
                null,
                data.getFirmwareVersion(),
                null
        );
        positionAndTimeRequestDataCollector = new PositionAndTimeRequestDataCollector(
                data.getTransactionPhoneTime(),
                null,
                data.getTransactionCoordinates(),
                data.getGmt()
        );
        // Built after the collectors, but it reads only the DTO, so the order has no effect on its
        // content.
        pIdataContainer = createPiDataContainer(data);
        orderDataCollector = new OrderDataCollector(data.getGoodsData());
        // Set only by the card constructor; the cash constructor leaves this flag at the value
        // BaseRequest gives it.
        canContainWebsocketInteraction = true;
    }

    private PIdataContainer createPiDataContainer(CardPaymentRegisterDto data) {
        // The PI data type comes from the transaction money type through PIData. Track length is
        // turned into a String only when present, so 37 becomes "37" and null stays null.
        // getFallbackOperation() and getReaderType() are dereferenced without a check, so a DTO
        // with either one null throws a NullPointerException while the request is being built.
        return new PIdataContainer(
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
                        .discretionaryData(data.getDiscretionaryData())
                        .pinKsn(data.getPinKsn())
                        .terminalID(data.getTerminalId())
                        .rrn(data.getRrn())
                        .hostResponseCode(data.getHostCode())
                        .mac(data.getMac())
                        .macDataContainer(data.getMacDataContainer())
                        .setVendorData(data.getVendorData())
                        .ewk(data.getEwk())
                        .build(),
                new PIDataReaderInformation.Builder()
                        .setSN(data.getSerialNumber())
                        .setReaderNumber(data.getCardReaderNumber())
                        .setFWFersion(data.getFirmwareVersion())
                        .setRTP(data.getReaderType().getCode())
                        .tidArray(data.getTidArray())
                        .build()
        );
    }

    /**
     * Cash payment: cardRequestDataCollector is never assigned and stays null, because no card is
     * read on this path.
     */
    public PaymentRegisterRequest(CashPaymentRegisterDto data) {
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(
                data.getLogin(),
                data.getSession()
        );
        // Null in the last slot because the cash DTO supplies no last successful transaction
        // number.
        countersRequestDataCollector = new CountersRequestDataCollector(
                data.getTransactionNumber(),
                data.getOperationalDayNumber(),
                null
        );
        // The currency is taken as the 3-digit code of the DTO's currency object, not as a ready
        // code string as on the card path, and the fallback slot is null.
        transactionRequestDataCollector = new TransactionRequestDataCollector(
                Long.valueOf(data.getTransactionAmount()),
                data.getTransactionMoneyType(),
                null,
                data.getTransactionCurrency().getCurrency3DigitCode(),
                null,
                null,
                data.getKsn(),
                data.getPinKsn(),
                data.getAccountingSubject(),
                data.getTaxRate()
        );
        // The terminal number and serial number fill the slots that the card path fills from the
        // card reader, in the first and fourth positions.
        cardReaderRequestDataCollector = new CardReaderRequestDataCollector(
                data.getTerminalNumber(),
                null,
                null,
                data.getTerminalSerialNumber(),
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

        // An Alipay code is built only when the money type is ALIPAY and an identity code type is
        // present; any other money type, or a missing code type, passes null in its place in the
        // container.
        PIDataAlipayCode alipayCode = data.getTransactionMoneyType() == TransactionMoneyType.ALIPAY
                && data.getIdentityCodeType() != null
                ? new PIDataAlipayCode.Builder()
                    .setCode(data.getIdentityCodeType().getCode())
                    .setType(data.getIdentityCodeType().getType().getCode())
                    .build()
                : null;
        (pIdataContainer = new PIdataContainer(
                new PIData(data.getTransactionMoneyType()).getPiDataType(),
                alipayCode,
                new PIDataReaderInformation.Builder()
                        .setSN(data.getTerminalSerialNumber())
                        .setReaderNumber(data.getTerminalNumber())
                        .setRTP(data.getTerminalType())
                        .build()
        )).setEmail(data.getEmail());
        // The assignment is wrapped in parentheses so setEmail runs on the container just stored
        // in the field.
        orderDataCollector = new OrderDataCollector(data.getGoodsData());
    }
}
