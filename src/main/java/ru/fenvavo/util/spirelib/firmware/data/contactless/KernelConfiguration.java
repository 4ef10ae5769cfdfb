/*
 * Holds the settings for one contactless kernel as nullable Boolean flags and String values.
 * Callers assemble it through the nested Builder and read it back only through getters. A caller
 * creates a Builder, whose fields all start at preset values, calls any of its chainable setters,
 * then calls build(). build() passes the Builder to the private constructor, which copies each
 * field across by name. No setter is declared here for these fields, so the Builder is where
 * values change, and a null field means the setting was left unset.
 */
package ru.fenvavo.util.spirelib.firmware.data.contactless;

/**
 * The constructor is private, so code outside this class gets instances only through
 * Builder.build(). Each field keeps the value the Builder held at the moment build() ran.
 */
public class KernelConfiguration extends ContactlessBaseDto {
    //AID
    private String priorityIndicator;

    /**
     * The flags use the Boolean wrapper rather than boolean, so each has three states: true,
     * false, and null for not configured. Code that unboxes a null getter result into a boolean
     * throws NullPointerException.
     */
    private Boolean performStatusCheck;
    private Boolean allowStatusCheck;
    private Boolean allowDynamicLimit;

    //Limits
    private Boolean performZeroAmountCheck;
    private Boolean allowZeroAmount;
    private Boolean onlineCryptogramOnZeroAmount;
    private Boolean performFloorLimitCheck;
    private Boolean performTransactionLimitCheck;
    private Boolean performCvmRequiredLimitCheck;


    //Visa Parameters and Mastercard EMVCo from kernel
    private Boolean emvSupported;
    private Boolean msdSupported;
    private Boolean allowPartialMatch;
    private Boolean onDeviceCvmSupported;
    private Boolean visaTTQPresent;
    private Boolean visaPreProcessingRequired;
    private Boolean amexProcessingRrequired;
    private Boolean masterCardProcessingRequired;

    // Barrier
    private Boolean rebootAfterGPO;
    private Boolean noCardholderConfirmation;
    private Boolean allowLOA;

    //Terminal Capabilities fields
    private String terminalCapabilities;
    private String terminalCapabilitiesNoCvm;
    private String masterCardMagStripeCvmCapability;
    private String masterCardMagStripeNoCvmCapability;
    private String additionalTerminalCapabilities;


    /**
     * Each version list is one String rather than a collection; this class does no splitting into
     * entries.
     */
    private String emvApplicationVersionList;
    private String msdApplicationVersionList;

    //Terminal transaction qualifiers
    private String terminalTransactionQualifier;
    private String terminalTransactionQualifierCash;
    private String terminalTransactionQualifierRefund;
    private String terminalTransactionQualifierCashback;

    //Terminal action code
    private String terminalActionCodeOnline;
    private String terminalActionCodeDefault;
    private String terminalActionCodeDenial;

    /**
     * A free-form String kept exactly as passed to the Builder; null by default.
     */
    private String additionalTags;

    //EMV Parameters from kernel
    private String defaultTDOL;
    private String defaultDDOL;
    private String defaultUDOL;

    //ExpressPay Parameters
    private String expressPayTerminalCapabilities;
    private String expressPayRandomNumberScope;
    private String expressPayTerminalTransactionCapabilities;


    /**
     * Getters return the stored reference directly. String and Boolean are immutable, so callers
     * cannot change the configuration through what these return.
     */
    public String getPriorityIndicator() {
        return priorityIndicator;
    }

    public Boolean getPerformStatusCheck() {
        return performStatusCheck;
    }

    public Boolean getAllowStatusCheck() {
        return allowStatusCheck;
    }

    public Boolean getAllowDynamicLimit() {
        return allowDynamicLimit;
    }

    public Boolean getPerformZeroAmountCheck() {
        return performZeroAmountCheck;
    }

    public Boolean getAllowZeroAmount() {
        return allowZeroAmount;
    }

    public Boolean getOnlineCryptogramOnZeroAmount() {
        return onlineCryptogramOnZeroAmount;
    }

    /**
     * Returns TRUE unless the Builder's setter changed it; the same holds for the two getters
     * below, which share that preset.
     */
    public Boolean getPerformFloorLimitCheck() {
        return performFloorLimitCheck;
    }

    public Boolean getPerformTransactionLimitCheck() {
        return performTransactionLimitCheck;
    }

    public Boolean getPerformCvmRequiredLimitCheck() {
        return performCvmRequiredLimitCheck;
    }

    /**
     * Returns TRUE for a configuration built without calling emvSupported, because of the Builder
     * preset.
     */
    public Boolean getEmvSupported() {
        return emvSupported;
    }

