/*
 * Turns a shared PinpadDisplayTemplateDto into the internal DTO by converting its template list
 * with PinpadDisplayTemplatesConverter and adding the result to a fresh builder.
 */
package ru.fenvavo.aisino_a90lib.helper.pinpad.template.converter;

import ru.fenvavo.aisino_a90lib.convert.NullableConverter;
import ru.fenvavo.aisino_a90lib.helper.pinpad.template.PinpadDisplayTemplateDtoInternal;
import ru.fenvavo.aisino_common.data.template.PinpadDisplayTemplateDto;

public class PinpadDisplayTemplateDtoConverter extends NullableConverter<PinpadDisplayTemplateDto, PinpadDisplayTemplateDtoInternal> {

    @Override
    public PinpadDisplayTemplateDtoInternal convert(PinpadDisplayTemplateDto objectToConvert) {
        // getTemplates must not return null, because the list converter iterates it directly.
        return new PinpadDisplayTemplateDtoInternal.Builder()
                .addAllTemplates(new PinpadDisplayTemplatesConverter().convert(objectToConvert.getTemplates()))
                .build();
    }

}
