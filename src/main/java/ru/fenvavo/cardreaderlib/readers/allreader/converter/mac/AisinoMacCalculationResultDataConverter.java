/*
 * Takes only the MAC from the Aisino library's MAC command result and wraps it as the library's
 * MacCalculationResultData.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.mac;

import ru.fenvavo.aisino_common.command.results.MacCalculationCommandResultData;
import ru.fenvavo.cardreaderlib.converter.NullableConverter;
import ru.fenvavo.cardreaderlib.data.MacCalculationResultData;

public class AisinoMacCalculationResultDataConverter extends NullableConverter<MacCalculationCommandResultData, MacCalculationResultData> {
    @Override
    protected MacCalculationResultData convertForward(MacCalculationCommandResultData resultData) {
        return new MacCalculationResultData(resultData.getMac());
    }
}