    /**
     * Returns FALSE rather than null when never set, unlike most flags here.
     */
    public Boolean getMsdSupported() {
        return msdSupported;
    }

    public Boolean getAllowPartialMatch() {
        return allowPartialMatch;
    }

    /**
     * Returns null unless onDeviceCvmSupported was called on the Builder, so a null check is
     * needed before unboxing.
     */
    public Boolean getOnDeviceCvmSupported() {
        return onDeviceCvmSupported;
    }

    public Boolean getVisaTTQPresent() {
        return visaTTQPresent;
    }

    public Boolean getVisaPreProcessingRequired() {
        return visaPreProcessingRequired;
    }

    /**
     * The getter, the field, the Builder field and the Builder setter all share this exact name,
     * so renaming it touches all four.
     */
    public Boolean getAmexProcessingRrequired() {
        return amexProcessingRrequired;
    }

    public Boolean getMasterCardProcessingRequired() {
        return masterCardProcessingRequired;
    }

    /**
     * Null unless set; the three flags in this group have no non-null preset.
     */
    public Boolean getRebootAfterGPO() {
        return rebootAfterGPO;
    }

    public Boolean getNoCardholderConfirmation() {
        return noCardholderConfirmation;
    }

    public Boolean getAllowLOA() {
        return allowLOA;
    }

    /**
     * Returns the capability String exactly as the Builder held it, with null meaning it was never
     * set.
     */
    public String getTerminalCapabilities() {
        return terminalCapabilities;
    }

    public String getTerminalCapabilitiesNoCvm() {
        return terminalCapabilitiesNoCvm;
    }

    public String getMasterCardMagStripeCvmCapability() {
        return masterCardMagStripeCvmCapability;
    }

    public String getMasterCardMagStripeNoCvmCapability() {
        return masterCardMagStripeNoCvmCapability;
    }

    public String getAdditionalTerminalCapabilities() {
        return additionalTerminalCapabilities;
    }

    /**
     * The two version-list getters return the raw Strings; any empty or malformed value passes
     * through unchanged.
     */
    public String getEmvApplicationVersionList() {
        return emvApplicationVersionList;
    }

    public String getMsdApplicationVersionList() {
        return msdApplicationVersionList;
    }

    public String getTerminalTransactionQualifier() {
        return terminalTransactionQualifier;
    }

    /**
     * The cash, refund and cashback qualifiers are separate fields, so setting the general
     * qualifier does not fill them in.
     */
    public String getTerminalTransactionQualifierCash() {
        return terminalTransactionQualifierCash;
    }

    public String getTerminalTransactionQualifierRefund() {
        return terminalTransactionQualifierRefund;
    }

    public String getTerminalTransactionQualifierCashback() {
        return terminalTransactionQualifierCashback;
    }

    /**
     * The three action-code getters each return null when the matching Builder setter was never
     * called.
     */
    public String getTerminalActionCodeOnline() {
        return terminalActionCodeOnline;
    }

    public String getTerminalActionCodeDefault() {
        return terminalActionCodeDefault;
    }

    public String getTerminalActionCodeDenial() {
        return terminalActionCodeDenial;
    }

    public String getAdditionalTags() {
        return additionalTags;
    }

    /**
     * Returns the Builder preset when defaultTDOL was never called, and returns null only if null
     * was passed to that setter.
     */
    public String getDefaultTDOL() {
        return defaultTDOL;
    }

    public String getDefaultDDOL() {
        return defaultDDOL;
    }

    /**
     * Like the TDOL and DDOL getters, returns the preset unless the Builder's setter replaced it.
     */
    public String getDefaultUDOL() {
        return defaultUDOL;
    }

    public String getExpressPayTerminalCapabilities() {
        return expressPayTerminalCapabilities;
    }

    /**
     * Returns the ExpressPay String as given to the Builder, or null.
     */
    public String getExpressPayRandomNumberScope() {
        return expressPayRandomNumberScope;
    }

    public String getExpressPayTerminalTransactionCapabilities() {
        return expressPayTerminalTransactionCapabilities;
    }

