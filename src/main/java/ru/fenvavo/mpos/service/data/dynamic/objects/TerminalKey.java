package ru.fenvavo.mpos.service.data.dynamic.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A terminal key as the host sends it: the encrypted value and its check value.
 */
public class TerminalKey implements Serializable {
    @Expose
    @SerializedName("Key")
    private String key;
    @Expose
    @SerializedName("KCV")
    private String kcv;

    public TerminalKey() {
    }

    public TerminalKey(String key, String kcv) {
        this.key = key;
        this.kcv = kcv;
    }

    public String getKey() {
        return key;
    }

    public String getKcv() {
        return kcv;
    }
}
