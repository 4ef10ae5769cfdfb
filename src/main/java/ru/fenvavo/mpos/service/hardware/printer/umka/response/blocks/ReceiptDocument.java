/*
 * Holds one receipt block that Gson parses from a printer response: a session id, a print flag,
 * nested receipt data and a result code. It has plain accessors and a one-line text dump for
 * logging.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReceiptDocument {

    @SerializedName("sessionId")
    @Expose
    private String sessionId;
    @SerializedName("print")
    @Expose
    private Integer print;
    @SerializedName("data")
    @Expose
    private ReceiptData data;
    /**
     * All fields are boxed and stay null when the JSON lacks the key, so check them before
     * unboxing.
     */
    @SerializedName("result")
    @Expose
    private Integer result;

    /**
     * The nested data goes on a new line after its label.
     */
    @Override
    public String toString() {
        // data may be absent, in which case it is shown as null.
        return ("sessionId: " + sessionId + ", print: " + print + ", receiptData: " + "\n" + data + ", result: " + result);
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public Integer getPrint() {
        return print;
    }

    public void setPrint(Integer print) {
        this.print = print;
    }

    public ReceiptData getData() {
        return data;
    }

    public void setData(ReceiptData data) {
        this.data = data;
    }

    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }
}
