/*
 * Result of a LoadKey command, echoing back the loaded key's type and form as wire codes under
 * "Type" and "Form".
 */
package ru.fenvavo.mpos.service.websockets.terminalInteraction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.websockets.key.WebsocketMasterKeyFormModel;
import ru.fenvavo.mpos.service.websockets.key.WebsocketTerminalKeyTypeModel;

public class WebsocketLoadKeyWebsocketCommandResult extends WebsocketCommandResult {

    @SerializedName("Type")
    @Expose
    private final String keyType;

    @SerializedName("Form")
    @Expose
    private final String keyForm;

    /**
     * Both enums are reduced to their codes right here, so a null keyType or keyForm throws a
     * NullPointerException during construction.
     */
    public WebsocketLoadKeyWebsocketCommandResult(WebsocketCommandName name, WebsocketTerminalKeyTypeModel keyType, WebsocketMasterKeyFormModel keyForm) {
        super(name);
        this.keyType = keyType.getCode();
        this.keyForm = keyForm.getCode();
    }
}
