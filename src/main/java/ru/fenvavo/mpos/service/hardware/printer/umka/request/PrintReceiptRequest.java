/*
 * Wraps one Document under the document key, forming the JSON body posted for receipts,
 * corrections and cycle open or close.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrintReceiptRequest {

    @Expose
    @SerializedName("document")
    private Document document;

    public void setDocument(Document document) {
        this.document = document;
    }
}
