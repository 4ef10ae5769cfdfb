/*
 * Wraps the parameter list of a workflow step under the JSON key "Param". The list is stored and
 * returned by reference, not copied, so a caller's later changes to it show in this object.
 */
package ru.fenvavo.mpos.service.network.request.collectors.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.fenvavo.mpos.service.network.Mappable;

/**
 * The parameters sent with a workflow step.
 */
public class ParamsData implements Mappable {

    @Expose
    @SerializedName("Param")
    private List<WorkFlowParameter> parameters;

    public ParamsData(List<WorkFlowParameter> parameters) {
        this.parameters = parameters;
    }

    public List<WorkFlowParameter> getParameters() {
        return parameters;
    }
}
