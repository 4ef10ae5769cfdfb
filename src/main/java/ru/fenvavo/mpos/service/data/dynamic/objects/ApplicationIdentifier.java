/*
 * Describes one payment application identifier and its terminal settings, read from JSON through
 * Gson field annotations and also Java-Serializable. Fields marked @Expose map to keys such as
 * "@RID" or "LIMIT". contactlessApplicationCapabilities, additionalTerminalCapabilities, title and
 * fullApplicationId carry no annotations, so a Gson instance that honours @Expose only skips them.
 * Most getters return the stored strings unchanged. getContactlessLimits removes null entries from
 * the limits list in place before returning it. A few setters let terminal capabilities,
 * contactless data and limits be changed after parsing.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class ApplicationIdentifier implements Serializable {

    /**
     * Fixed version id for Java serialization; it must stay the same for previously serialized
     * objects to load.
     */
    private static final long serialVersionUID = 9094722989633375463L;
    @Expose
    @SerializedName("TerminalTransactionQualifiers")
    private String terminalTransactionQualifiers;

    public String getContactlessApplicationCapabilities() {
        return contactlessApplicationCapabilities;
    }

    /**
     * These two fields have no JSON binding and are filled only through their setters.
     */
    private String contactlessApplicationCapabilities;
    private String additionalTerminalCapabilities;

    public String getTerminalTransactionQualifiers() {
        return terminalTransactionQualifiers;
    }

    public String getRegisteredAppProviderId() {
        return registeredAppProviderId;
    }

    public String getProprietaryAppIdExtension() {
        return proprietaryAppIdExtension;
    }

    public String getTerminalAppVersion() {
        return terminalAppVersion;
    }

    public String getLowestSupportedICCAppVersion() {
        return lowestSupportedICCAppVersion;
    }

    public String getPriorityIndex() {
        return priorityIndex;
    }

    public String getApplicationSelectionFlags() {
        return applicationSelectionFlags;
    }

    @Expose
    @SerializedName("@TP")
    private ApplicationIdentifierType type = ApplicationIdentifierType.UNKNOWN;

    @Expose
    @SerializedName("@RID")
    private String registeredAppProviderId;

    @Expose
    @SerializedName("@PIX")
    private String proprietaryAppIdExtension;

    @Expose
    @SerializedName("@ASF")
    private String applicationSelectionFlags;

    @Expose
    @SerializedName("@TAV")
    private String terminalAppVersion;

    @Expose
    @SerializedName("@LAV")
    private String lowestSupportedICCAppVersion;

    @Expose
    @SerializedName("@PIDX")
    private String priorityIndex;

    @Expose
    @SerializedName("@TC")
    private String terminalCapabilities;

    @Expose
    @SerializedName("@TCR")
    private String terminalCapabilitiesForRefund;

    @Expose
    @SerializedName("@T9F1D")
    private String terminalRiskManagementData;

    @Expose
    @SerializedName("@TLV")
    private String tlv;

    /**
     * The JSON array may contain null elements; getContactlessLimits strips them.
     */
    @Expose
    @SerializedName("LIMIT")
    private List<ContactlessLimit> contactlessLimits;

    @Expose
    @SerializedName("@TACO")
    private String tacOnline;

    @Expose
    @SerializedName("@TACDF")
    private String tacDefault;

    @Expose
    @SerializedName("@TACDN")
    private String tacDenial;

    public String getTacOnline() {
        return tacOnline;
    }

    public String getTacDefault() {
        return tacDefault;
    }

    public String getTacDenial() {
        return tacDenial;
    }

    public ApplicationIdentifierType getType() {
        return type;
    }

    public String getTerminalCapabilities() {
        return terminalCapabilities;
    }

    public String getTerminalCapabilitiesForRefund() {
        return terminalCapabilitiesForRefund;
    }

    public String getTerminalRiskManagementData() {
        return terminalRiskManagementData;
    }

    public String getTlv() {
        return tlv;
    }

    public void setTerminalCapabilitiesForRefund(String terminalCapabilitiesForRefund) {
        this.terminalCapabilitiesForRefund = terminalCapabilitiesForRefund;
    }

    /**
     * Changes the stored list itself; for example, [A, null, B] becomes [A, B], and that same list
     * object is returned. A list supplied through setContactlessLimits must therefore allow
     * removal whenever it holds nulls. A null list is returned as null.
     */
    public List<ContactlessLimit> getContactlessLimits() {
        if (contactlessLimits != null) {
            contactlessLimits.removeAll(Collections.singleton(null));
        }
        return contactlessLimits;
    }

    /**
     * Stores the caller's list without copying, so later changes on either side are shared.
     */
    public void setContactlessLimits(List<ContactlessLimit> contactlessLimits) {
        this.contactlessLimits = contactlessLimits;
    }

    /**
     * Not bound to JSON and without setters in this class.
     */
    private String title;
    private String fullApplicationId;

    public String getTitle() {
        return title;
    }

    public String getFullApplicationId() {
        return fullApplicationId;
    }

    public void setTerminalCapabilities(String terminalCapabilities) {
        this.terminalCapabilities = terminalCapabilities;
    }

    public void setAdditionalTerminalCapabilities(String additionalTerminalCapabilities) {
        this.additionalTerminalCapabilities = additionalTerminalCapabilities;
    }

    public String getAdditionalTerminalCapabilities() {
        return additionalTerminalCapabilities;
    }

    public void setContactlessApplicationCapabilities(String contactlessApplicationCapabilities) {
        this.contactlessApplicationCapabilities = contactlessApplicationCapabilities;
    }
}
