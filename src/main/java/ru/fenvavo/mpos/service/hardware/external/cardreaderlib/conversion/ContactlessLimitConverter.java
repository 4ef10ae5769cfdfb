/*
 * Converts a single contactless limit description into the library's ContactlessLimit through its
 * Builder; ApplicationIdConverter and ConfigurationDataFileConverter apply it to whole lists.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.ContactlessLimit;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ContactlessLimitConv;

public class ContactlessLimitConverter implements Converter<ContactlessLimitConv, ContactlessLimit> {

    @Override
    public ContactlessLimit convert(ContactlessLimitConv contactlessLimitConv) {
        // Checks null itself, since it implements Converter rather than extending
        // NullableConverter.
        if (contactlessLimitConv == null) {
            return null;
        }

        // The transaction limit, CVM-required limit, floor limit and currency code are required
        // Builder arguments in that order; the terminal floor limit, the ODCVM limit and tag9F5A
        // are set afterwards through named methods.
        return new ContactlessLimit
                .Builder(
                contactlessLimitConv.getContactlessTransactionLimit(),
                contactlessLimitConv.getCvmRequiredLimit(),
                contactlessLimitConv.getContactlessFloorLimit(),
                contactlessLimitConv.getCurrencyCode())
                .terminalFloorLimit(contactlessLimitConv.getTerminalFloorLimit())
                .odcvmTransactionLimit(contactlessLimitConv.getOdcvmLimit())
                .tag9F5A(contactlessLimitConv.getTagT9F5A())
                .build();
    }

}
