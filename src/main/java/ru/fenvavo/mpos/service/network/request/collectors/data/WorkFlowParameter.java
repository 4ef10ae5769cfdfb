/*
 * Pairs a parameter name with its value under the JSON keys "Name" and "Value". Both are fixed at
 * construction, with no setters, and either may be null since nothing checks them.
 */
package ru.fenvavo.mpos.service.network.request.collectors.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.Mappable;

/**
 * One named value of a workflow step.
 */
public class WorkFlowParameter implements Mappable {

    @Expose
    @SerializedName("Name")
    private String name;

    @Expose
    @SerializedName("Value")
    private String value;

    public WorkFlowParameter(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
