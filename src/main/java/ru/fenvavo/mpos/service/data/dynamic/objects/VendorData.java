package ru.fenvavo.mpos.service.data.dynamic.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Free key/value pairs the cash register adds to an operation; sent to the host as they are.
 */
public class VendorData implements Serializable {
    @Expose
    @SerializedName("InputKeys")
    private final Map<String, String> inputKeys;

    public VendorData(Map<String, String> inputKeys) {
        this.inputKeys = inputKeys != null ? new HashMap<>(inputKeys) : new HashMap<String, String>();
    }

    public Map<String, String> getInputKeys() {
        return inputKeys;
    }

    @Override
    public String toString() {
        return "VendorData{inputKeys=" + inputKeys + '}';
    }
}
