/*
 * Maps a service-side string pinpad display template to the library's string template data,
 * copying the message and row number and converting its alignment through MessageAlignConverter.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.template;

import ru.fenvavo.cardreaderlib.template.StringPinpadDisplayTemplateData;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.template.StringPinpadDisplayTemplate;

public class StringPinpadDisplayTemplateConverter implements Converter<StringPinpadDisplayTemplate, StringPinpadDisplayTemplateData> {
    @Override
    public StringPinpadDisplayTemplateData convert(StringPinpadDisplayTemplate template) {
        return new StringPinpadDisplayTemplateData.Builder()
                .align(new MessageAlignConverter().convert(template.getAlign()))
                .message(template.getMessage())
                .rowNumber(template.getRowNumber())
                .build();
    }
}
