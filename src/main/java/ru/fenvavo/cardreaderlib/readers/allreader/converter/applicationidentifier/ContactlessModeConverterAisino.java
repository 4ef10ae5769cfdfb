/*
 * Translates the library's ContactlessMode into the Aisino library's ContactlessMode. It forms the
 * forward direction of a NullableConverter and maps each constant to the one with the same name.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier;

import ru.fenvavo.cardreaderlib.converter.NullableConverter;
import ru.fenvavo.cardreaderlib.enums.ContactlessMode;

public class ContactlessModeConverterAisino extends NullableConverter<ContactlessMode, ru.fenvavo.aisino_common.enums.ContactlessMode> {
    @Override
    protected ru.fenvavo.aisino_common.enums.ContactlessMode convertForward(final ContactlessMode contactlessMode) {
        // A library constant with no case here falls to default and throws IllegalStateException
        // when converted.
        switch (contactlessMode) {
            case CHIP_MAGNETIC:
                return ru.fenvavo.aisino_common.enums.ContactlessMode.CHIP_MAGNETIC;
            case MAGNETIC:
                return ru.fenvavo.aisino_common.enums.ContactlessMode.MAGNETIC;
            case FORBIDDEN:
                return ru.fenvavo.aisino_common.enums.ContactlessMode.FORBIDDEN;
            case CHIP:
                return ru.fenvavo.aisino_common.enums.ContactlessMode.CHIP;
            default:
                throw new IllegalStateException("Impossible contactless mode");
        }
    }
}
