/*
 * Builds the kernel configuration for an entry processed MasterCard-style. It uses the same flags,
 * data object lists and fallbacks as the Maestro creator except for three defaults: terminal
 * capabilities "006008", an all-zero denial action code and a different additional-tags string.
 */
package ru.fenvavo.cardreaderlib.readers.spire.firmware.creator;

import androidx.annotation.NonNull;

import java9.util.Objects;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.util.spirelib.firmware.data.contactless.KernelConfiguration;

public class MasterCardKernelCreator extends BaseKernelCreator {

    @NonNull
    @Override
    public KernelConfiguration create(@NonNull ApplicationId id) {
        // Id-supplied values always win over these literals. For example, when getTlv() returns
        // non-null, its whole string replaces the default tags with no merging. Only the flags and
        // the TDOL, DDOL and UDOL here ignore the id entirely, so changing them affects every
        // entry built by this creator.
        return createBaseKernelConfigurationBuilder()
                .visaTTQPresent(false)
                .visaPreProcessingRequired(false)
                .amexProcessingRrequired(false)
                .masterCardProcessingRequired(true)
                .rebootAfterGPO(false)
                .msdSupported(true)
                .onDeviceCvmSupported(true)
                .allowDynamicLimit(false)
                .defaultTDOL("9F0802")
                .defaultDDOL("9F37049F47018F019F3201")
                .defaultUDOL("9F6A04")
                .terminalCapabilities(Objects.requireNonNullElse(id.getTerminalCapabilities(), "006008"))
                .terminalCapabilitiesNoCvm(getTerminalCapabilitiesNoCvm(id, "000808"))
                .additionalTerminalCapabilities(Objects.requireNonNullElse(id.getAdditionalTerminalCapabilities(),
                        "6000002001"))
                .emvApplicationVersionList(Objects.requireNonNullElse(id.getTerminalAppVersion(), "0002"))
                .msdApplicationVersionList(Objects.requireNonNullElse(id.getLowestSupportedICCAppVersion(), "0001"))
                .terminalActionCodeOnline(getTerminalActionCodeOnline(id, "FC509C8800"))
                .terminalActionCodeDefault(getTerminalActionCodeDefault(id, "FC509C8800"))
                .terminalActionCodeDenial(getTerminalActionCodeDenial(id, "0000000000"))
                .additionalTags(Objects.requireNonNullElse(id.getTlv(), "9F1D0864F0000000000000"))
                .build();
    }
}
