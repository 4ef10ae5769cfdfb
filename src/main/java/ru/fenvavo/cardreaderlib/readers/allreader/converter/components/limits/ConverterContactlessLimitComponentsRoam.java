/*
 * Builds a Roam Limit from the library's ContactlessLimit. It starts from default floor, CVM and
 * transaction limits, then overrides each with a non-empty source value converted from decimal to
 * a hex string; for refunds the transaction limit keeps its default.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.limits;

import com.example.dmitry.roamlib.data.external.Limit;

import ru.fenvavo.cardreaderlib.data.ContactlessLimit;
import ru.fenvavo.cardreaderlib.enums.TransactionActionType;
import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.cardreaderlib.readers.allreader.common.DefaultConfigurationVariables;
import ru.fenvavo.cardreaderlib.readers.allreader.common.StringFormater;
import ru.fenvavo.cardreaderlib.util.EmptyUtil;

public class ConverterContactlessLimitComponentsRoam extends ConverterContactlessLimitComponents<Limit> {

    @Override
    public Limit createContactlessLimitComponents(ContactlessLimit contactlessLimit, TransactionType transactionType) {
        // Defaults are set first so that a null source or any empty field leaves a usable value in
        // place.
        Limit limit = new Limit();
        limit.setContactlessFloorLimit(DefaultConfigurationVariables.minLimit);
        limit.setCvmRequiredLimit(DefaultConfigurationVariables.maxLimit);
        limit.setContactlessTransactionLimit(DefaultConfigurationVariables.maxLimit);

        // With no source limits the caller gets the defaults, and the currency code stays unset.
        if (contactlessLimit == null) {
            return limit;
        }

        if (EmptyUtil.notEmpty(contactlessLimit.getContactlessFloorLimit())) {
            limit.setContactlessFloorLimit(formatLimit(contactlessLimit.getContactlessFloorLimit()));
        }

        // For a refund the transaction limit stays at maxLimit even when a value is supplied.
        if (EmptyUtil.notEmpty(contactlessLimit.getContactlessTransactionLimit()) && isNotRefund(transactionType)) {
            limit.setContactlessTransactionLimit(formatLimit(contactlessLimit.getContactlessTransactionLimit()));
        }

        if (EmptyUtil.notEmpty(contactlessLimit.getCvmRequiredLimit())) {
            limit.setCvmRequiredLimit(formatLimit(contactlessLimit.getCvmRequiredLimit()));
        }

        // The currency code is copied as is, without the hex conversion used for the limits.
        if (EmptyUtil.notEmpty(contactlessLimit.getCurrencyCode())) {
            limit.setCurrencyCode(contactlessLimit.getCurrencyCode());
        }

        return limit;
    }

    /**
     * Reads the value as a decimal int and writes it as hex before padding to width 8, so "10000"
     * becomes "2710" first; non-numeric input throws NumberFormatException.
     */
    private String formatLimit(String value) {
        return StringFormater.addZero(Integer.toHexString(Integer.parseInt(value)), 8);
    }

    private boolean isNotRefund(TransactionType transactionType) {
        return TransactionType.determineActionType(transactionType) != TransactionActionType.REFUND;
    }

}
