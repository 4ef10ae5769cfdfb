/*
 * Builds the reader library's application id components from the service's: the country and
 * currency codes are copied, and the transaction type and contact reader type go through their own
 * converters.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.ApplicationIdComponents;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.ReaderTypeContactConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.TransactionTypeConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdComponentsConv;

public class ApplicationIdComponentsConverter extends NullableConverter<ApplicationIdComponentsConv, ApplicationIdComponents> {
    @Override
    protected ApplicationIdComponents convertForward(ApplicationIdComponentsConv conv) {
        ApplicationIdComponents components = new ApplicationIdComponents();
        components.setCountryCode(conv.getCountryCode());
        components.setCurrrencyCode(conv.getCurrencyCode());
        // The transaction type is converted with forward(), the reader type with convert(); the
        // reader type converter maps any constant other than CONTACT and CONTACT_LESS to UNKNOWN.
        components.setTransactionType(new TransactionTypeConverter().forward(conv.getTransactionType()));
        components.setReaderTypeContact(new ReaderTypeContactConverter().convert(conv.getReaderTypeContact()));
        return components;
    }
}
