/*
 * Converts one stored ContactlessLimit into the card reader library's ContactlessLimitConv,
 * filling any empty limit amount from a default limit. Each of the five limit fields is checked on
 * its own, so a source limit may override some amounts and inherit the rest. The tag value and the
 * currency code are copied as given and never take a default.
 */
package ru.fenvavo.mpos.service.hardware.configuration.conversion;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.commons.utils.RefactorUtils;
import ru.fenvavo.mpos.service.commons.utils.StringUtils;
import ru.fenvavo.mpos.service.data.dynamic.objects.ContactlessLimit;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ContactlessLimitConv;

public class ContactlessLimitConverter
        implements Converter<ContactlessLimit, ContactlessLimitConv> {

    /**
     * Source of fallback amounts; it is null when the converter is built with the no-argument
     * constructor.
     */
    private ContactlessLimitConv defaultLimit;

    public ContactlessLimitConverter(ContactlessLimitConv defaultLimit) {
        this.defaultLimit = defaultLimit;
    }

    public ContactlessLimitConverter() {
        this.defaultLimit = null;
    }

    @Override
    public ContactlessLimitConv convert(ContactlessLimit contactlessLimit) {
        String contactlessTransactionLimit = contactlessLimit.getContactlessTransactionLimit();
        String cvmRequiredLimit = contactlessLimit.getCvmRequiredLimit();
        String contactlessFloorLimit = contactlessLimit.getContactlessFloorLimit();
        String odcvmTransactionLimit = contactlessLimit.getOdcvmTransactionLimit();
        String terminalFloorLimit = contactlessLimit.getTerminalFloorLimit();

        // The five blocks follow one pattern: a value that StringUtils.isEmpty reports as empty is
        // replaced by the matching getter of defaultLimit, read through the RefactorUtils chain
        // helper. Example: a source with only the CVM required limit set keeps that value and
        // takes the other four from defaultLimit.
        if(StringUtils.isEmpty(contactlessTransactionLimit)) {
            contactlessTransactionLimit = RefactorUtils.startElvisChain(defaultLimit)
                    .next(ContactlessLimitConv::getContactlessTransactionLimit).get();
        }

        if(StringUtils.isEmpty(cvmRequiredLimit)) {
            cvmRequiredLimit = RefactorUtils.startElvisChain(defaultLimit)
                    .next(ContactlessLimitConv::getCvmRequiredLimit).get();
        }

        if(StringUtils.isEmpty(contactlessFloorLimit)) {
            contactlessFloorLimit = RefactorUtils.startElvisChain(defaultLimit)
                    .next(ContactlessLimitConv::getContactlessFloorLimit).get();
        }

        if(StringUtils.isEmpty(odcvmTransactionLimit)) {
            // The source field is odcvmTransactionLimit, but its default is read from
            // getOdcvmLimit.
            odcvmTransactionLimit = RefactorUtils.startElvisChain(defaultLimit)
                    .next(ContactlessLimitConv::getOdcvmLimit).get();
        }

        if(StringUtils.isEmpty(terminalFloorLimit)) {
            terminalFloorLimit = RefactorUtils.startElvisChain(defaultLimit)
                    .next(ContactlessLimitConv::getTerminalFloorLimit).get();
        }

        return new ContactlessLimitConv(contactlessLimit.getTagT9F5A(), contactlessTransactionLimit,
                cvmRequiredLimit, contactlessFloorLimit, odcvmTransactionLimit, terminalFloorLimit,
                contactlessLimit.getCurrencyCode());
    }
}
