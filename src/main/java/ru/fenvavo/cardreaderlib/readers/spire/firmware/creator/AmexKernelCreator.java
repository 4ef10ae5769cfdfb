/*
 * Builds the kernel configuration for the Amex contactless kernel. It starts from the base builder
 * shared by the kernel creators, turns on Amex processing and turns off Visa and MasterCard
 * processing, and sets fixed DOL and ExpressPay values. Each per-application value comes from the
 * ApplicationId when that value is not null, and from a fixed hex fallback otherwise.
 */
package ru.fenvavo.cardreaderlib.readers.spire.firmware.creator;

import java9.util.Objects;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.util.spirelib.firmware.data.contactless.KernelConfiguration;

public class AmexKernelCreator extends BaseKernelCreator {
    public KernelConfiguration create(ApplicationId applicationId) {
        KernelConfiguration.Builder builder = createBaseKernelConfigurationBuilder();
        // No-CVM capabilities are derived from the application's terminal capabilities when those
        // are set, and fall back to 6008C8 only when they are null. The three action codes are
        // looked up one by one in the TAC components, so a single missing code keeps its fallback
        // while the others still override.
        return builder
                .visaTTQPresent(false)
                .visaPreProcessingRequired(false)
                .amexProcessingRrequired(true)
                .masterCardProcessingRequired(false)
                .rebootAfterGPO(false)
                .msdSupported(true)
                .allowDynamicLimit(true)
                .onDeviceCvmSupported(false)
                .defaultTDOL("9F0802")
                .defaultDDOL("9F37049F47018F019F3201")
                .defaultUDOL("9F6A04")
                .expressPayTerminalCapabilities("C8")
                .expressPayRandomNumberScope("3C")
                .expressPayTerminalTransactionCapabilities("D6F0C0E3")
                .terminalCapabilities(Objects.requireNonNullElse(applicationId.getTerminalCapabilities(), "60F0C8"))
                .terminalCapabilitiesNoCvm(getTerminalCapabilitiesNoCvm(applicationId, "6008C8"))
                .additionalTerminalCapabilities(Objects.requireNonNullElse(applicationId.getAdditionalTerminalCapabilities(), "6000000000"))
                .emvApplicationVersionList(Objects.requireNonNullElse(applicationId.getTerminalAppVersion(), "0002"))
                .msdApplicationVersionList(Objects.requireNonNullElse(applicationId.getLowestSupportedICCAppVersion(), "0001"))
                .terminalActionCodeOnline(getTerminalActionCodeOnline(applicationId, "C400000000"))
                .terminalActionCodeDefault(getTerminalActionCodeDefault(applicationId, "C400000030"))
                .terminalActionCodeDenial(getTerminalActionCodeDenial(applicationId, "0000000010"))
                .build();
    }
}
