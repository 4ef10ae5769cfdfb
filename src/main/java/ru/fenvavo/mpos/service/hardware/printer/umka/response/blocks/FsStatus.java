/*
 * Holds the status block nested in CashboxStatus under fsStatus, as parsed by Gson, with its own
 * nested LifeTime and Transport objects. Every field is boxed or a String, so absent keys leave
 * nulls. The accessors only read and write fields. toString flattens the whole block, including
 * the nested objects, with ', ' between entries and no line break of its own.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FsStatus {

    /**
     * cycleIsOpen is an Integer rather than a Boolean, so callers compare it to numbers; nothing
     * here maps it to true or false.
     */
    @SerializedName("cycleIsOpen")
    @Expose
    private Integer cycleIsOpen;
    @SerializedName("debugMode")
    @Expose
    private Boolean debugMode;
    /**
     * This fsNumber is read separately from CashboxStatus.fsNumber; nothing here compares the two.
     */
    @SerializedName("fsNumber")
    @Expose
    private String fsNumber;
    @SerializedName("fsVersion")
    @Expose
    private String fsVersion;
    /**
     * Kept as an unparsed string, like the date fields in CashboxStatus.
     */
    @SerializedName("lastDocDt")
    @Expose
    private String lastDocDt;
    @SerializedName("lastDocNumber")
    @Expose
    private Integer lastDocNumber;
    /**
     * lifeTime and transport are nested JSON objects and stay null when absent, so chained calls
     * such as getLifeTime().getExpirationDt() must check for null.
     */
    @SerializedName("lifeTime")
    @Expose
    private LifeTime lifeTime;
    @SerializedName("phase")
    @Expose
    private Integer phase;
    @SerializedName("transport")
    @Expose
    private Transport transport;

    public Integer getCycleIsOpen () {
        return cycleIsOpen;
    }

    public void setCycleIsOpen ( Integer cycleIsOpen ) {
        this.cycleIsOpen = cycleIsOpen;
    }

    public Boolean getDebugMode () {
        return debugMode;
    }

    public void setDebugMode ( Boolean debugMode ) {
        this.debugMode = debugMode;
    }

    public String getFsNumber () {
        return fsNumber;
    }

    public void setFsNumber ( String fsNumber ) {
        this.fsNumber = fsNumber;
    }

    public String getFsVersion () {
        return fsVersion;
    }

    public void setFsVersion ( String fsVersion ) {
        this.fsVersion = fsVersion;
    }

    public String getLastDocDt () {
        return lastDocDt;
    }

    public void setLastDocDt ( String lastDocDt ) {
        this.lastDocDt = lastDocDt;
    }

    public Integer getLastDocNumber () {
        return lastDocNumber;
    }

    public void setLastDocNumber ( Integer lastDocNumber ) {
        this.lastDocNumber = lastDocNumber;
    }

    public LifeTime getLifeTime () {
        return lifeTime;
    }

    public void setLifeTime ( LifeTime lifeTime ) {
        this.lifeTime = lifeTime;
    }

    public Integer getPhase () {
        return phase;
    }

    public void setPhase ( Integer phase ) {
        this.phase = phase;
    }

    public Transport getTransport () {
        return transport;
    }

    public void setTransport ( Transport transport ) {
        this.transport = transport;
    }

    /**
     * Appends nested objects through their own toString and prints a null one as null; the last
     * entry, transport, has no trailing separator.
     */
    @Override
    public String toString () {
        StringBuilder sb = new StringBuilder();

        sb.append("cycleIsOpen: ");
        sb.append(cycleIsOpen);
        sb.append(", ");
        sb.append("debugMode: ");
        sb.append(debugMode);
        sb.append(", ");
        sb.append("fsNumber: ");
        sb.append(fsNumber);
        sb.append(", ");
        sb.append("fsVersion: ");
        sb.append(fsVersion);
        sb.append(", ");
        sb.append("lastDocDt: ");
        sb.append(lastDocDt);
        sb.append(", ");
        sb.append("lastDocNumber: ");
        sb.append(lastDocNumber);
        sb.append(", ");
        sb.append("lifeTime: ");
        sb.append(lifeTime);
        sb.append(", ");
        sb.append("phase: ");
        sb.append(phase);
        sb.append(", ");
        sb.append("transport: ");
        sb.append(transport);

        return sb.toString();

    }
}
