/*
 * Wraps one requested key type as the JSON object {"Type": ...}, which LoadTerminalKeysRequest
 * puts into its "Keys" list once for each type in the dto's set.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.hardware.network.external.TerminalKeyTypeModel;

public class TerminalKeyRequestModel {

    @Expose
    @SerializedName("Type")
    private TerminalKeyTypeModel terminalKeyType;

    public TerminalKeyRequestModel(TerminalKeyTypeModel terminalKeyType) {
        this.terminalKeyType = terminalKeyType;
    }

}
