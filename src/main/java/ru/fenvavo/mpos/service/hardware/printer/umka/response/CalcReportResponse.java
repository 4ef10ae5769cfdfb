/*
 * Gson model for a reply holding a document block, a protocol number and a version string, each
 * with a getter and setter.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks.Document;

public class CalcReportResponse {

    /**
     * Typed as the response-side blocks Document, not the request Document that shares the simple
     * name.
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
