/*
 * Result of a GenerateMac command: the base command name plus the computed MAC, serialised under
 * "MAC" as the hex string passed in.
 */
package ru.fenvavo.mpos.service.websockets.terminalInteraction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WebsocketMacCommandResult extends WebsocketCommandResult {

    @SerializedName("MAC")
    @Expose
    private final String macHex;

    public WebsocketMacCommandResult(WebsocketCommandName name, String macHex) {
        super(name);
        this.macHex = macHex;
    }
}
