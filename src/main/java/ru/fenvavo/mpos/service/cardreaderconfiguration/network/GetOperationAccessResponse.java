/*
 * Maps the JSON reply to the operation-access request, adding the phone IMEI, the granted
 * operation, reader data, MAC data and the BIN ranges per payment system to the session response
 * fields. The fields are filled only by deserialization, and any key absent from the reply leaves
 * its field null.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.BinRangePaymentSystem;
import ru.fenvavo.mpos.service.data.dynamic.objects.MacData;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;

public class GetOperationAccessResponse extends BaseSessionResponse {

    @Expose
    @SerializedName("PhoneIMEI")
    private String phoneIMEI;

    /**
     * Kept as the raw string from "Operation", while the request sends that key as an
     * OperationType.
     */
    @Expose
    @SerializedName("Operation")
    private String operationTypeAccess;

    @Expose
    @SerializedName("Reader")
    private Reader reader;

    @Expose
    @SerializedName("MacData")
    private MacData macData;

    @Expose
    @SerializedName("BinRanges")
    private List<BinRangePaymentSystem> paymentSystemBinRanges;

    public String getPhoneIMEI() {
        return phoneIMEI;
    }

    public String getOperationTypeAccess() {
        return operationTypeAccess;
    }

    public Reader getReader() {
        return reader;
    }

    public MacData getMacData() {
        return macData;
    }

    public List<BinRangePaymentSystem> getPaymentSystemBinRanges() {
        return paymentSystemBinRanges;
    }

}
