/*
 * Base entry of the request's CommandsResult list, recording which command ran by writing its wire
 * name under "Name"; subclasses add command-specific output.
 */
package ru.fenvavo.mpos.service.websockets.terminalInteraction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WebsocketCommandResult {

    @SerializedName("Name")
    @Expose
    private final String commandName;

    public WebsocketCommandResult(WebsocketCommandName name) {
        this.commandName = name.getCode();
    }
}
