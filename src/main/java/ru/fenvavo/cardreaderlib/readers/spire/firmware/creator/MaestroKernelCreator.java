/*
 * Builds the contactless kernel configuration for one application entry, with MasterCard-style
 * processing, MSD and on-device CVM turned on, and Visa, Amex, dynamic-limit and post-GPO reboot
 * handling turned off. It starts from the shared base builder and adds fixed default data object
 * lists. Each terminal value then comes from the ApplicationId when present.
 */
package ru.fenvavo.cardreaderlib.readers.spire.firmware.creator;

import androidx.annotation.NonNull;

import java9.util.Objects;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.util.spirelib.firmware.data.contactless.KernelConfiguration;

public class MaestroKernelCreator extends BaseKernelCreator {

    @NonNull
    @Override
    public KernelConfiguration create(@NonNull ApplicationId id) {
        // Each requireNonNullElse keeps the id's value if it is non-null and otherwise uses the
        // literal, so a null getTerminalCapabilities() yields "004008". The no-CVM capabilities
        // and the three action codes go through inherited helpers that also receive the id and a
        // default.
        return createBaseKernelConfigurationBuilder()
                .visaTTQPresent(false)
                .msdSupported(true)
                .visaPreProcessingRequired(false)
                .amexProcessingRrequired(false)
                .masterCardProcessingRequired(true)
                .onDeviceCvmSupported(true)
                .rebootAfterGPO(false)
                .allowDynamicLimit(false)
                .defaultTDOL("9F0802")
                .defaultDDOL("9F37049F47018F019F3201")
                .defaultUDOL("9F6A04")
                .terminalCapabilities(Objects.requireNonNullElse(id.getTerminalCapabilities(), "004008"))
                .terminalCapabilitiesNoCvm(getTerminalCapabilitiesNoCvm(id, "000808"))
                .additionalTerminalCapabilities(Objects.requireNonNullElse(id.getAdditionalTerminalCapabilities(),
                        "6000002001"))
                .emvApplicationVersionList(Objects.requireNonNullElse(id.getTerminalAppVersion(), "0002"))
                .msdApplicationVersionList(Objects.requireNonNullElse(id.getLowestSupportedICCAppVersion(), "0001"))
                .terminalActionCodeOnline(getTerminalActionCodeOnline(id, "FC509C8800"))
                .terminalActionCodeDefault(getTerminalActionCodeDefault(id, "FC509C8800"))
                .terminalActionCodeDenial(getTerminalActionCodeDenial(id, "0000800000"))
                .additionalTags(Objects.requireNonNullElse(id.getTlv(), "9F1D0844F0800000000000"))
                .build();
    }
}
