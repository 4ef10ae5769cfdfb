/*
 * The protected messageId lets subclasses set the id that Gson writes under the Id key.
 */
package ru.fenvavo.mpos.service.websockets.mac;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WebsocketRequest {

    @Expose
    @SerializedName("Id")
    protected String messageId;

}
