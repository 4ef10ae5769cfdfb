/*
 * Holds the document block of a cash register's JSON answer as Gson fills it from the keys named
 * in @SerializedName. @Expose matters only when the Gson instance is built to exclude fields
 * without it. Every field is a boxed number or an object, so a key missing from the answer stays
 * null rather than zero.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The document block of a cash register answer: the result code (0 is success), the message
 * describing a failure and the document's data with its fiscal properties.
 */
public class Document {

    @SerializedName("sessionId")
    @Expose
    private String sessionId;
    @SerializedName("print")
    @Expose
    private Integer print;
    @SerializedName("result")
    @Expose
    private Integer result;
    @SerializedName("message")
    @Expose
    private Message message;
    @SerializedName("data")
    @Expose
    private Data data;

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

    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Only the message's result description is shown, and a null message or data prints as
        // "null". Data goes on its own line through its own toString.
        return "sessionId: " + sessionId + ", print: " + print + ", result: " + result
                + ", message: " + (message != null ? message.getResultDescription() : null)
                + "\n" + data;
    }
}