    /**
     * Copies every Builder field into the matching field by name, so the field order in the two
     * classes need not match. A field added to both classes but not copied here would stay null in
     * every built object.
     */
    private KernelConfiguration(Builder builder) {
        priorityIndicator = builder.priorityIndicator;
        performStatusCheck = builder.performStatusCheck;
        allowStatusCheck = builder.allowStatusCheck;
        // allowDynamicLimit sits among the limit fields in the Builder but beside the status-check
        // flags here; the copy by name keeps the two aligned.
        allowDynamicLimit = builder.allowDynamicLimit;
        performZeroAmountCheck = builder.performZeroAmountCheck;
        allowZeroAmount = builder.allowZeroAmount;
        onlineCryptogramOnZeroAmount = builder.onlineCryptogramOnZeroAmount;
        performFloorLimitCheck = builder.performFloorLimitCheck;
        performTransactionLimitCheck = builder.performTransactionLimitCheck;
        performCvmRequiredLimitCheck = builder.performCvmRequiredLimitCheck;
        emvSupported = builder.emvSupported;
        msdSupported = builder.msdSupported;
        allowPartialMatch = builder.allowPartialMatch;
        onDeviceCvmSupported = builder.onDeviceCvmSupported;
        visaTTQPresent = builder.visaTTQPresent;
        visaPreProcessingRequired = builder.visaPreProcessingRequired;
        amexProcessingRrequired = builder.amexProcessingRrequired;
        masterCardProcessingRequired = builder.masterCardProcessingRequired;
        rebootAfterGPO = builder.rebootAfterGPO;
        noCardholderConfirmation = builder.noCardholderConfirmation;
        allowLOA = builder.allowLOA;
        terminalCapabilities = builder.terminalCapabilities;
        terminalCapabilitiesNoCvm = builder.terminalCapabilitiesNoCvm;
        masterCardMagStripeCvmCapability = builder.masterCardMagStripeCvmCapability;
        masterCardMagStripeNoCvmCapability = builder.masterCardMagStripeNoCvmCapability;
        additionalTerminalCapabilities = builder.additionalTerminalCapabilities;
        emvApplicationVersionList = builder.emvApplicationVersionList;
        msdApplicationVersionList = builder.msdApplicationVersionList;
        terminalTransactionQualifier = builder.terminalTransactionQualifier;
        terminalTransactionQualifierCash = builder.terminalTransactionQualifierCash;
        terminalTransactionQualifierRefund = builder.terminalTransactionQualifierRefund;
        terminalTransactionQualifierCashback = builder.terminalTransactionQualifierCashback;
        terminalActionCodeOnline = builder.terminalActionCodeOnline;
        terminalActionCodeDefault = builder.terminalActionCodeDefault;
        terminalActionCodeDenial = builder.terminalActionCodeDenial;
        additionalTags = builder.additionalTags;
        defaultTDOL = builder.defaultTDOL;
        defaultDDOL = builder.defaultDDOL;
        defaultUDOL = builder.defaultUDOL;
        expressPayTerminalCapabilities = builder.expressPayTerminalCapabilities;
        expressPayRandomNumberScope = builder.expressPayRandomNumberScope;
        // After this copy the object holds no reference to the Builder, so later Builder changes
        // do not reach it.
        expressPayTerminalTransactionCapabilities = builder.expressPayTerminalTransactionCapabilities;
    }

    /**
     * Mutable, chainable holder of pending values. It has no synchronization, so one Builder
     * should not be shared across threads while setters run.
     */
    public static class Builder {
        //AID
        private String priorityIndicator = null;

        private Boolean performStatusCheck = null;
        private Boolean allowStatusCheck =  null;

        //Limits
        private Boolean performZeroAmountCheck =  null;
        private Boolean allowZeroAmount = null;
        private Boolean allowDynamicLimit = null;
        private Boolean onlineCryptogramOnZeroAmount =  null;
        /**
         * These three limit checks start enabled. Passing false turns a check off, and passing
         * null leaves it unset.
         */
        private Boolean performFloorLimitCheck = true;
        private Boolean performTransactionLimitCheck = true;
        private Boolean performCvmRequiredLimitCheck = true;


        //Visa Parameters and Mastercard EMVCo from kernel
        private Boolean emvSupported = true;
        private Boolean msdSupported = false;
        private Boolean allowPartialMatch =  null;
        private Boolean onDeviceCvmSupported =  null;
        private Boolean visaTTQPresent =  null;
        private Boolean visaPreProcessingRequired =  null;
        private Boolean amexProcessingRrequired = null;
        private Boolean masterCardProcessingRequired = null;

        // Barrier
        private Boolean rebootAfterGPO = null;
        private Boolean noCardholderConfirmation = null;
        private Boolean allowLOA = null;

        //Terminal Capabilities fields

        private String terminalCapabilities = null;
        private String terminalCapabilitiesNoCvm = null;
        private String masterCardMagStripeCvmCapability = null;
        private String masterCardMagStripeNoCvmCapability = null;
        private String additionalTerminalCapabilities = null;


        private String emvApplicationVersionList = null;
        private String msdApplicationVersionList = null;

