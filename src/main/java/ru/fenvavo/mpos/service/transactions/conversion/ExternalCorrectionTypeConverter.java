package ru.fenvavo.mpos.service.transactions.conversion;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.CorrectionType;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalCorrectionData;

/**
 * The correction type as the printer takes it; the two name the same types.
 */
public class ExternalCorrectionTypeConverter extends NullableConverter<ExternalCorrectionData.CorrectionType, CorrectionType> {

    @Override
    protected CorrectionType convertForward(ExternalCorrectionData.CorrectionType item) {
        return CorrectionType.valueOf(item.name());
    }
}
