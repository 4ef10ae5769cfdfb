/*
 * Maps a ContactlessType onto the matching ContactlessMode; the combined magnetic-and-chip type
 * becomes CHIP_MAGNETIC.
 */
package ru.fenvavo.mpos.service.transactions.conversion;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.data.dynamic.objects.ContactlessType;
import ru.fenvavo.mpos.service.transactions.data.ContactlessMode;

public class ContactlessTypeConverter extends NullableConverter<ContactlessType, ContactlessMode> {

    @Override
    protected ContactlessMode convertForward(final ContactlessType contactlessType) {
        switch (contactlessType) {
            case MAGNETIC:           return ContactlessMode.MAGNETIC;
            case CHIP:               return ContactlessMode.CHIP;
            case MAGNETIC_AND_CHIP:  return ContactlessMode.CHIP_MAGNETIC;
            // Any type not matched above falls back to ContactlessMode.DEFAULT, which
            // ContactlessModeConverter later turns into CHIP.
            default:                 return ContactlessMode.DEFAULT;
        }
    }
}
