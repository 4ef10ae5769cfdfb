/*
 * Passes the data to MAC and the key, in that constructor order, to the reader library's MAC
 * calculation data; nothing is computed here.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.MacCalculationData;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.MacCalculationDataConv;

public class MacCalculationDataConverter extends NullableConverter<MacCalculationDataConv, MacCalculationData> {
    @Override
    protected MacCalculationData convertForward(MacCalculationDataConv conv) {
        return new MacCalculationData(conv.getDataToMac(), conv.getKey());
    }
}
