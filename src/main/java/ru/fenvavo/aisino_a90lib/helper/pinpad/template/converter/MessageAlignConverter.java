/*
 * Translates the shared alignment enum into the library's MessageAlign by matching constant names
 * one to one.
 */
package ru.fenvavo.aisino_a90lib.helper.pinpad.template.converter;

import ru.fenvavo.aisino_a90lib.convert.Converter;
import ru.fenvavo.aisino_a90lib.helper.pinpad.template.MessageAlign;

public class MessageAlignConverter implements Converter<ru.fenvavo.aisino_common.data.template.MessageAlign, MessageAlign> {

    @Override
    public MessageAlign convert(ru.fenvavo.aisino_common.data.template.MessageAlign objectToConvert) {
        // A null argument makes the switch throw NullPointerException. Any constant not listed
        // falls to default and yields null.
        switch (objectToConvert) {
            case ALIGN_CENTER:
                return MessageAlign.ALIGN_CENTER;
            case ALIGN_RIGHT:
                return MessageAlign.ALIGN_RIGHT;
            case ALIGN_LEFT:
                return MessageAlign.ALIGN_LEFT;
            case ALIGN_NO:
                return MessageAlign.ALIGN_NO;
            default:
                return null;
        }
    }

}
