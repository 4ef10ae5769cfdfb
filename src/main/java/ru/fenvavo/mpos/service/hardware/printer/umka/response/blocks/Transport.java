/*
 * Models a transport status block that Gson parses from a printer response. It holds whether a
 * document is being read, the number and time of the first document, a count of offline documents
 * and a state code. It has only accessors and a toString that joins all five fields for logging.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Transport {

    /**
     * Each field is boxed and stays null when its key is absent from the JSON.
     */
    @SerializedName("docIsReading")
    @Expose
    private Boolean docIsReading;
    /**
     * Typed as Object, so Gson gives whatever JSON value arrives a generic type: a String for a
     * string, a Double for a number, a map for an object, or null. Callers must check the runtime
     * type before use.
     */
    @SerializedName("firstDocDt")
    @Expose
    private Object firstDocDt;
    @SerializedName("firstDocNumber")
    @Expose
    private Integer firstDocNumber;
    @SerializedName("offlineDocsCount")
    @Expose
    private Integer offlineDocsCount;
    @SerializedName("state")
    @Expose
    private Integer state;

    public Boolean getDocIsReading() {
        return docIsReading;
    }

    public void setDocIsReading(Boolean docIsReading) {
        this.docIsReading = docIsReading;
    }

    public Object getFirstDocDt() {
        return firstDocDt;
    }

    public void setFirstDocDt(Object firstDocDt) {
        this.firstDocDt = firstDocDt;
    }

    public Integer getFirstDocNumber() {
        return firstDocNumber;
    }

    public void setFirstDocNumber(Integer firstDocNumber) {
        this.firstDocNumber = firstDocNumber;
    }

    public Integer getOfflineDocsCount() {
        return offlineDocsCount;
    }

    public void setOfflineDocsCount(Integer offlineDocsCount) {
        this.offlineDocsCount = offlineDocsCount;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return ("docIsReading: " + docIsReading + ", firstDocDt: " + firstDocDt + ", firstDocNumber: " + firstDocNumber + ", offlineDocsCount: " +
            offlineDocsCount + ", state: " + state);
    }
}
