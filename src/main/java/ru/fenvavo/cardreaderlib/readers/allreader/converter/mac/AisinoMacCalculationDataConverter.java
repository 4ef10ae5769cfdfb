/*
 * Puts the string to be MACed and the key into the Aisino library's MAC calculation input, in that
 * constructor order.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.mac;

import ru.fenvavo.cardreaderlib.converter.NullableConverter;
import ru.fenvavo.cardreaderlib.data.MacCalculationData;

public class AisinoMacCalculationDataConverter extends NullableConverter<MacCalculationData, ru.fenvavo.aisino_common.data.MacCalculationData> {
    @Override
    protected ru.fenvavo.aisino_common.data.MacCalculationData convertForward(MacCalculationData macCalculationData) {
        // There is no null check on the input here; both values pass straight into the
        // constructor.
        return new ru.fenvavo.aisino_common.data.MacCalculationData(macCalculationData.getFinalStringToMac(), macCalculationData.getKey());
    }
}
