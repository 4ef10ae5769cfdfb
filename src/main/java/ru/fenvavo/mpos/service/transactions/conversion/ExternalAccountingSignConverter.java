package ru.fenvavo.mpos.service.transactions.conversion;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.AccountingSign;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalCorrectionData;

/**
 * The accounting sign of a correction as the printer takes it; the two name the same signs.
 */
public class ExternalAccountingSignConverter extends NullableConverter<ExternalCorrectionData.AccountingSign, AccountingSign> {

    @Override
    protected AccountingSign convertForward(ExternalCorrectionData.AccountingSign item) {
        return AccountingSign.valueOf(item.name());
    }
}
