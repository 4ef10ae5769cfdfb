/*
 * Builds the body of the operation-access request sent to the json/GetOperationAccess path from a
 * login, a session and a GetOperationAccessDto. The constructor copies the operation type straight
 * across and wraps the login and session in an authorization collector. It packs the reader type,
 * serial number, key and firmware version into the "Reader" block, and adds MacData only when the
 * dto carries it.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.cardreaderconfiguration.dto.GetOperationAccessDto;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;
import ru.fenvavo.mpos.service.network.api_5.common.request.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.CardReaderTransactionInformationCollector;
import ru.fenvavo.mpos.service.network.request.collectors.MacDataCollector;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;

@JsonPath("json/GetOperationAccess")
public class GetOperationAccessRequest extends BaseRequest {

    @Expose
    @SerializedName("Operation")
    private OperationType operationType;

    @Expose
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    @Expose
    @SerializedName("Reader")
    private CardReaderTransactionInformationCollector cardReaderTransactionInformationCollector;

    @Expose
    @SerializedName("MacData")
    private MacDataCollector macDataCollector;

    public GetOperationAccessRequest(String login,
                                     String session,
                                     GetOperationAccessDto dto) {
        operationType = dto.getOperationType();
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(login, session);
        // The collector takes reader type, serial number, key and firmware version in that order,
        // which differs from the dto's field order.
        cardReaderTransactionInformationCollector = new CardReaderTransactionInformationCollector(dto.getCardReaderType(),
                dto.getSerialNumber(),
                dto.getKey(),
                dto.getFirmwareVersion());
        // Without MAC data the field stays null, so the "MacData" block is left out when nulls are
        // skipped, as Gson does by default.
        if (dto.getMacData() != null) {
            macDataCollector = new MacDataCollector(dto.getMacData().getInvoiceNumber(),
                    dto.getMacData().getExternalID());
        }
    }

}
