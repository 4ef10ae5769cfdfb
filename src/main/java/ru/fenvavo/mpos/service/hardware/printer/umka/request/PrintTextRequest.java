/*
 * Body for the printtext endpoint: the same document wrapper as PrintReceiptRequest plus protocol
 * and version fields. The fields are written only through setters and read by Gson when the body
 * is serialized.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrintTextRequest {

    @Expose
    @SerializedName("document")
    private Document document;
    @Expose
    @SerializedName("protocol")
    private Integer protocol;
    @Expose
    @SerializedName("version")
    private String version;

    public void setDocument(Document document) {
        this.document = document;
    }

    public void setProtocol(Integer protocol) {
        this.protocol = protocol;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
