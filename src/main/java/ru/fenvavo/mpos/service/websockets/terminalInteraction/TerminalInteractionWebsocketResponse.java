/*
 * Incoming websocket message that Gson fills from JSON, carrying the "Commands" list the terminal
 * is asked to run and a "Reader" object. It has only getters, so its content comes solely from
 * parsing, and either field stays null when the JSON lacks it.
 */
package ru.fenvavo.mpos.service.websockets.terminalInteraction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.fenvavo.mpos.service.websockets.mac.ReaderWebsocket;
import ru.fenvavo.mpos.service.websockets.mac.WebsocketResponse;

public class TerminalInteractionWebsocketResponse extends WebsocketResponse {

    @Expose
    @SerializedName("Commands")
    private List<WebsocketCommand> commands;

    @Expose
    @SerializedName("Reader")
    private ReaderWebsocket reader;

    public ReaderWebsocket getReader() {
        return reader;
    }

    public List<WebsocketCommand> getCommands() {
        return commands;
    }
}
