/*
 * Turns an external currency amount into the printer's CurrencyAmount, keeping the amount and
 * resolving the numeric ISO currency code to a CurrencyEnum.
 */
package ru.fenvavo.mpos.service.transactions.conversion.hardware;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.CurrencyEnum;
import ru.fenvavo.mpos.service.transactions.data.external.CurrencyAmount;

public class ExternalCurrencyAmountConverter implements Converter<CurrencyAmount, ru.fenvavo.mpos.service.hardware.printer.dto.data.CurrencyAmount> {
    @Override
    public ru.fenvavo.mpos.service.hardware.printer.dto.data.CurrencyAmount convert(@org.jetbrains.annotations.Nullable final CurrencyAmount item) {
        return new ru.fenvavo.mpos.service.hardware.printer.dto.data.CurrencyAmount.Builder()
                .amount(item.getAmount())
                .currencyCode(CurrencyEnum.getByIsoNumericCode(item.getCurrencyCode()))
                .build();
    }
}
