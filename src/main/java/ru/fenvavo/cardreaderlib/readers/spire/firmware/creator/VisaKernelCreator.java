/*
 * Builds the kernel configuration for an entry with Visa-style processing: TTQ present,
 * pre-processing, reboot after GPO and dynamic limits enabled, with MSD, on-device CVM and
 * MasterCard or Amex processing off. Terminal values fall back to literals when the ApplicationId
 * leaves them null. The TTQ comes from a nested qualifier object on the id.
 */
package ru.fenvavo.cardreaderlib.readers.spire.firmware.creator;

import androidx.annotation.NonNull;

import java9.util.Objects;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.util.spirelib.firmware.data.contactless.KernelConfiguration;

public class VisaKernelCreator extends BaseKernelCreator {

    @NonNull
    @Override
    public KernelConfiguration create(@NonNull ApplicationId id) {
        // The DDOL default here is shorter than in the two MasterCard-side creators. The refund
        // TTQ is a fixed literal that no id field can override. No additionalTags call is made in
        // this chain.
        return createBaseKernelConfigurationBuilder()
                .visaTTQPresent(true)
                .visaPreProcessingRequired(true)
                .amexProcessingRrequired(false)
                .masterCardProcessingRequired(false)
                .rebootAfterGPO(true)
                .msdSupported(false)
                .onDeviceCvmSupported(false)
                .allowDynamicLimit(true)
                .defaultTDOL("9F0802")
                .defaultDDOL("9F37049F4701")
                .defaultUDOL("9F6A04")
                .terminalTransactionQualifierRefund("36A04000")
                .terminalCapabilities(Objects.requireNonNullElse(id.getTerminalCapabilities(), "004008"))
                .terminalCapabilitiesNoCvm(getTerminalCapabilitiesNoCvm(id, "000808"))
                .additionalTerminalCapabilities(Objects.requireNonNullElse(id.getAdditionalTerminalCapabilities(),
                        "6000002001"))
                .emvApplicationVersionList(Objects.requireNonNullElse(id.getTerminalAppVersion(), "0002"))
                .msdApplicationVersionList(Objects.requireNonNullElse(id.getLowestSupportedICCAppVersion(), "0001"))
                .terminalActionCodeOnline(getTerminalActionCodeOnline(id, "FC509C8800"))
                .terminalActionCodeDefault(getTerminalActionCodeDefault(id, "FC509C8800"))
                .terminalActionCodeDenial(getTerminalActionCodeDenial(id, "0000800000"))
                .terminalTransactionQualifier(getTransactionQualifiers(id))
                .build();
    }

    /**
     * Reads the qualifier only when both the container from getTransactionQualifiers() and its
     * terminal value are non-null, and otherwise returns "35004000". A container whose value is
     * null therefore still gets the default.
     */
    @NonNull
    private String getTransactionQualifiers(@NonNull ApplicationId id) {
        String transactionQualifiers = "35004000";
        if (id.getTransactionQualifiers() != null && id.getTransactionQualifiers()
                .getTerminalTransactionQualifier() != null) {
            transactionQualifiers = id.getTransactionQualifiers().getTerminalTransactionQualifier();
        }
        return transactionQualifiers;
    }
}
