/*
 * Wraps a list of pinpad display templates into the card reader library's template DTO, handing
 * the list to PinpadDisplayTemplatesConverter and adding all of its results to the DTO builder.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.template;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.data.dynamic.objects.template.PinpadDisplayTemplateDto;

/**
 * The library type shares the simple name PinpadDisplayTemplateDto with the imported service type,
 * so it is written fully qualified.
 */
public class PinpadDisplayTemplateDtoConverter extends NullableConverter<PinpadDisplayTemplateDto, ru.fenvavo.cardreaderlib.template.PinpadDisplayTemplateDto> {
    @Override
    public ru.fenvavo.cardreaderlib.template.PinpadDisplayTemplateDto convertForward(PinpadDisplayTemplateDto dto) {
        return new ru.fenvavo.cardreaderlib.template.PinpadDisplayTemplateDto.Builder()
                .addAllTemplates(new PinpadDisplayTemplatesConverter().convert(dto.getTemplates()))
                .build();
    }
}
