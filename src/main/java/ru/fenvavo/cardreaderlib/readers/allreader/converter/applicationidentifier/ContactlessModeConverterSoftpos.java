/*
 * Translates the library's ContactlessMode into the softpay library's enum of the same name, as
 * the forward step of a NullableConverter, pairing constants by name.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier;

import ru.fenvavo.cardreaderlib.converter.NullableConverter;
import ru.fenvavo.cardreaderlib.enums.ContactlessMode;

public class ContactlessModeConverterSoftpos extends NullableConverter<ContactlessMode, ru.fenvavo.softpaylibrary.enums.ContactlessMode> {
    @Override
    protected ru.fenvavo.softpaylibrary.enums.ContactlessMode convertForward(final ContactlessMode contactlessMode) {
        // The case order differs from the Aisino converter but the pairing is identical; any
        // unlisted constant reaches default and throws IllegalStateException.
        switch (contactlessMode) {
            case CHIP:
                return ru.fenvavo.softpaylibrary.enums.ContactlessMode.CHIP;
            case MAGNETIC:
                return ru.fenvavo.softpaylibrary.enums.ContactlessMode.MAGNETIC;
            case CHIP_MAGNETIC:
                return ru.fenvavo.softpaylibrary.enums.ContactlessMode.CHIP_MAGNETIC;
            case FORBIDDEN:
                return ru.fenvavo.softpaylibrary.enums.ContactlessMode.FORBIDDEN;
            default:
                throw new IllegalStateException("Impossible contactless mode");
        }
    }
}
