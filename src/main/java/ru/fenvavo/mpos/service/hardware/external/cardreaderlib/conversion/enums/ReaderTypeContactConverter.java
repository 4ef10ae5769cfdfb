/*
 * Maps the service's reader contact type to the reader library's, with CONTACT and CONTACT_LESS
 * carried one to one.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums;

import ru.fenvavo.cardreaderlib.enums.ReaderTypeContact;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.ReaderTypeContactConv;

public class ReaderTypeContactConverter extends NullableConverter<ReaderTypeContactConv, ReaderTypeContact> {
    @Override
    protected ReaderTypeContact convertForward(ReaderTypeContactConv conv) {
        switch (conv) {
            case CONTACT:
                return ReaderTypeContact.CONTACT;
            case CONTACT_LESS:
                return ReaderTypeContact.CONTACT_LESS;
            // Any other constant becomes UNKNOWN instead of throwing, unlike AppIdTypeConverter,
            // so a new service constant is accepted but reaches the library only as UNKNOWN.
            default:
                return ReaderTypeContact.UNKNOWN;
        }
    }
}
