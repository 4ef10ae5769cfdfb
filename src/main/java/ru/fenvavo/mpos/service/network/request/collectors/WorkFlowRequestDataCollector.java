/*
 * Carries the fields shared by workflow scenarios: the workflow type's name, the step string and
 * an optional parameter list wrapped in ParamsData. Gson writes them under the annotated keys.
 */
package ru.fenvavo.mpos.service.network.request.collectors;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowType;
import ru.fenvavo.mpos.service.network.request.collectors.data.ParamsData;
import ru.fenvavo.mpos.service.network.request.collectors.data.WorkFlowParameter;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;

/**
 * Содержит общие параметры сценариев
 */
@IgnoreRoot
public class WorkFlowRequestDataCollector {

    @com.google.gson.annotations.Expose
    @SerializedName("TypeWorkFlow")
    protected String workFlowType;

    @com.google.gson.annotations.Expose
    @SerializedName("Step")
    protected String workFlowStep;

    @com.google.gson.annotations.Expose
    @SerializedName("Params")
    protected ParamsData parameters;

    /**
     * workFlowType must not be null, because getName() is called on it. A null parameter list
     * leaves parameters null. Otherwise the list is copied into a new ArrayList, so later changes
     * to the caller's list do not reach this object.
     */
    public WorkFlowRequestDataCollector(WorkFlowType workFlowType, String workFlowStep, List<WorkFlowParameter> parameters) {

        this.workFlowType = workFlowType.getName();
        this.workFlowStep = workFlowStep;

        if (parameters != null) {
            this.parameters = new ParamsData(new ArrayList<>(parameters));
        }
    }
}
