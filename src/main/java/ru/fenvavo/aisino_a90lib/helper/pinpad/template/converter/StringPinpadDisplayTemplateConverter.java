/*
 * Maps a shared StringPinpadDisplayTemplate to the internal one, converting the alignment enum and
 * copying the message and row number.
 */
package ru.fenvavo.aisino_a90lib.helper.pinpad.template.converter;

import ru.fenvavo.aisino_a90lib.convert.Converter;
import ru.fenvavo.aisino_a90lib.helper.pinpad.template.StringPinpadDisplayTemplateInternal;
import ru.fenvavo.aisino_common.data.template.StringPinpadDisplayTemplate;

public class StringPinpadDisplayTemplateConverter implements Converter<StringPinpadDisplayTemplate, StringPinpadDisplayTemplateInternal> {

    @Override
    public StringPinpadDisplayTemplateInternal convert(StringPinpadDisplayTemplate objectToConvert) {
        // Every setter is called, so source values replace the Builder defaults even when they are
        // null; a null message stays null rather than becoming empty.
        return new StringPinpadDisplayTemplateInternal.Builder()
                .align(new MessageAlignConverter().convert(objectToConvert.getAlign()))
                .message(objectToConvert.getMessage())
                .rowNumber(objectToConvert.getRowNumber())
                .build();
    }

}
