/*
 * Builds an aisino_common string template from the card-reader data. The message and row number
 * are copied as they are, and the alignment is translated through MessageAlignConverter.
 */
package ru.fenvavo.cardreaderlib.template.converter;

import ru.fenvavo.aisino_a90lib.convert.Converter;
import ru.fenvavo.aisino_common.data.template.StringPinpadDisplayTemplate;
import ru.fenvavo.cardreaderlib.template.StringPinpadDisplayTemplateData;

public class StringPinpadDisplayTemplateConverter implements Converter<StringPinpadDisplayTemplateData, StringPinpadDisplayTemplate> {
    @Override
    public StringPinpadDisplayTemplate convert(StringPinpadDisplayTemplateData from) {
        return new StringPinpadDisplayTemplate.Builder()
                .align(new MessageAlignConverter().convert(from.getAlign()))
                .message(from.getMessage())
                .rowNumber(from.getRowNumber())
                .build();
    }
}
