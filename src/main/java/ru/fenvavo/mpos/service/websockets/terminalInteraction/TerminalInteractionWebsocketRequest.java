/*
 * Builds the outgoing websocket message that reports back to the server after terminal commands
 * run, carrying either a list of per-command results or an error, always tagged with the device
 * identifier. Both public constructors first delegate to the private one, which sets the message
 * id and device id, then fill one payload field and leave the other null.
 */
package ru.fenvavo.mpos.service.websockets.terminalInteraction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.fenvavo.mpos.service.network.DeviceIdHolder;
import ru.fenvavo.mpos.service.websockets.mac.WebsocketError;
import ru.fenvavo.mpos.service.websockets.mac.WebsocketRequest;

public class TerminalInteractionWebsocketRequest extends WebsocketRequest {

    @SerializedName("Device")
    @Expose
    private final String deviceId;

    @SerializedName("CommandsResult")
    @Expose
    private List<WebsocketCommandResult> commandsResultList;

    @SerializedName("Error")
    @Expose
    private WebsocketError error;

    private TerminalInteractionWebsocketRequest(String MessageId) {
        this.messageId = MessageId;
        // Concatenating with an empty string turns the device id into a String whatever its type;
        // a null reference would become the text "null".
        deviceId = "" + DeviceIdHolder.getInstance().getDeviceId();
    }

    public TerminalInteractionWebsocketRequest(String messageId, List<WebsocketCommandResult> commandResultList) {
        this(messageId);
        this.commandsResultList = commandResultList;
    }

    public TerminalInteractionWebsocketRequest(String messageId, String errorCode, String errorMessage) {
        this(messageId);
        this.error = new WebsocketError(errorCode, errorMessage);
    }
}
