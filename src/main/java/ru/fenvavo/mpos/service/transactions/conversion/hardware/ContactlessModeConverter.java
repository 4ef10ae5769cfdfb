/*
 * Chooses the reader's contactless mode for a transaction; the result is CHIP whenever no other
 * mode applies.
 */
package ru.fenvavo.mpos.service.transactions.conversion.hardware;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.ContactlessModeConv;
import ru.fenvavo.mpos.service.transactions.data.ContactlessMode;

public class ContactlessModeConverter implements Converter<ContactlessMode, ContactlessModeConv> {

    @Override
    public ContactlessModeConv convert(@org.jetbrains.annotations.Nullable final ContactlessMode contactlessMode) {
        // A missing mode, DEFAULT and any unlisted constant all resolve to CHIP, so convert never
        // returns null.
        if(contactlessMode == null) {
            return ContactlessModeConv.CHIP;
        } else {
            switch (contactlessMode) {
                case CHIP: return ContactlessModeConv.CHIP;
                case MAGNETIC: return ContactlessModeConv.MAGNETIC;
                case CHIP_MAGNETIC: return ContactlessModeConv.CHIP_MAGNETIC;
                case DEFAULT: return ContactlessModeConv.CHIP;
                default: return ContactlessModeConv.CHIP;
            }
        }
    }
}
