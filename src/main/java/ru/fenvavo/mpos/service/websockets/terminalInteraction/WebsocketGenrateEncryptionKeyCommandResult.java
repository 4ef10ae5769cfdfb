/*
 * Result of a GenerateEncryptionKey command: the base command name plus the generated key,
 * serialised under "Key" as the hex string the caller supplies.
 */
package ru.fenvavo.mpos.service.websockets.terminalInteraction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WebsocketGenrateEncryptionKeyCommandResult extends WebsocketCommandResult {

    @SerializedName("Key")
    @Expose
    private final String encryptionKeyHex;

    public WebsocketGenrateEncryptionKeyCommandResult(WebsocketCommandName name, String encryptionKeyHex) {
        super(name);
        this.encryptionKeyHex = encryptionKeyHex;
    }
}
