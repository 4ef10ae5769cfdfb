/*
 * Gson model for a receipt reply holding only the document block, typed as ReceiptDocument rather
 * than the general blocks Document used elsewhere.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks.ReceiptDocument;

public class PrintReceiptResponse {

    @Expose
    @SerializedName("document")
    private ReceiptDocument document;

    public ReceiptDocument getDocument() {
        return document;
    }

    public void setDocument(ReceiptDocument document) {
        this.document = document;
    }
}
