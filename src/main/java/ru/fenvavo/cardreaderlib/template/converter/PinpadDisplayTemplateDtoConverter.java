/*
 * Builds the aisino_common PinpadDisplayTemplateDto from the card-reader DTO. It converts the
 * DTO's template list with PinpadDisplayTemplatesConverter and adds every result to a fresh
 * builder.
 */
package ru.fenvavo.cardreaderlib.template.converter;

import ru.fenvavo.cardreaderlib.converter.NullableConverter;
import ru.fenvavo.cardreaderlib.template.PinpadDisplayTemplateDto;

public class PinpadDisplayTemplateDtoConverter extends NullableConverter<PinpadDisplayTemplateDto, ru.fenvavo.aisino_common.data.template.PinpadDisplayTemplateDto> {
    @Override
    public ru.fenvavo.aisino_common.data.template.PinpadDisplayTemplateDto convertForward(PinpadDisplayTemplateDto from) {
        // A new list converter is created on each call; it keeps no state, so reusing one instance
        // would give the same result.
        return new ru.fenvavo.aisino_common.data.template.PinpadDisplayTemplateDto.Builder()
                .addAllTemplates(new PinpadDisplayTemplatesConverter()
                        .convert(from.getTemplates()))
                .build();
    }
}
