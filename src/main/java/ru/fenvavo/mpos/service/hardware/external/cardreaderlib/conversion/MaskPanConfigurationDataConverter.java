/*
 * Parses the two PAN mask settings, held as strings on the service side, into the integers that
 * the library's MaskPanConfigurationData takes; CardDataConverter uses it with a default
 * configuration.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.MaskPanConfigurationData;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.configuration.data.MaskPanConfigurationDataConv;

public class MaskPanConfigurationDataConverter
        extends NullableConverter<MaskPanConfigurationDataConv, MaskPanConfigurationData> {

    @Override
    protected MaskPanConfigurationData convertForward(final MaskPanConfigurationDataConv maskPanConfigurationDataConv) {
        // Integer.parseInt reads each string as a decimal integer, so "6" and "4" become 6 and 4.
        // A null, empty or non-numeric value throws NumberFormatException, which propagates to the
        // caller.
        return new MaskPanConfigurationData(
                Integer.parseInt(maskPanConfigurationDataConv.getPanMaskLeftVisible()),
                Integer.parseInt(maskPanConfigurationDataConv.getPanMaskRightVisible()));
    }

}
