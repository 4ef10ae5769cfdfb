/*
 * Translates the service's pinpad message alignment enum into the card reader library's alignment
 * enum, mapping each listed constant to its same-named counterpart.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.template;

import ru.fenvavo.cardreaderlib.template.MessageAlign;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.template.PinpadDisplayMessageAlign;

public class MessageAlignConverter implements Converter<PinpadDisplayMessageAlign, MessageAlign> {
    @Override
    public MessageAlign convert(PinpadDisplayMessageAlign align) {
        // Switching on a null align throws NullPointerException and never reaches the default
        // branch.
        switch (align) {
            case ALIGN_CENTER:
                return MessageAlign.ALIGN_CENTER;
            case ALIGN_RIGHT:
                return MessageAlign.ALIGN_RIGHT;
            case ALIGN_LEFT:
                return MessageAlign.ALIGN_LEFT;
            case ALIGN_NO:
                return MessageAlign.ALIGN_NO;
            // Any constant not listed above yields null, which
            // StringPinpadDisplayTemplateConverter then passes on to its builder's align call.
            default:
                return null;
        }
    }
}
