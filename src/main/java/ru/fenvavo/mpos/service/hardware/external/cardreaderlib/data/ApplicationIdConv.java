/*
 * Holds one application identifier record as plain mutable fields: strings, enums, a list of
 * contactless limits and nested component objects. The two constructors fill disjoint field sets:
 * the long one sets every field except title and fullApplicationId, and the short one sets only
 * those two, leaving the rest null. Most fields can be changed afterwards through setters, but
 * contactlessApplicationCapabilities and contactlessModeConv cannot. Nothing is validated or
 * copied, so stored strings and objects are exactly what callers passed in.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

import java.util.List;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AppIdTypeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.ContactlessModeConv;

public class ApplicationIdConv {
    private static final long serialVersionUID = 9094722989633375463L;
    /**
     * Set only by the two-argument constructor or setTitle; null after the full constructor.
     */
    private String title;
    /**
     * Like title, filled only by the two-argument constructor or its setter.
     */
    private String fullApplicationId;
    private String registeredAppProviderId;
    private String proprietaryAppIdExtension;
    private String terminalAppVersion;
    private String lowestSupportedICCAppVersion;
    private String priorityIndex;
    private String appSelectionFlags;
    private AppIdTypeConv type;
    private String terminalCapabilities;
    private String terminalCapabilitiesForRefund;
    private String terminalRiskManagementData;
    /**
     * Kept as an opaque string; nothing in this class parses or checks it.
     */
    private String tlv;
    /**
     * The constructor and setter store the caller's list reference, so later changes to that list,
     * or to the one returned by getContactlessLimits, show through this object.
     */
    private List<ContactlessLimitConv> contactlessLimits;
    private TacsComponentsConv tacsComponent;
    private TransactionQualifiersConv transactionQualifiersConv;
    private String additionalTerminalCapabilities;
    private String contactlessApplicationCapabilities;
    private ContactlessModeConv contactlessModeConv;

    /**
     * Parameters follow the field order below; twelve of the seventeen are String, so swapping two
     * of them still compiles and silently stores values in the wrong fields.
     */
    public ApplicationIdConv(String registeredAppProviderId,
                         String proprietaryAppIdExtension,
                         String terminalAppVersion,
                         String lowestSupportedICCAppVersion,
                         String priorityIndex,
                         String appSelectionFlags,
                         AppIdTypeConv type,
                         String terminalCapabilities,
                         String terminalCapabilitiesForRefund,
                         String terminalRiskManagementData,
                         String tlv,
                         List<ContactlessLimitConv> contactlessLimits,
                         TacsComponentsConv tacsComponent,
                         TransactionQualifiersConv transactionQualifiersConv,
                         String additionalTerminalCapabilities,
                         String contactlessApplicationCapabilities,
                         ContactlessModeConv contactlessModeConv) {
        this.registeredAppProviderId = registeredAppProviderId;
        this.proprietaryAppIdExtension = proprietaryAppIdExtension;
        this.terminalAppVersion = terminalAppVersion;
        this.lowestSupportedICCAppVersion = lowestSupportedICCAppVersion;
        this.priorityIndex = priorityIndex;
        this.appSelectionFlags = appSelectionFlags;
        this.type = type;
        this.terminalCapabilities = terminalCapabilities;
        this.terminalCapabilitiesForRefund = terminalCapabilitiesForRefund;
        this.terminalRiskManagementData = terminalRiskManagementData;
        this.tlv = tlv;
        this.contactlessLimits = contactlessLimits;
        this.tacsComponent = tacsComponent;
        this.transactionQualifiersConv = transactionQualifiersConv;
        this.additionalTerminalCapabilities = additionalTerminalCapabilities;
        this.contactlessApplicationCapabilities = contactlessApplicationCapabilities;
        this.contactlessModeConv = contactlessModeConv;
    }

    /**
     * Every other field stays null here, including contactlessLimits, type and the nested
     * component objects, so readers of such an instance must handle null.
     */
    public ApplicationIdConv(String title, String fullApplicationId) {
        this.title = title;
        this.fullApplicationId = fullApplicationId;
    }

    /**
     * No setter exists; the value comes only from the full constructor and stays null for objects
     * built with title and fullApplicationId.
     */
    public String getContactlessApplicationCapabilities() {
        return contactlessApplicationCapabilities;
    }

    /**
     * Same rule as contactlessApplicationCapabilities: set only through the full constructor, null
     * otherwise.
     */
    public ContactlessModeConv getContactlessModeConv() {
        return contactlessModeConv;
    }

    public TacsComponentsConv getTacsComponent() {
        return tacsComponent;
    }

    /**
     * Setters perform no checks and accept null, overwriting whatever the constructor stored.
     */
    public void setTacsComponent(TacsComponentsConv tacsComponent) {
        this.tacsComponent = tacsComponent;
    }

    public TransactionQualifiersConv getTransactionQualifiersConv() {
        return transactionQualifiersConv;
    }

    public void setTransactionQualifiersConv(TransactionQualifiersConv transactionQualifiersConv) {
        this.transactionQualifiersConv = transactionQualifiersConv;
    }

    public String getAdditionalTerminalCapabilities() {
        return additionalTerminalCapabilities;
    }

    public void setAdditionalTerminalCapabilities(String additionalTerminalCapabilities) {
        this.additionalTerminalCapabilities = additionalTerminalCapabilities;
    }

    public String getRegisteredAppProviderId() {
        return registeredAppProviderId;
    }

    public void setRegisteredAppProviderId(String registeredAppProviderId) {
        this.registeredAppProviderId = registeredAppProviderId;
    }

    public String getProprietaryAppIdExtension() {
        return proprietaryAppIdExtension;
    }

    public void setProprietaryAppIdExtension(String proprietaryAppIdExtension) {
        this.proprietaryAppIdExtension = proprietaryAppIdExtension;
    }

    public String getTerminalAppVersion() {
        return terminalAppVersion;
    }

    public void setTerminalAppVersion(String terminalAppVersion) {
        this.terminalAppVersion = terminalAppVersion;
    }

    public String getLowestSupportedICCAppVersion() {
        return lowestSupportedICCAppVersion;
    }

    public void setLowestSupportedICCAppVersion(String lowestSupportedICCAppVersion) {
        this.lowestSupportedICCAppVersion = lowestSupportedICCAppVersion;
    }

    public String getPriorityIndex() {
        return priorityIndex;
    }

    public void setPriorityIndex(String priorityIndex) {
        this.priorityIndex = priorityIndex;
    }

    public String getAppSelectionFlags() {
        return appSelectionFlags;
    }

    public void setAppSelectionFlags(String appSelectionFlags) {
        this.appSelectionFlags = appSelectionFlags;
    }

    public AppIdTypeConv getType() {
        return type;
    }

    public void setType(AppIdTypeConv type) {
        this.type = type;
    }

    public String getTerminalCapabilities() {
        return terminalCapabilities;
    }

    public void setTerminalCapabilities(String terminalCapabilities) {
        this.terminalCapabilities = terminalCapabilities;
    }

    public String getTerminalCapabilitiesForRefund() {
        return terminalCapabilitiesForRefund;
    }

    public void setTerminalCapabilitiesForRefund(String terminalCapabilitiesForRefund) {
        this.terminalCapabilitiesForRefund = terminalCapabilitiesForRefund;
    }

    public String getTerminalRiskManagementData() {
        return terminalRiskManagementData;
    }

    public void setTerminalRiskManagementData(String terminalRiskManagementData) {
        this.terminalRiskManagementData = terminalRiskManagementData;
    }

    public String getTlv() {
        return tlv;
    }

    public void setTlv(String tlv) {
        this.tlv = tlv;
    }

    /**
     * Returns the stored reference itself, or null when the short constructor was used and no list
     * has been set since.
     */
    public List<ContactlessLimitConv> getContactlessLimits() {
        return contactlessLimits;
    }

    public void setContactlessLimits(List<ContactlessLimitConv> contactlessLimits) {
        this.contactlessLimits = contactlessLimits;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFullApplicationId() {
        return fullApplicationId;
    }

    public void setFullApplicationId(String fullApplicationId) {
        this.fullApplicationId = fullApplicationId;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
