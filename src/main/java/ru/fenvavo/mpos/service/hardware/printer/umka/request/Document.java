/*
 * Request document carrying a session id, a print flag, the data block and a result code. Setters
 * fill it before it is placed inside PrintReceiptRequest or PrintTextRequest.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Document {

    /**
     * Public length constant for session ids; setSessionId does not check values against it.
     */
    public final static int SESSION_ID_LENGTH = 30;

    @Expose
    @SerializedName("sessionId")
    private String sessionId;
    @Expose
    @SerializedName("print")
    private Integer print;
    @Expose
    @SerializedName("data")
    private Data data;
    @Expose
    @SerializedName("result")
    private Integer result;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setPrint(Integer print) {
        this.print = print;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Checks for a null data block so toString works on partly filled documents.
        String dataString = data != null ? data.toString() : null;
        return "sessionId: " + sessionId + ", print: " + print + ", data: " + dataString + ", result: " + result;
    }
}
