/*
 * Immutable bundle of settings for one card reader: capability strings, public keys, contactless
 * limits, application identifier lists for contact and contactless use, country and terminal
 * identifiers, MAC data, contactless type, several Boolean switches and a CVM requirement. Values
 * go into the nested Builder by chained setters, and build copies all of them into final fields in
 * one step. Nothing is validated and no field has a default, so the getters return exactly what
 * was passed in. An instance is carried inside OperationParameters.
 */
package ru.fenvavo.mpos.service.data.operation.parameters.params;

import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.ApplicationIdentifier;
import ru.fenvavo.mpos.service.data.dynamic.objects.ContactlessLimit;
import ru.fenvavo.mpos.service.data.dynamic.objects.ContactlessType;
import ru.fenvavo.mpos.service.data.dynamic.objects.MacData;
import ru.fenvavo.mpos.service.data.dynamic.objects.PublicKey;
import ru.fenvavo.mpos.service.data.dynamic.objects.SystemCVMRequirement;

public class ReaderParameters {

    /**
     * Capability values are kept as plain strings exactly as given; no length, character or format
     * check is made, so malformed text reaches consumers unchanged.
     */
    private final String terminalCapabilities;
    private final String terminalTransactionQualifiers;
    private final String terminalCapabilitiesForRefund;
    private final String additionalTerminalCapabilities;
    private final String enhancedContactlessReaderCapabilities;
    private final String tpmCapabilities;
    /**
     * Lists are stored by reference, not copied, so a list changed by the caller after build also
     * changes what these getters return.
     */
    private final List<PublicKey> publicKeys;
    private final List<ContactlessLimit> contactlessLimits;
    /**
     * Two separate lists: an identifier put only in the contact list does not show up in
     * getContactlessApplicationIdentifiers, and the reverse.
     */
    private final List<ApplicationIdentifier> contactApplicationIdentifiers;
    private final List<ApplicationIdentifier> contactlessApplicationIdentifiers;
    private final String countryCode;
    private final String terminalTypeHex;
    /**
     * OperationParametersHolder keys saved OperationParameters by a string also named
     * externalTerminalId; nothing in this class ensures that key and this field match.
     */
    private final String externalTerminalId;
    private final String externalMerchantId;
    /**
     * MAC data and the CVM requirement are stored as whole objects, by the reference passed in.
     */
    private final MacData macData;
    private final ContactlessType contactlessType;
    /**
     * Boxed Booleans allow three states, true, false and null when the setter was never called;
     * callers that unbox a getter result get a NullPointerException on null.
     */
    private final Boolean skipExpireDateChecking;
    private final Boolean pinRequired;
    private final Boolean mandatoryChip;
    /**
     * mandatoryChip and allowChipCards are independent fields; nothing here rejects a combination
     * such as mandatory true with allow false.
     */
    private final Boolean allowChipCards;
    private final SystemCVMRequirement systemCVMRequirement;

    /**
     * Private constructor, so Builder.build is the only way in; it reads every builder field once,
     * so later setter calls do not alter an already built instance.
     */
    private ReaderParameters(Builder builder) {
        terminalCapabilities = builder.terminalCapabilities;
        terminalTransactionQualifiers = builder.terminalTransactionQualifiers;
        terminalCapabilitiesForRefund = builder.terminalCapabilitiesForRefund;
        additionalTerminalCapabilities = builder.additionalTerminalCapabilities;
        enhancedContactlessReaderCapabilities = builder.enhancedContactlessReaderCapabilities;
        tpmCapabilities = builder.tpmCapabilities;
        publicKeys = builder.publicKeys;
        contactlessLimits = builder.contactlessLimits;
        contactApplicationIdentifiers = builder.contactApplicationIdentifiers;
        contactlessApplicationIdentifiers = builder.contactlessApplicationIdentifiers;
        countryCode = builder.countryCode;
        terminalTypeHex = builder.terminalTypeHex;
        externalTerminalId = builder.externalTerminalId;
        externalMerchantId = builder.externalMerchantId;
        macData = builder.macData;
        contactlessType = builder.contactlessType;
        skipExpireDateChecking = builder.skipExpireDateChecking;
        pinRequired = builder.pinRequired;
        mandatoryChip = builder.mandatoryChip;
        allowChipCards = builder.allowChipCards;
        systemCVMRequirement = builder.systemCVMRequirement;
    }

    /**
     * Getters return stored references directly; none substitutes a default for null.
     */
    public String getTerminalCapabilities() {
        return terminalCapabilities;
    }

    public String getTerminalTransactionQualifiers() {
        return terminalTransactionQualifiers;
    }

    public String getTerminalCapabilitiesForRefund() {
        return terminalCapabilitiesForRefund;
    }

    public String getAdditionalTerminalCapabilities() {
        return additionalTerminalCapabilities;
    }

    public String getEnhancedContactlessReaderCapabilities() {
        return enhancedContactlessReaderCapabilities;
    }

    public String getTpmCapabilities() {
        return tpmCapabilities;
    }

    /**
     * The returned list is the same object given to the builder, so modifying it modifies this
     * instance's view too.
     */
    public List<PublicKey> getPublicKeys() {
        return publicKeys;
    }

    public List<ContactlessLimit> getContactlessLimits() {
        return contactlessLimits;
    }

    public List<ApplicationIdentifier> getContactApplicationIdentifiers() {
        return contactApplicationIdentifiers;
    }

    public List<ApplicationIdentifier> getContactlessApplicationIdentifiers() {
        return contactlessApplicationIdentifiers;
    }

