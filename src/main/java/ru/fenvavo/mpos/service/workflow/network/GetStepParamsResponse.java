/*
 * Adds the Catalogs field to the session response; Gson fills it from the JSON key "Catalogs", and
 * it stays null when that key is absent.
 */
package ru.fenvavo.mpos.service.workflow.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.api_5.common.response.WorkFlowModel;
import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;

/**
 * Answer to json/GetStepParams: the catalogs whose values the step asks for.
 */
public class GetStepParamsResponse extends BaseSessionResponse {

    @Expose
    @SerializedName("Catalogs")
    private WorkFlowModel.Catalogs catalogs;

    public WorkFlowModel.Catalogs getCatalogs() {
        return catalogs;
    }
}
