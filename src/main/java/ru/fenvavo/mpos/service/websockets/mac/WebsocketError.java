/*
 * Values are fixed by the constructor and there are no getters, so the object only serves to be
 * written by Gson under the keys Code and Description.
 */
package ru.fenvavo.mpos.service.websockets.mac;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * @description JSON Model of websocket error frame
 */
public class WebsocketError {

    @Expose
    @SerializedName("Code")
    private String code;

    @Expose
    @SerializedName("Description")
    private String description;

    public WebsocketError(final String code, final String description) {
        this.code = code;
        this.description = description;
    }
}
