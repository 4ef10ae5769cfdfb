/*
 * Converts the application's contactless mode values into the card reader library's
 * ContactlessMode, name for name, in that direction only.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums;

import ru.fenvavo.cardreaderlib.enums.ContactlessMode;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.ContactlessModeConv;

public class ContactlessModeConverter extends NullableConverter<ContactlessModeConv, ContactlessMode> {

    @Override
    protected ContactlessMode convertForward(ContactlessModeConv contactlessModeConv) {
        switch (contactlessModeConv) {
            case CHIP:
                return ContactlessMode.CHIP;
            case MAGNETIC:
                return ContactlessMode.MAGNETIC;
            case CHIP_MAGNETIC:
                return ContactlessMode.CHIP_MAGNETIC;
            case FORBIDDEN:
                return ContactlessMode.FORBIDDEN;
            // Any other constant is rejected with IllegalArgumentException instead of getting a
            // fallback. A new mode needs a case here before it can be converted.
            default:
                throw new IllegalArgumentException("Impossible contactless mode");
        }
    }
}