        //Terminal transaction qualifiers
        private String terminalTransactionQualifier = null;
        private String terminalTransactionQualifierCash = null;
        private String terminalTransactionQualifierRefund = null;
        private String terminalTransactionQualifierCashback = null;

        //Terminal action code
        private String terminalActionCodeOnline = null;
        private String terminalActionCodeDefault = null;
        private String terminalActionCodeDenial = null;

        private String additionalTags = null;

        //EMV Parameters from kernel
        private String defaultTDOL = "0802";
        private String defaultDDOL = "9F37049F47018F019F3201";
        private String defaultUDOL = "9F6A04";

        //ExpressPay Parameters
        private String expressPayTerminalCapabilities = null;
        private String expressPayRandomNumberScope = null;
        private String expressPayTerminalTransactionCapabilities = null;


        /**
         * Takes no arguments; all starting values come from the field initializers above.
         */
        public Builder() {
        }

        /**
         * Each setter stores its argument as given, with no null check or validation, and returns
         * this so calls can be chained. Calling the same setter twice keeps the last value.
         */
        public Builder priorityIndicator(String priorityIndicator) {
            this.priorityIndicator = priorityIndicator;
            return this;
        }

        public Builder performStatusCheck(Boolean performStatusCheck) {
            this.performStatusCheck = performStatusCheck;
            return this;
        }

        /**
         * The setters are independent: each writes only its own field, so the order in which a
         * caller chains them does not affect the result.
         */
        public Builder allowDynamicLimit(Boolean allowDynamicLimit) {
            this.allowDynamicLimit = allowDynamicLimit;
            return this;
        }

        public Builder allowStatusCheck(Boolean allowStatusCheck) {
            this.allowStatusCheck = allowStatusCheck;
            return this;
        }

        public Builder performZeroAmountCheck(Boolean performZeroAmountCheck) {
            this.performZeroAmountCheck = performZeroAmountCheck;
            return this;
        }

        public Builder allowZeroAmount(Boolean allowZeroAmount) {
            this.allowZeroAmount = allowZeroAmount;
            return this;
        }

        public Builder onlineCryptogramOnZeroAmount(Boolean onlineCryptogramOnZeroAmount) {
            this.onlineCryptogramOnZeroAmount = onlineCryptogramOnZeroAmount;
            return this;
        }

        public Builder performFloorLimitCheck(Boolean performFloorLimitCheck) {
            this.performFloorLimitCheck = performFloorLimitCheck;
            return this;
        }

        public Builder performTransactionLimitCheck(Boolean performTransactionLimitCheck) {
            this.performTransactionLimitCheck = performTransactionLimitCheck;
            return this;
        }

        public Builder performCvmRequiredLimitCheck(Boolean performCvmRequiredLimitCheck) {
            this.performCvmRequiredLimitCheck = performCvmRequiredLimitCheck;
            return this;
        }

        /**
         * Passing null here replaces the true preset with null, so the built configuration then
         * reports emvSupported as unset.
         */
        public Builder emvSupported(Boolean emvSupported) {
            this.emvSupported = emvSupported;
            return this;
        }

        /**
         * Passing null replaces the false preset, so getMsdSupported() then returns null instead
         * of FALSE.
         */
        public Builder msdSupported(Boolean msdSupported) {
            this.msdSupported = msdSupported;
            return this;
        }

        public Builder allowPartialMatch(Boolean allowPartialMatch) {
            this.allowPartialMatch = allowPartialMatch;
            return this;
        }

        public Builder onDeviceCvmSupported(Boolean onDeviceCvmSupported) {
            this.onDeviceCvmSupported = onDeviceCvmSupported;
            return this;
        }

        public Builder visaTTQPresent(Boolean visaTTQPresent) {
            this.visaTTQPresent = visaTTQPresent;
            return this;
        }

        public Builder visaPreProcessingRequired(Boolean visaPreProcessingRequired) {
            this.visaPreProcessingRequired = visaPreProcessingRequired;
            return this;
        }

        public Builder amexProcessingRrequired(Boolean amexProcessingRrequired) {
            this.amexProcessingRrequired = amexProcessingRrequired;
            return this;
        }

        public Builder masterCardProcessingRequired(Boolean masterCardProcessingRequired) {
            this.masterCardProcessingRequired = masterCardProcessingRequired;
            return this;
        }

        public Builder rebootAfterGPO(Boolean rebootAfterGPO) {
            this.rebootAfterGPO = rebootAfterGPO;
            return this;
        }

        public Builder noCardholderConfirmation(Boolean noCardholderConfirmation) {
            this.noCardholderConfirmation = noCardholderConfirmation;
            return this;
        }

