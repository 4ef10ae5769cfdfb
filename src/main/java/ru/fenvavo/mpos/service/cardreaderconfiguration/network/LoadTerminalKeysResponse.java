/*
 * Maps the reply to the key update request, holding the keys returned in the "Keys" array as
 * TerminalKeyResponseModel entries; the list is null if the reply omits the array.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.fenvavo.mpos.service.cardreaderconfiguration.dto.TerminalKeyResponseModel;
import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;

public class LoadTerminalKeysResponse extends BaseSessionResponse {

    @Expose
    @SerializedName("Keys")
    private List<TerminalKeyResponseModel> terminalKeyResponseDtoList;

    public List<TerminalKeyResponseModel> getTerminalKeyResponseDtoList() {
        return terminalKeyResponseDtoList;
    }

}
