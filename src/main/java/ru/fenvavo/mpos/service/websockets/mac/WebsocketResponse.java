/*
 * Gson fills the message id from the JSON Id key; there is no setter, only a getter.
 */
package ru.fenvavo.mpos.service.websockets.mac;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WebsocketResponse {

    @Expose
    @SerializedName("Id")
    private String messageId;

    public String getMessageId() {
        return messageId;
    }
}
