/*
 * Holds a firmware offer that Gson fills from the JSON keys Url, Version and Critical. The class
 * has getters but no setters, so its values come only from deserialization.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Firmware the host offers for a reader.
 */
public class Firmware implements Serializable {
    @Expose
    @SerializedName("Url")
    private String firmwareUrl;
    @Expose
    @SerializedName("Version")
    private String version;
    /**
     * Stays false when the Critical key is absent, because that is a boolean's default.
     */
    @Expose
    @SerializedName("Critical")
    private boolean critical;

    public String getFirmwareUrl() {
        return firmwareUrl;
    }

    public String getVersion() {
        return version;
    }

    public boolean isCritical() {
        return critical;
    }
}
