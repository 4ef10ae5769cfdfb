/*
 * Holds three values that Gson parses from the lifeTime object nested inside FsStatus; toString
 * prints them on one line as label-value pairs.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LifeTime {

    /**
     * The two counts are separate Integers; nothing here derives one from the other or checks that
     * they add up.
     */
    @SerializedName("availableRegistrations")
    @Expose
    private Integer availableRegistrations;
    @SerializedName("completedRegistrations")
    @Expose
    private Integer completedRegistrations;
    /**
     * Stays the raw JSON string; no date parsing happens here.
     */
    @SerializedName("expirationDt")
    @Expose
    private String expirationDt;

    /**
     * Null values print as null, and this text is what FsStatus.toString inserts after lifeTime:.
     */
    @Override
    public String toString () {
        StringBuilder sb = new StringBuilder();

        sb.append("availableRegistrations: ");
        sb.append(availableRegistrations);
        sb.append(", ");
        sb.append("completedRegistrations: ");
        sb.append(completedRegistrations);
        sb.append(", ");
        sb.append("expirationDt: ");
        sb.append(expirationDt);

        return sb.toString();

    }

    public Integer getAvailableRegistrations () {
        return availableRegistrations;
    }

    public void setAvailableRegistrations ( Integer availableRegistrations ) {
        this.availableRegistrations = availableRegistrations;
    }

    public Integer getCompletedRegistrations () {
        return completedRegistrations;
    }

    public void setCompletedRegistrations ( Integer completedRegistrations ) {
        this.completedRegistrations = completedRegistrations;
    }

    public String getExpirationDt () {
        return expirationDt;
    }

    public void setExpirationDt ( String expirationDt ) {
        this.expirationDt = expirationDt;
    }
}