        public Builder allowLOA(Boolean allowLOA) {
            this.allowLOA = allowLOA;
            return this;
        }

        /**
         * The String setters accept any value, empty or null, and the value reaches the built
         * object unchanged.
         */
        public Builder terminalCapabilities(String terminalCapabilities) {
            this.terminalCapabilities = terminalCapabilities;
            return this;
        }

        public Builder terminalCapabilitiesNoCvm(String terminalCapabilitiesNoCvm) {
            this.terminalCapabilitiesNoCvm = terminalCapabilitiesNoCvm;
            return this;
        }

        public Builder masterCardMagStripeCvmCapability(String masterCardMagStripeCvmCapability) {
            this.masterCardMagStripeCvmCapability = masterCardMagStripeCvmCapability;
            return this;
        }

        public Builder masterCardMagStripeNoCvmCapability(String masterCardMagStripeNoCvmCapability) {
            this.masterCardMagStripeNoCvmCapability = masterCardMagStripeNoCvmCapability;
            return this;
        }

        public Builder additionalTerminalCapabilities(String additionalTerminalCapabilities) {
            this.additionalTerminalCapabilities = additionalTerminalCapabilities;
            return this;
        }

        public Builder emvApplicationVersionList(String emvApplicationVersionList) {
            this.emvApplicationVersionList = emvApplicationVersionList;
            return this;
        }

        public Builder msdApplicationVersionList(String msdApplicationVersionList) {
            this.msdApplicationVersionList = msdApplicationVersionList;
            return this;
        }

        public Builder terminalTransactionQualifier(String terminalTransactionQualifier) {
            this.terminalTransactionQualifier = terminalTransactionQualifier;
            return this;
        }

        public Builder terminalTransactionQualifierCash(String terminalTransactionQualifierCash) {
            this.terminalTransactionQualifierCash = terminalTransactionQualifierCash;
            return this;
        }

        public Builder terminalTransactionQualifierRefund(String terminalTransactionQualifierRefund) {
            this.terminalTransactionQualifierRefund = terminalTransactionQualifierRefund;
            return this;
        }

        public Builder terminalTransactionQualifierCashback(String terminalTransactionQualifierCashback) {
            this.terminalTransactionQualifierCashback = terminalTransactionQualifierCashback;
            return this;
        }

        public Builder terminalActionCodeOnline(String terminalActionCodeOnline) {
            this.terminalActionCodeOnline = terminalActionCodeOnline;
            return this;
        }

        public Builder terminalActionCodeDefault(String terminalActionCodeDefault) {
            this.terminalActionCodeDefault = terminalActionCodeDefault;
            return this;
        }

        public Builder terminalActionCodeDenial(String terminalActionCodeDenial) {
            this.terminalActionCodeDenial = terminalActionCodeDenial;
            return this;
        }

        public Builder additionalTags(String additionalTags) {
            this.additionalTags = additionalTags;
            return this;
        }

        /**
         * Overrides the TDOL preset; for example, defaultTDOL(null) makes getDefaultTDOL() return
         * null instead of the preset.
         */
        public Builder defaultTDOL(String defaultTDOL) {
            this.defaultTDOL = defaultTDOL;
            return this;
        }

        public Builder defaultDDOL(String defaultDDOL) {
            this.defaultDDOL = defaultDDOL;
            return this;
        }

        /**
         * Same behavior as the TDOL and DDOL setters: the last value passed, null included,
         * replaces the preset.
         */
        public Builder defaultUDOL(String defaultUDOL) {
            this.defaultUDOL = defaultUDOL;
            return this;
        }

        public Builder expressPayTerminalCapabilities(String expressPayTerminalCapabilities) {
            this.expressPayTerminalCapabilities = expressPayTerminalCapabilities;
            return this;
        }

        public Builder expressPayRandomNumberScope(String expressPayRandomNumberScope) {
            this.expressPayRandomNumberScope = expressPayRandomNumberScope;
            return this;
        }

        /**
         * Last setter in the chain set; like the others it returns this, so build() can follow
         * directly.
         */
        public Builder expressPayTerminalTransactionCapabilities(String expressPayTerminalTransactionCapabilities) {
            this.expressPayTerminalTransactionCapabilities = expressPayTerminalTransactionCapabilities;
            return this;
        }

        /**
         * Each call creates a new KernelConfiguration from the Builder's current values, so one
         * Builder can produce several configurations. Setters called after build() affect only
         * later builds.
         */
        public KernelConfiguration build() {
            return new KernelConfiguration(this);
        }

    }
}
