/*
 * Builds the GetOperationDetails request for one transaction from a GetTransactionDetailsDto. The
 * constructor puts login and session into an authorization collector, and the phone time with the
 * current GMT offset into a position-and-time collector. It copies the transaction number and
 * operational day number into Gson-exposed fields. The mobile terminal id is added only when it is
 * positive.
 */
package ru.fenvavo.mpos.service.transactions.network.details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.api_5.common.request.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.PositionAndTimeRequestDataCollector;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.network.utils.TimeDataProvider;
import ru.fenvavo.mpos.service.transactions.dto.GetTransactionDetailsDto;

/**
 * Запрос на получение детальной информации о транзакции
 */
@JsonPath(value = "json/GetOperationDetails")
public class GetTransactionDetailsRequest extends BaseRequest {
    private static final String TRANSACTION_DETAILS_MSG_TYPE = "TransactionDetails";

    @Expose
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    @Expose
    private PositionAndTimeRequestDataCollector positionAndTimeRequestDataCollector;

    @SerializedName("TransNum")
    @Expose
    private int transNum;

    @SerializedName("OperDayNum")
    @Expose
    private int operDayNum;

    /**
     * This field is boxed so that it can stay null. Under Gson's default settings a null field is
     * left out, so Rgid is then absent from the JSON.
     */
    @SerializedName("Rgid")
    @Expose
    private Integer mobileTerminalId;

    /**
     * Конструктор запроса на получение детальной информации о транзакции
     */
    public GetTransactionDetailsRequest(GetTransactionDetailsDto getTransactionDetailsDto) {
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(
                getTransactionDetailsDto.getLogin(),
                getTransactionDetailsDto.getSession()
        );
        // The second and third arguments are null, so only the phone time and the GMT offset are
        // supplied.
        positionAndTimeRequestDataCollector = new PositionAndTimeRequestDataCollector(
                getTransactionDetailsDto.getTransactionPhoneTime(),
                null,
                null,
                TimeDataProvider.getGmtOffset()
        );

        transNum = getTransactionDetailsDto.getTransactionNumber();
        operDayNum = getTransactionDetailsDto.getOperationalDayNumber();
        // The id must be strictly positive. For example, 0 or -1 leaves mobileTerminalId null and
        // Rgid unset, while 42 is sent as 42.
        if (getTransactionDetailsDto.getMobileTerminalId() > 0) {
            mobileTerminalId = getTransactionDetailsDto.getMobileTerminalId();
        }
    }
}
