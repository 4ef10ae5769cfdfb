/*
 * Turns a card entry mode into the string name used by the external system: null stays null, and
 * each constant listed in the switch gets its own fixed string.
 */
package ru.fenvavo.mpos.service.transactions.conversion;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.transactions.data.CardTransType;

/**
 * Maps entry into external system method
 *
 * @see CardTransType
 */
public class CardTransTypeConverter implements Converter<CardTransType, String> {

    @Override
    public String convert(final CardTransType item) {
        if (item == null) {
            return null;
        }

        switch (item) {
            case MAGNETIC_STRIPE: return "MAGNETIC";
            case CONTACT_EMV: return "CHIP";
            case CONTACTLESS_EMV: return "NFC";
            // Any entry mode not listed above is reported as MANUAL.
            default: return "MANUAL";
        }
    }
}
