package ru.fenvavo.mpos.service.network.request.collectors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.Mappable;

/**
 * Identifies the MAC data of an operation: its invoice number and external id.
 */
public class MacDataCollector implements Mappable {

    @Expose
    @SerializedName("InvoiceNumber")
    protected String invoiceNumber;

    @Expose
    @SerializedName("ExternalID")
    protected String externalId;

    public MacDataCollector(String invoiceNumber, String externalId) {
        this.invoiceNumber = invoiceNumber;
        this.externalId = externalId;
    }
}
