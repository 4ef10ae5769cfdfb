/*
 * Builds the JSON body of a refund registration from a CardRefundRegisterDto, all inside the
 * constructor. It reads the DTO's values into separate collector objects for authorization,
 * counters, the transaction, and position and time, plus a terminal id and a PIData block.
 * Subclasses inherit this body; pIdataContainer is the only field they can reach directly. The
 * terminal id is written under the key "Rgid" and the reader block under "PIData".
 */
package ru.fenvavo.mpos.service.transactions.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataCardInformation;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataReaderInformation;
import ru.fenvavo.mpos.service.network.api_5.common.request.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.CountersRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.PositionAndTimeRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.TransactionRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.data.PIdataContainer;
import ru.fenvavo.mpos.service.transactions.data.PIData;
import ru.fenvavo.mpos.service.transactions.dto.CardRefundRegisterDto;

public abstract class AbstractRefundRegisterRequest extends BaseRequest
{
    @Expose
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;
    @Expose
    private CountersRequestDataCollector countersRequestDataCollector;
    @Expose
    private TransactionRequestDataCollector transactionRequestDataCollector;
    @Expose
    private PositionAndTimeRequestDataCollector positionAndTimeRequestDataCollector;
    @Expose
    @SerializedName("Rgid")
    private Integer mobileTerminalId;
    @Expose
    @SerializedName("PIData")
    protected PIdataContainer pIdataContainer;

    /**
     * Every DTO getter is read here, so a null DTO or a null transaction currency fails at
     * construction rather than at send time.
     */
    public AbstractRefundRegisterRequest(final CardRefundRegisterDto refundRegisterDto)
    {
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(refundRegisterDto.getLogin(), refundRegisterDto.getSession());
        countersRequestDataCollector = new CountersRequestDataCollector(refundRegisterDto.getTransactionNumber(),
                refundRegisterDto.getOperationalDayNumber(), null);
        // The refund points at the transaction it reverses through the original transaction number
        // and operational day; the other slots are sent as null.
        transactionRequestDataCollector = new TransactionRequestDataCollector(Long.valueOf(refundRegisterDto.getTransactionAmount()),
                null, null, refundRegisterDto.getTransactionCurrency().getCurrency3DigitCode(),
                refundRegisterDto.getOriginalTransactionNumber(), refundRegisterDto.getOriginalOperationalDayNumber(),
                null, null, null, null);
        positionAndTimeRequestDataCollector = new PositionAndTimeRequestDataCollector(refundRegisterDto.getTransactionPhoneTime(),
                null, refundRegisterDto.getTransactionCoordinates(), refundRegisterDto.getGmt());
        mobileTerminalId = refundRegisterDto.getMobileTerminalId();
        // No card information is sent. The block carries only the PI data type derived from the
        // money type and reader data: reader number, RTP from the terminal type, and SN from the
        // serial number. The cast types the null for the constructor call.
        pIdataContainer = new PIdataContainer(new PIData(refundRegisterDto.getTransactionMoneyType()).getPiDataType(),
                        (PIDataCardInformation) null, new PIDataReaderInformation.Builder().setReaderNumber(refundRegisterDto.getCardReaderNumber())
                        .setRTP(refundRegisterDto.getTerminalType()).setSN(refundRegisterDto.getTerminalSerialNumber()).build());
    }
}
