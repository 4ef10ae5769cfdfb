/*
 * Turns the virtual PIN keyboard's style settings into the reader's additional-data type, wrapping
 * the settings map without change.
 */
package ru.fenvavo.mpos.service.transactions.conversion;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.AdditionalDataConv;
import ru.fenvavo.mpos.service.transactions.data.VirtualPinKeyboardData;

/**
 * The virtual PIN keyboard's style settings as the reader takes them.
 */
public class AdditionalDataConverter extends NullableConverter<VirtualPinKeyboardData, AdditionalDataConv> {

    @Override
    protected AdditionalDataConv convertForward(VirtualPinKeyboardData item) {
        // Passes the same map reference the builder filled, not a copy.
        return new AdditionalDataConv(item.getVirtualKeyboardConfigurationData());
    }
}
