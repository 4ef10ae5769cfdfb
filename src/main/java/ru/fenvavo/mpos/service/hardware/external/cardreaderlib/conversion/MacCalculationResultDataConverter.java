/*
 * Copies the single MAC value out of the library result without changing the value itself.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.MacCalculationResultData;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.MacCalculationResultDataConv;

/**
 * Класс-конвертер
 * Конвертирует класс {@link ru.fenvavo.cardreaderlib.data.MacCalculationResultData}
 * в {@link ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.MacCalculationResultDataConv}
 */
public class MacCalculationResultDataConverter
        extends NullableConverter<MacCalculationResultData, MacCalculationResultDataConv> {

    /**
     * The argument is dereferenced directly, so it must be non-null here; getMacData goes as it is
     * into the Conv constructor.
     */
    @Override
    protected MacCalculationResultDataConv convertForward(MacCalculationResultData macCalculationResultData) {
        return new MacCalculationResultDataConv(macCalculationResultData.getMacData());
    }

}
