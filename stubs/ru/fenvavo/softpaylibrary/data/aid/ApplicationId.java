// Stand-in for the SoftPOS (NFC) reader library (ru.fenvavo.softpaylibrary):
// one card application (AID) with its terminal parameters.
package ru.fenvavo.softpaylibrary.data.aid;

import java.util.List;

import ru.fenvavo.softpaylibrary.enums.ContactlessMode;

public class ApplicationId {

    private final String aidPrefix;
    private final String aidSuffix;
    private final String label;
    private final String applicationVersion;
    private final String bankName;
    private final String testValue;
    private final List<ContactlessLimit> contactlessLimits;
    private final String tacOnline;
    private final String tacDenial;
    private final String tacDefault;
    private final AppIdType appIdType;
    private final String terminalTransactionQualifiers;
    private final String terminalCapabilities;
    private final String additionalTerminalCapabilities;
    private final ContactlessMode contactlessMode;
    private final String terminalCountryCode;

    public ApplicationId(String aidPrefix, String aidSuffix, String label, String applicationVersion, String bankName,
                         String testValue, List<ContactlessLimit> contactlessLimits, String tacOnline, String tacDenial,
                         String tacDefault, AppIdType appIdType, String terminalTransactionQualifiers,
                         String terminalCapabilities, String additionalTerminalCapabilities,
                         ContactlessMode contactlessMode, String terminalCountryCode) {
        this.aidPrefix = aidPrefix;
        this.aidSuffix = aidSuffix;
        this.label = label;
        this.applicationVersion = applicationVersion;
        this.bankName = bankName;
        this.testValue = testValue;
        this.contactlessLimits = contactlessLimits;
        this.tacOnline = tacOnline;
        this.tacDenial = tacDenial;
        this.tacDefault = tacDefault;
        this.appIdType = appIdType;
        this.terminalTransactionQualifiers = terminalTransactionQualifiers;
        this.terminalCapabilities = terminalCapabilities;
        this.additionalTerminalCapabilities = additionalTerminalCapabilities;
        this.contactlessMode = contactlessMode;
        this.terminalCountryCode = terminalCountryCode;
    }

    public String getAid() {
        return aidPrefix + (aidSuffix == null ? "" : aidSuffix);
    }

    public String getLabel() {
        return label;
    }

    public String getApplicationVersion() {
        return applicationVersion;
    }

    public String getBankName() {
        return bankName;
    }

    public String getTestValue() {
        return testValue;
    }

    public List<ContactlessLimit> getContactlessLimits() {
        return contactlessLimits;
    }

    public String getTacOnline() {
        return tacOnline;
    }

    public String getTacDenial() {
        return tacDenial;
    }

    public String getTacDefault() {
        return tacDefault;
    }

    public AppIdType getAppIdType() {
        return appIdType;
    }

    public String getTerminalTransactionQualifiers() {
        return terminalTransactionQualifiers;
    }

    public String getTerminalCapabilities() {
        return terminalCapabilities;
    }

    public String getAdditionalTerminalCapabilities() {
        return additionalTerminalCapabilities;
    }

    public ContactlessMode getContactlessMode() {
        return contactlessMode;
    }

    public String getTerminalCountryCode() {
        return terminalCountryCode;
    }
}
