/*
 * One entry of the server's Commands list, kept as the raw JSON strings and turned into typed
 * values only when read. The name, key type and key form are mapped to enums on every getter call,
 * while key, KCV, index and data are returned exactly as received.
 */
package ru.fenvavo.mpos.service.websockets.terminalInteraction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.commons.utils.RefactorUtils;
import ru.fenvavo.mpos.service.websockets.key.WebsocketMasterKeyFormModel;
import ru.fenvavo.mpos.service.websockets.key.WebsocketTerminalKeyTypeModel;

public class WebsocketCommand {

    @SerializedName("Name")
    @Expose
    private String commandName;

    @SerializedName("Key")
    @Expose
    private String key;

    @SerializedName("Type")
    @Expose
    private String keyType;

    @SerializedName("KCV")
    @Expose
    private String keyKcv;

    @SerializedName("Form")
    @Expose
    private String keyForm;

    @SerializedName("Index")
    @Expose
    private String keyIndex;

    @SerializedName("Data")
    @Expose
    private String data;

    public WebsocketTerminalKeyTypeModel getKeyType() {
        return WebsocketTerminalKeyTypeModel.getByCode(keyType);
    }

    public String getKey() {
        return key;
    }

    public WebsocketMasterKeyFormModel getKeyForm() {
        // Form resolution uses the null-default lookup rather than a fallback constant, so callers
        // should be ready for a null form.
        return RefactorUtils.getEnumByCodeWithNullDefault(WebsocketMasterKeyFormModel.class, keyForm);
    }

    public String getKeyIndex() {
        return keyIndex;
    }

    public String getKeyKcv() {
        return keyKcv;
    }

    public String getData() {
        return data;
    }

    /**
     * Resolved through getByName, which passes UNKNOWN as the default for a name that matches no
     * constant.
     */
    public WebsocketCommandName getCommandName() {
        return WebsocketCommandName.getByName(commandName);
    }
}
