/*
 * Describes one EMV application configuration: its AID, split into a registered provider ID and a
 * proprietary extension, plus terminal version, selection priority and flag, risk management data,
 * terminal action codes, terminal capabilities, contactless mode and a list of contactless limits.
 * It is Serializable and all its fields are final. The constructor normalises the extension,
 * copies the limit list and derives the AID byte length, and toString prints every field.
 */
package ru.fenvavo.aisino_common.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.aisino_common.enums.ContactlessMode;

/**
 * Application ID.
 */
public class ApplicationId implements Serializable {

    /**
     * Fixed serialization version. Changing it makes instances serialized earlier unreadable.
     */
    private static final long serialVersionUID = 9094222689133373463L;
    private final AppIdType appIdType;
    private final String registeredAppProviderId;
    private final String proprietaryAppIdExtension;
    private final String terminalAppVersion;
    private final String priorityIndex;
    private final String appSelectionFlag;
    private final String terminalRiskManagementData;
    private final List<ContactlessLimit> contactlessLimits;
    private final int aidLength;
    private final String tacDefault;
    private final String tacDenial;
    private final String tacOnline;
    private final String terminalCapabilities;
    private final ContactlessMode contactlessMode;

    /**
     * Parameter order differs from the field order: the action codes come as online, denial,
     * default, and appIdType comes near the end, so positional calls must match this signature.
     */
    public ApplicationId(String registeredAppProviderId, String proprietaryAppIdExtension, String terminalAppVersion, String priorityIndex,
                         String appSelectionFlag, String terminalRiskManagementData, List<ContactlessLimit> contactlessLimitList,
                         String tacOnline, String tacDenial, String tacDefault, AppIdType appIdType, String terminalCapabilities, ContactlessMode contactlessMode) {
        this.appIdType = appIdType;
        this.registeredAppProviderId = registeredAppProviderId;
        // A null extension becomes an empty string, so the getter never returns null and the AID
        // length counts the provider ID alone.
        this.proprietaryAppIdExtension = proprietaryAppIdExtension == null ? "" : proprietaryAppIdExtension;
        this.terminalAppVersion = terminalAppVersion;
        this.priorityIndex = priorityIndex;
        this.appSelectionFlag = appSelectionFlag;
        this.terminalRiskManagementData = terminalRiskManagementData;
        // The list is copied, so later adds or removals on the caller's list do not show here. The
        // ContactlessLimit objects are shared, though, and their setters still affect this
        // instance; a null list stays null.
        this.contactlessLimits = contactlessLimitList != null ? new ArrayList<>(contactlessLimitList) : null;
        // Each byte is two hex characters, so a 10-character provider ID plus a 4-character
        // extension gives 14 / 2 = 7. Integer division drops a stray odd character, so 15
        // characters also give 7.
        this.aidLength = (registeredAppProviderId + this.proprietaryAppIdExtension).length() / 2;
        this.tacDefault = tacDefault;
        this.tacDenial = tacDenial;
        this.tacOnline = tacOnline;
        this.terminalCapabilities = terminalCapabilities;
        this.contactlessMode = contactlessMode;
    }

    public ContactlessMode getContactlessMode() {
        return contactlessMode;
    }

    public AppIdType getAppIdType() {
        return appIdType;
    }

    public String getPriorityIndex() {
        return priorityIndex;
    }

    public String getAppSelectionFlag() {
        return appSelectionFlag;
    }

    public String getTerminalRiskManagementData() {
        return terminalRiskManagementData;
    }

    public List<ContactlessLimit> getContactlessLimits() {
        // Returns the internal copy itself, so changes made through it affect this object.
        return contactlessLimits;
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

    /**
     * Get AID length in bytes, i.e. half the length of the hex AID string.
     *
     * @return AID length
     */
    public int getAidLength() {
        return aidLength;
    }

    public String getTacDefault() {
        return tacDefault;
    }

    public String getTacDenial() {
        return tacDenial;
    }

    public String getTacOnline() {
        return tacOnline;
    }

    public String getTerminalCapabilities() {
        return terminalCapabilities;
    }

    @Override
    public String toString() {
        return "ApplicationId{" +
                "appIdType=" + appIdType +
                ", registeredAppProviderId='" + registeredAppProviderId + '\'' +
                ", proprietaryAppIdExtension='" + proprietaryAppIdExtension + '\'' +
                ", contactlessLimits=" + contactlessLimits +
                ", terminalAppVersion='" + terminalAppVersion + '\'' +
                ", aidLength=" + aidLength +
                ", tacDefault='" + tacDefault + '\'' +
                ", tacDenial='" + tacDenial + '\'' +
                ", tacOnline='" + tacOnline + '\'' +
                ", priorityIndex='" + priorityIndex + '\'' +
                ", appSelectionFlag='" + appSelectionFlag + '\'' +
                ", terminalRiskManagementData='" + terminalRiskManagementData + '\'' +
                ", terminalCapabilities='" + terminalCapabilities + '\'' +
                ", contactlessMode=" + contactlessMode +
                '}';
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
