/*
 * Describes one key returned in the "Keys" list of a LoadTerminalKeysResponse: its type, value,
 * check value, form and index. There is no constructor or setter, so the fields are filled only by
 * deserializing the reply, and any key missing from the JSON leaves its field null.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.hardware.network.external.MasterKeyFormModel;
import ru.fenvavo.mpos.service.hardware.network.external.TerminalKeyTypeModel;

public class TerminalKeyResponseModel {

    @Expose
    @SerializedName("Type")
    private TerminalKeyTypeModel terminalKeyType;

    @Expose
    @SerializedName("Value")
    private String terminalKeyValue;

    @Expose
    @SerializedName("KCV")
    private String terminalKeyCheckValue;

    @Expose
    @SerializedName("Form")
    private MasterKeyFormModel masterKeyForm;

    /**
     * The index is kept as a string, exactly as received, and is not parsed here.
     */
    @Expose
    @SerializedName("Index")
    private String index;

    public TerminalKeyTypeModel getTerminalKeyType() {
        return terminalKeyType;
    }

    public String getTerminalKeyValue() {
        return terminalKeyValue;
    }

    public String getTerminalKeyCheckValue() {
        return terminalKeyCheckValue;
    }

    public MasterKeyFormModel getMasterKeyForm() {
        return masterKeyForm;
    }

    public String getIndex() {
        return index;
    }

}
