/*
 * Builds a KernelConfig for an AID with on-device cardholder verification and relay resistance
 * always set. When the AID has a contactless mode, the two "not supported" flags are the inverse
 * of its magnetic and chip support. A null mode keeps the builder defaults: magstripe not
 * supported, EMV supported.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless;

import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.aisino_common.enums.ContactlessMode;

public class KernelConfigCollector {
    public KernelConfig collect(ApplicationId appId){
        KernelConfig.Builder builder = new KernelConfig.Builder()
                .onDeviceCardholderVerificationSupported(true)
                .relayResistanceProtocolSupported(true);

        ContactlessMode mode = appId.getContactlessMode();
        if (mode != null){
            builder.magstripeModeIsNotSupported(!mode.isMagnetic())
                    .emvModeIsNotSupported(!mode.isChip());
        }

        return builder.build();
    }
}