    public MacData getMacData() {
        return macData;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getTerminalTypeHex() {
        return terminalTypeHex;
    }

    public String getExternalTerminalId() {
        return externalTerminalId;
    }

    public String getExternalMerchantId() {
        return externalMerchantId;
    }

    public ContactlessType getContactlessType() {
        return contactlessType;
    }

    /**
     * The boxed return keeps null distinct from false, so a caller can tell a value never
     * configured apart from an explicit false.
     */
    public Boolean getSkipExpireDateChecking() {
        return skipExpireDateChecking;
    }

    public Boolean getPinRequired() {
        return pinRequired;
    }

    public Boolean getMandatoryChip() {
        return mandatoryChip;
    }

    public Boolean getAllowChipCards() {
        return allowChipCards;
    }

    public SystemCVMRequirement getSystemCVMRequirement() {
        return systemCVMRequirement;
    }

    /**
     * Fluent builder: each setter overwrites its field and returns the same Builder, so calls may
     * be chained in any order and a later call for the same field wins.
     */
    public static class Builder {

        /**
         * Unlike StringPinpadDisplayTemplate.Builder, no field gets an initial value, so build
         * right after construction yields an instance whose getters all return null.
         */
        private String terminalCapabilities;
        private String terminalTransactionQualifiers;
        private String terminalCapabilitiesForRefund;
        private String additionalTerminalCapabilities;
        private String enhancedContactlessReaderCapabilities;
        private String tpmCapabilities;
        private List<PublicKey> publicKeys;
        private List<ContactlessLimit> contactlessLimits;
        private List<ApplicationIdentifier> contactApplicationIdentifiers;
        private List<ApplicationIdentifier> contactlessApplicationIdentifiers;
        private String countryCode;
        private String terminalTypeHex;
        private String externalTerminalId;
        private String externalMerchantId;
        private MacData macData;
        private ContactlessType contactlessType;
        private Boolean skipExpireDateChecking;
        private Boolean pinRequired;
        private Boolean mandatoryChip;
        private Boolean allowChipCards;
        private SystemCVMRequirement systemCVMRequirement;

        public Builder terminalCapabilities(String terminalCapabilities) {
            this.terminalCapabilities = terminalCapabilities;
            return this;
        }

        public Builder terminalTransactionQualifiers(String terminalTransactionQualifiers) {
            this.terminalTransactionQualifiers = terminalTransactionQualifiers;
            return this;
        }

        public Builder terminalCapabilitiesForRefund(String terminalCapabilitiesForRefund) {
            this.terminalCapabilitiesForRefund = terminalCapabilitiesForRefund;
            return this;
        }

        public Builder additionalTerminalCapabilities(String additionalTerminalCapabilities) {
            this.additionalTerminalCapabilities = additionalTerminalCapabilities;
            return this;
        }

        public Builder enhancedContactlessReaderCapabilities(String enhancedContactlessReaderCapabilities) {
            this.enhancedContactlessReaderCapabilities = enhancedContactlessReaderCapabilities;
            return this;
        }

        public Builder tpmCapabilities(String tpmCapabilities) {
            this.tpmCapabilities = tpmCapabilities;
            return this;
        }

        /**
         * Keeps the list reference passed in; passing null is accepted and leaves the field null.
         */
        public Builder publicKeys(List<PublicKey> publicKeys) {
            this.publicKeys = publicKeys;
            return this;
        }

        public Builder contactlessLimits(List<ContactlessLimit> contactlessLimits) {
            this.contactlessLimits = contactlessLimits;
            return this;
        }

        /**
         * Sets only the contact list; the contactless list has its own setter below.
         */
        public Builder contactApplicationIdentifiers(List<ApplicationIdentifier> contactApplicationIdentifiers) {
            this.contactApplicationIdentifiers = contactApplicationIdentifiers;
            return this;
        }

        public Builder contactlessApplicationIdentifiers(List<ApplicationIdentifier> contactlessApplicationIdentifiers) {
            this.contactlessApplicationIdentifiers = contactlessApplicationIdentifiers;
            return this;
        }

        public Builder macData(MacData macData) {
            this.macData = macData;
            return this;
        }

        public Builder countryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public Builder terminalTypeHex(String terminalTypeHex) {
            this.terminalTypeHex = terminalTypeHex;
            return this;
        }

        public Builder externalTerminalId(String externalTerminalId) {
            this.externalTerminalId = externalTerminalId;
            return this;
        }

        public Builder externalMerchantId(String externalMerchantId) {
            this.externalMerchantId = externalMerchantId;
            return this;
        }

        public Builder contactlessType(ContactlessType contactlessType) {
            this.contactlessType = contactlessType;
            return this;
        }

        /**
         * Passing null here is allowed and cannot be told apart from never calling the setter.
         */
        public Builder skipExpireDateChecking(Boolean isSkip) {
            this.skipExpireDateChecking = isSkip;
            return this;
        }

        public Builder pinRequired(Boolean isRequired) {
            this.pinRequired = isRequired;
            return this;
        }

        public Builder mandatoryChip(Boolean isMandatory) {
            this.mandatoryChip = isMandatory;
            return this;
        }

        public Builder allowChipCards(Boolean isAllow) {
            this.allowChipCards = isAllow;
            return this;
        }

        /**
         * Last setter; build reads this together with every other field, so setter order does not
         * matter.
         */
        public Builder systemCVMRequirement(SystemCVMRequirement systemCVMRequirement) {
            this.systemCVMRequirement = systemCVMRequirement;
            return this;
        }

        /**
         * May be called more than once; each call creates a new instance sharing the same list and
         * object references held by the builder at that moment.
         */
        public ReaderParameters build() {
            return new ReaderParameters(this);
        }

    }

}
