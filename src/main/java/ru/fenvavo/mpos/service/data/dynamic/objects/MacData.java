/*
 * Holds the two values that go with a MAC, which Gson reads and writes under InvoiceNumber and
 * ExternalID.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Data the reader signs an operation with (MAC): the invoice number and the host's external id.
 */
public class MacData implements Serializable {
    @Expose
    @SerializedName("InvoiceNumber")
    private String invoiceNumber;
    @Expose
    @SerializedName("ExternalID")
    private String externalID;

    /**
     * Leaves both fields null; Gson can create instances through this constructor and then fill
     * the fields.
     */
    public MacData() {
    }

    public MacData(String invoiceNumber, String externalID) {
        this.invoiceNumber = invoiceNumber;
        this.externalID = externalID;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getExternalID() {
        return externalID;
    }

    /**
     * Prints both values, with a null shown as the text null.
     */
    @Override
    public String toString() {
        return "MacData{invoiceNumber='" + invoiceNumber + "', externalID='" + externalID + "'}";
    }
}
