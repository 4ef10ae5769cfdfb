/*
 * Writes a KernelConfiguration into a StringBuilder as header-value entries, one for each non-null
 * field, in the fixed order of the checks in add. Each entry is the field's
 * KernelConfigurationVarible header, the value's string form and the END_OF_THE_LINE service
 * value, with the header and value appended back to back. The appender has no fields and keeps no
 * state between calls. All output goes into the caller's builder, which is returned for chaining.
 */
package ru.fenvavo.util.spirelib.firmware.contactless.appender;

import ru.fenvavo.util.spirelib.firmware.ServiceVarible;
import ru.fenvavo.util.spirelib.firmware.contactless.KernelConfigurationVarible;
import ru.fenvavo.util.spirelib.firmware.data.contactless.KernelConfiguration;

public class KernelConfigurationAppender<T extends KernelConfiguration> implements ContactlessAppender<T> {

    /**
     * Appends to the given builder in place, so text already in it stays in front of the new
     * entries and the returned reference is the same object.
     */
    @Override
    public StringBuilder add(T configuration, StringBuilder builder) {
        // When either argument is null nothing is appended and builder is returned as passed,
        // which is null if builder was null; callers chaining on the result must handle that case.
        if (builder != null && configuration != null) {
            // Each block calls its getter twice, once for the null test and once to append, so a
            // getter that computes a new value on each call could pass the test and then append a
            // different value, including the text null.
            if (configuration.getPriorityIndicator() != null) {
                builder.append(KernelConfigurationVarible.PRIORITY_INDICATOR.getHeader());
                // StringBuilder.append picks its overload from the getter's declared type and
                // writes the value's string form; for example, a Boolean.TRUE appears as true and
                // an Integer 1 appears as 1.
                builder.append(configuration.getPriorityIndicator());
                // Values are written without escaping, so the end-of-line marker is the only thing
                // separating one entry from the next.
                builder.append(ServiceVarible.END_OF_THE_LINE.getServiceValue());
            }
            // A null field is left out entirely rather than written with an empty value, so an
            // unset field and a null field produce the same output.
            if (configuration.getAllowDynamicLimit() != null) {
                builder.append(KernelConfigurationVarible.ALLOW_DYNAMIC_LIMIT.getHeader());
                builder.append(configuration.getAllowDynamicLimit());
                builder.append(ServiceVarible.END_OF_THE_LINE.getServiceValue());
            }
            if (configuration.getPerformStatusCheck() != null) {
                builder.append(KernelConfigurationVarible.PERFORM_STATUS_CHECK.getHeader());
                builder.append(configuration.getPerformStatusCheck());
                builder.append(ServiceVarible.END_OF_THE_LINE.getServiceValue());
            }
            if (configuration.getAllowStatusCheck() != null) {
                builder.append(KernelConfigurationVarible.ALLOW_STATUS_CHECK.getHeader());
                builder.append(configuration.getAllowStatusCheck());
                builder.append(ServiceVarible.END_OF_THE_LINE.getServiceValue());
            }
            // PERFORM_ZERO_AMOUNT_CHECK here comes from KernelConfigurationVarible, not the
            // DynamicLimitVarible constant of the same name used by DynamicLimitAppender, so each
            // appender writes the header text that its own enum returns.
            if (configuration.getPerformZeroAmountCheck() != null) {
                builder.append(KernelConfigurationVarible.PERFORM_ZERO_AMOUNT_CHECK.getHeader());
                builder.append(configuration.getPerformZeroAmountCheck());
                builder.append(ServiceVarible.END_OF_THE_LINE.getServiceValue());
            }
            if (configuration.getAllowZeroAmount() != null) {
                builder.append(KernelConfigurationVarible.ALLOW_ZERO_AMOUNT.getHeader());
                builder.append(configuration.getAllowZeroAmount());
                builder.append(ServiceVarible.END_OF_THE_LINE.getServiceValue());
            }
            if (configuration.getOnlineCryptogramOnZeroAmount() != null) {
                builder.append(KernelConfigurationVarible.ONLINE_CRYPTOGRAM_ON_ZERO_AMOUNT.getHeader());
                builder.append(configuration.getOnlineCryptogramOnZeroAmount());
                builder.append(ServiceVarible.END_OF_THE_LINE.getServiceValue());
            }
            // The floor, transaction and CVM-required check flags are written here in that order,
            // while DynamicLimitAppender writes its matching flags as zero amount, floor, CVM
            // required, transaction, so the two outputs do not line up field for field.
            if (configuration.getPerformFloorLimitCheck() != null) {
                builder.append(KernelConfigurationVarible.PERFORM_FLOOR_LIMIT_CHECK.getHeader());
                builder.append(configuration.getPerformFloorLimitCheck());
                builder.append(ServiceVarible.END_OF_THE_LINE.getServiceValue());
            }
            if (configuration.getPerformTransactionLimitCheck() != null) {
                builder.append(KernelConfigurationVarible.PERFORM_TRANSACTION_LIMIT_CHECK.getHeader());
                builder.append(configuration.getPerformTransactionLimitCheck());
                builder.append(ServiceVarible.END_OF_THE_LINE.getServiceValue());
            }
            if (configuration.getPerformCvmRequiredLimitCheck() != null) {
                builder.append(KernelConfigurationVarible.PERFORM_CVM_REQUIRED_LIMIT_CHECK.getHeader());
                builder.append(configuration.getPerformCvmRequiredLimitCheck());
                builder.append(ServiceVarible.END_OF_THE_LINE.getServiceValue());
            }
            // Each block pairs a getter with the constant of matching meaning; copying a block and
            // changing only one of the two would label one field's value with another field's
            // header.
            if (configuration.getEmvSupported() != null) {
                builder.append(KernelConfigurationVarible.EMV_SUPPORTED.getHeader());
                builder.append(configuration.getEmvSupported());
                builder.append(ServiceVarible.END_OF_THE_LINE.getServiceValue());
            }
            if (configuration.getMsdSupported() != null) {
                builder.append(KernelConfigurationVarible.MSD_SUPPORTED.getHeader());
                builder.append(configuration.getMsdSupported());
                builder.append(ServiceVarible.END_OF_THE_LINE.getServiceValue());
            }
            if (configuration.getAllowPartialMatch() != null) {
                builder.append(KernelConfigurationVarible.ALLOW_PARTIAL_MATCH.getHeader());
                builder.append(configuration.getAllowPartialMatch());
                builder.append(ServiceVarible.END_OF_THE_LINE.getServiceValue());
            }
            if (configuration.getOnDeviceCvmSupported() != null) {
                builder.append(KernelConfigurationVarible.ON_DEVICE_CVM_SUPPORTED.getHeader());
                builder.append(configuration.getOnDeviceCvmSupported());
                builder.append(ServiceVarible.END_OF_THE_LINE.getServiceValue());
            }
            // The card-scheme blocks from here down to getMasterCardProcessingRequired follow the
            // same pattern, and their position in the output is set only by where they sit in this
            // method.
            if (configuration.getVisaTTQPresent() != null) {
                builder.append(KernelConfigurationVarible.VISA_TTQ_PRESENT.getHeader());
                builder.append(configuration.getVisaTTQPresent());
                builder.append(ServiceVarible.END_OF_THE_LINE.getServiceValue());
            }
            if (configuration.getVisaPreProcessingRequired() != null) {
                builder.append(KernelConfigurationVarible.VISA_PRE_PROCESSING_REQUIRED.getHeader());
                builder.append(configuration.getVisaPreProcessingRequired());
                builder.append(ServiceVarible.END_OF_THE_LINE.getServiceValue());
            }
            if (configuration.getAmexProcessingRrequired() != null) {
                builder.append(KernelConfigurationVarible.AMEX_PROCESSING_REQUIRED.getHeader());
                builder.append(configuration.getAmexProcessingRrequired());
                builder.append(ServiceVarible.END_OF_THE_LINE.getServiceValue());
            }
            if (configuration.getMasterCardProcessingRequired() != null) {
                builder.append(KernelConfigurationVarible.MASTERCARD_PROCESSING_REQUIRED.getHeader());
                builder.append(configuration.getMasterCardProcessingRequired());
                builder.append(ServiceVarible.END_OF_THE_LINE.getServiceValue());
            }
            // A new field is added by giving KernelConfigurationVarible a constant and inserting a
            // block at the point where its entry should appear; nothing else in this class needs
            // to change.
            if (configuration.getRebootAfterGPO() != null) {
                builder.append(KernelConfigurationVarible.REBOOT_AFTER_GPO.getHeader());
                builder.append(configuration.getRebootAfterGPO());
                builder.append(ServiceVarible.END_OF_THE_LINE.getServiceValue());
            }
            if (configuration.getNoCardholderConfirmation() != null) {
                builder.append(KernelConfigurationVarible.NO_CARDHOLDER_CONFIRMATION.getHeader());
                builder.append(configuration.getNoCardholderConfirmation());
                builder.append(ServiceVarible.END_OF_THE_LINE.getServiceValue());
            }
            if (configuration.getAllowLOA() != null) {
                builder.append(KernelConfigurationVarible.ALLOW_LOA.getHeader());
                builder.append(configuration.getAllowLOA());
                builder.append(ServiceVarible.END_OF_THE_LINE.getServiceValue());
            }
            // Capability values are appended in whatever string form the getter's type gives; this
            // method does no formatting, padding or length check, so any required encoding must
            // already be in the stored value.
            if (configuration.getTerminalCapabilities() != null) {
                builder.append(KernelConfigurationVarible.TERMINAL_CAPABILITIES.getHeader());
                builder.append(configuration.getTerminalCapabilities());
                builder.append(ServiceVarible.END_OF_THE_LINE.getServiceValue());
            }
            if (configuration.getTerminalCapabilitiesNoCvm() != null) {
                builder.append(KernelConfigurationVarible.TERMINAL_CAPABILITIES_NO_CVM.getHeader());
                builder.append(configuration.getTerminalCapabilitiesNoCvm());
                builder.append(ServiceVarible.END_OF_THE_LINE.getServiceValue());
            }
            if (configuration.getMasterCardMagStripeCvmCapability() != null) {
                builder.append(KernelConfigurationVarible.MASTERCARD_MAG_STRIPE_CVM_CAPABILITY.getHeader());
                builder.append(configuration.getMasterCardMagStripeCvmCapability());
                builder.append(ServiceVarible.END_OF_THE_LINE.getServiceValue());
            }
            if (configuration.getMasterCardMagStripeNoCvmCapability() != null) {
                builder.append(KernelConfigurationVarible.MASTERCARD_MAG_STRIPE_NO_CVM_CAPABILITY.getHeader());
                builder.append(configuration.getMasterCardMagStripeNoCvmCapability());
                builder.append(ServiceVarible.END_OF_THE_LINE.getServiceValue());
            }
            if (configuration.getAdditionalTerminalCapabilities() != null) {
                builder.append(KernelConfigurationVarible.ADDITIONAL_TERMINAL_CAPABILITIES.getHeader());
                builder.append(configuration.getAdditionalTerminalCapabilities());
                builder.append(ServiceVarible.END_OF_THE_LINE.getServiceValue());
            }
            // Each list getter produces one entry holding a single value; if a getter returns a
            // collection, its toString output is what gets written.
            if (configuration.getEmvApplicationVersionList() != null) {
                builder.append(KernelConfigurationVarible.EMV_APPLICATION_VERSION_LIST.getHeader());
                builder.append(configuration.getEmvApplicationVersionList());
                builder.append(ServiceVarible.END_OF_THE_LINE.getServiceValue());
            }
            if (configuration.getMsdApplicationVersionList() != null) {
                builder.append(KernelConfigurationVarible.MSD_APPLICATION_VERSION_LIST.getHeader());
                builder.append(configuration.getMsdApplicationVersionList());
                builder.append(ServiceVarible.END_OF_THE_LINE.getServiceValue());
            }
            // The four terminal transaction qualifier variants (plain, cash, refund, cashback) are
            // separate entries, and each is written only when its own getter is non-null, so
            // setting one does not imply the others.
            if (configuration.getTerminalTransactionQualifier() != null) {
                builder.append(KernelConfigurationVarible.TERMINAL_TRANSACTION_QUALIFIER.getHeader());
                builder.append(configuration.getTerminalTransactionQualifier());
                builder.append(ServiceVarible.END_OF_THE_LINE.getServiceValue());
            }
            if (configuration.getTerminalTransactionQualifierCash() != null) {
                builder.append(KernelConfigurationVarible.TERMINAL_TRANSACTION_QUALIFIER_CASH.getHeader());
                builder.append(configuration.getTerminalTransactionQualifierCash());
                builder.append(ServiceVarible.END_OF_THE_LINE.getServiceValue());
            }
            if (configuration.getTerminalTransactionQualifierRefund() != null) {
                builder.append(KernelConfigurationVarible.TERMINAL_TRANSACTION_QUALIFIER_REFUND.getHeader());
                builder.append(configuration.getTerminalTransactionQualifierRefund());
                builder.append(ServiceVarible.END_OF_THE_LINE.getServiceValue());
            }
            if (configuration.getTerminalTransactionQualifierCashback() != null) {
                builder.append(KernelConfigurationVarible.TERMINAL_TRANSACTION_QUALIFIER_CASHBACK.getHeader());
                builder.append(configuration.getTerminalTransactionQualifierCashback());
                builder.append(ServiceVarible.END_OF_THE_LINE.getServiceValue());
            }
            // The three terminal action codes are independent in the same way; for example, a
            // configuration with only the denial code set produces one entry, the
            // TERMINAL_ACTION_CODE_DENIAL header, its value and the end-of-line marker, after any
            // earlier entries.
            if (configuration.getTerminalActionCodeOnline() != null) {
                builder.append(KernelConfigurationVarible.TERMINAL_ACTION_CODE_ONLINE.getHeader());
                builder.append(configuration.getTerminalActionCodeOnline());
                builder.append(ServiceVarible.END_OF_THE_LINE.getServiceValue());
            }
            if (configuration.getTerminalActionCodeDefault() != null) {
                builder.append(KernelConfigurationVarible.TERMINAL_ACTION_CODE_DEFAULT.getHeader());
                builder.append(configuration.getTerminalActionCodeDefault());
                builder.append(ServiceVarible.END_OF_THE_LINE.getServiceValue());
            }
            if (configuration.getTerminalActionCodeDenial() != null) {
                builder.append(KernelConfigurationVarible.TERMINAL_ACTION_CODE_DENIAL.getHeader());
                builder.append(configuration.getTerminalActionCodeDenial());
                builder.append(ServiceVarible.END_OF_THE_LINE.getServiceValue());
            }
            // Additional tags sit between the action codes and the default object lists, so
            // entries supplied through this field appear at that point in the output, not at the
            // end.
            if (configuration.getAdditionalTags() != null) {
                builder.append(KernelConfigurationVarible.ADDITIONAL_TAGS.getHeader());
                builder.append(configuration.getAdditionalTags());
                builder.append(ServiceVarible.END_OF_THE_LINE.getServiceValue());
            }
            // For a configuration whose only non-null getters are getDefaultTDOL and
            // getDefaultUDOL, the output is two entries, TDOL then UDOL, with no placeholder for
            // the missing DDOL.
            if (configuration.getDefaultTDOL() != null) {
                builder.append(KernelConfigurationVarible.DEFAULT_TDOL.getHeader());
                builder.append(configuration.getDefaultTDOL());
                builder.append(ServiceVarible.END_OF_THE_LINE.getServiceValue());
            }
            if (configuration.getDefaultDDOL() != null) {
                builder.append(KernelConfigurationVarible.DEFAULT_DDOL.getHeader());
                builder.append(configuration.getDefaultDDOL());
                builder.append(ServiceVarible.END_OF_THE_LINE.getServiceValue());
            }
            if (configuration.getDefaultUDOL() != null) {
                builder.append(KernelConfigurationVarible.DEFAULT_UDOL.getHeader());
                builder.append(configuration.getDefaultUDOL());
                builder.append(ServiceVarible.END_OF_THE_LINE.getServiceValue());
            }
            // The express pay blocks are the last three; when every field is null, the builder is
            // returned exactly as it came in.
            if (configuration.getExpressPayTerminalCapabilities() != null) {
                builder.append(KernelConfigurationVarible.EXPRESS_PAY_TERMINAL_CAPABILITIES.getHeader());
                builder.append(configuration.getExpressPayTerminalCapabilities());
                builder.append(ServiceVarible.END_OF_THE_LINE.getServiceValue());
            }
            if (configuration.getExpressPayRandomNumberScope() != null) {
                builder.append(KernelConfigurationVarible.EXPRESS_PAY_RANDOM_NUMBER_SCOPE.getHeader());
                builder.append(configuration.getExpressPayRandomNumberScope());
                builder.append(ServiceVarible.END_OF_THE_LINE.getServiceValue());
            }
            if (configuration.getExpressPayTerminalTransactionCapabilities() != null) {
                builder.append(KernelConfigurationVarible.EXPRESS_PAY_TERMINAL_TRANSACTION_CAPABILITIES.getHeader());
                builder.append(configuration.getExpressPayTerminalTransactionCapabilities());
                builder.append(ServiceVarible.END_OF_THE_LINE.getServiceValue());
            }

        }
        // The same builder instance is returned whether none or all of the fields were appended,
        // so callers can tell whether anything was added only by comparing lengths.
        return builder;
    }
}
