/*
 * Gson model for a text-print reply with document, protocol and version fields, each with a getter
 * and setter.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.hardware.printer.umka.request.Document;

public class PrintTextResponse {

    /**
     * Unlike the other response models, this field uses the request-side Document, so Gson fills
     * its sessionId, print, data and result fields from the reply.
     */
    @Expose
    @SerializedName("document")
    private Document document;
    @Expose
    @SerializedName("protocol")
    private Integer protocol;
    @Expose
    @SerializedName("version")
    private String version;

    public Document getDocument() {
        return document;
    }

    public void setDocument(Document document) {
        this.document = document;
    }

    public Integer getProtocol() {
        return protocol;
    }

    public void setProtocol(Integer protocol) {
        this.protocol = protocol;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
