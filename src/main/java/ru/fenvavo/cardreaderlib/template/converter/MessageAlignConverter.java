/*
 * Maps each card-reader MessageAlign constant to the aisino_common constant of the same name, with
 * one switch case per value.
 */
package ru.fenvavo.cardreaderlib.template.converter;

import ru.fenvavo.aisino_a90lib.convert.Converter;
import ru.fenvavo.cardreaderlib.template.MessageAlign;

public class MessageAlignConverter implements Converter<MessageAlign, ru.fenvavo.aisino_common.data.template.MessageAlign> {
    @Override
    public ru.fenvavo.aisino_common.data.template.MessageAlign convert(MessageAlign from) {
        // Switching on a null argument throws NullPointerException, because Java calls ordinal()
        // on the enum before choosing a case.
        switch (from) {
            case ALIGN_CENTER:
                return ru.fenvavo.aisino_common.data.template.MessageAlign.ALIGN_CENTER;
            case ALIGN_LEFT:
                return ru.fenvavo.aisino_common.data.template.MessageAlign.ALIGN_LEFT;
            case ALIGN_NO:
                return ru.fenvavo.aisino_common.data.template.MessageAlign.ALIGN_NO;
            case ALIGN_RIGHT:
                return ru.fenvavo.aisino_common.data.template.MessageAlign.ALIGN_RIGHT;
            // Reached only by a constant that is not listed above, and the caller then receives
            // null instead of an alignment.
            default:
                return null;
        }
    }

}
