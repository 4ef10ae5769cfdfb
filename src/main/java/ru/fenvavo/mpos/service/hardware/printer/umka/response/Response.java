/*
 * General reply model that every UmkaNetworkService method emits and every success callback
 * receives. It can hold a cashbox status block, a document block, a protocol number and a version,
 * and any of these stays null when the reply omits it. toString joins all four into one text.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks.CashboxStatus;
import ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks.Document;

public class Response {

    @Expose
    @SerializedName("cashboxStatus")
    private CashboxStatus cashboxStatus;
    @Expose
    @SerializedName("document")
    private Document document;
    @Expose
    @SerializedName("protocol")
    private Integer protocol;
    @Expose
    @SerializedName("version")
    private String version;

    @Override
    public String toString() {
        // Missing blocks are turned into null before concatenation, so toString never calls a
        // method on a null block; the document part starts on a new line.
        String cashboxStatusStr = cashboxStatus != null ? cashboxStatus.toString() : null;
        String documentStr = document != null ? document.toString() : null;

        return "cashboxStatus: " + cashboxStatusStr + ", document: " + "\n" + documentStr +
               ", " + "protocol: " + protocol + ", version: " + version;
    }

    public void setCashboxStatus(CashboxStatus cashboxStatus) {
        this.cashboxStatus = cashboxStatus;
    }

    public void setDocument(Document document) {
        this.document = document;
    }

    public void setProtocol(Integer protocol) {
        this.protocol = protocol;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public CashboxStatus getCashboxStatus() {
        return cashboxStatus;
    }

    public Document getDocument() {
        return document;
    }

    public Integer getProtocol() {
        return protocol;
    }

    public String getVersion() {
        return version;
    }
}
