/*
 * Maps a pinpad template MessageAlign to the matching ReaderDisplayHelper alignment constant.
 */
package ru.fenvavo.aisino_a90lib.convert;

import ru.fenvavo.aisino_a90lib.helper.pinpad.template.MessageAlign;
import ru.fenvavo.aisino_a90lib.transaction.ReaderDisplayHelper;

public class MessageAlignConverter implements Converter<MessageAlign, Integer> {
    @Override
    public Integer convert(MessageAlign source) {
        // The null check is needed because switching on a null enum throws NullPointerException;
        // with it and the default branch, null and unlisted values both become ALIGN_NO.
        if(source == null) return ReaderDisplayHelper.ALIGN_NO;

        switch (source) {
            case ALIGN_NO:
                return ReaderDisplayHelper.ALIGN_NO;
            case ALIGN_LEFT:
                return ReaderDisplayHelper.ALIGN_LEFT;
            case ALIGN_RIGHT:
                return ReaderDisplayHelper.ALIGN_RIGHT;
            case ALIGN_CENTER:
                return ReaderDisplayHelper.ALIGN_CENTER;
            default:
                return ReaderDisplayHelper.ALIGN_NO;
        }
    }
}
