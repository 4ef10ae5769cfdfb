/*
 * Nested version and environment object that Gson writes with five string fields under the
 * annotated keys. It has no getters, so its values are only read through serialization. Because
 * all five constructor parameters are Strings, a call with swapped arguments still compiles.
 */
package ru.fenvavo.mpos.service.network.request.collectors.data;

import com.google.gson.annotations.SerializedName;

public class VersionData {

    @com.google.gson.annotations.Expose
    @SerializedName("PhoneModel")
    protected String phoneModel;

    @com.google.gson.annotations.Expose
    @SerializedName("CoreVersion")
    protected String coreVersion;

    @com.google.gson.annotations.Expose
    @SerializedName("OSVersion")
    protected String osVersion;

    @com.google.gson.annotations.Expose
    @SerializedName("ApplicationVersion")
    protected String applicationVersion;

    @com.google.gson.annotations.Expose
    @SerializedName("OS")
    protected String osName;

    public VersionData(String phoneModel, String coreVersion, String osVersion, String applicationVersion, String osName) {
        this.phoneModel = phoneModel;
        this.coreVersion = coreVersion;
        this.osVersion = osVersion;
        this.applicationVersion = applicationVersion;
        this.osName = osName;
    }

}
