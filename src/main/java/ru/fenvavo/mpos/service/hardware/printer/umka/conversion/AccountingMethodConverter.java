package ru.fenvavo.mpos.service.hardware.printer.umka.conversion;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.AccountingMethod;

/**
 * The value of tag 1214 (method of settlement) for a goods line; a null method is full payment
 * (4).
 */
public class AccountingMethodConverter implements Converter<AccountingMethod, String> {

    private static final String FULL_PAYMENT = "4";

    @Override
    public String convert(AccountingMethod accountingMethod) {
        if (accountingMethod == null) {
            return FULL_PAYMENT;
        }
        return Integer.toString(accountingMethod.getCode());
    }
}
