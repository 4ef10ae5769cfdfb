/*
 * Builds the reader library's additional data, carrying only the virtual keyboard configuration
 * map.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import java.util.HashMap;

import ru.fenvavo.cardreaderlib.data.AdditionalData;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.AdditionalDataConv;

public class AdditionalDataConverter extends NullableConverter<AdditionalDataConv, AdditionalData> {
    @Override
    protected AdditionalData convertForward(AdditionalDataConv additionalDataConv) {
        // The map is copied into a new HashMap, so later edits to the source map do not reach the
        // built object; a null map stays null.
        return new AdditionalData.Builder(additionalDataConv.getVirtualKeyboardConfigurationData() == null ? null
                : new HashMap<>(additionalDataConv.getVirtualKeyboardConfigurationData())).build();
    }
}
