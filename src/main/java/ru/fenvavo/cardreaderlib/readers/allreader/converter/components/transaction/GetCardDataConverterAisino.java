/*
 * Converts TransactionComponents into the GetCardData request, carrying only the pinpad display
 * template, converted by PinpadDisplayTemplateDtoConverter, and the card reading timeout.
 * convertForward reads its argument without a null check of its own.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.transaction;

import java9.util.Objects;

import ru.fenvavo.aisino_common.data.GetCardData;
import ru.fenvavo.cardreaderlib.consts.DefaultValue;
import ru.fenvavo.cardreaderlib.converter.NullableConverter;
import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.cardreaderlib.template.converter.PinpadDisplayTemplateDtoConverter;

public class GetCardDataConverterAisino extends NullableConverter<TransactionComponents, GetCardData> {
    @Override
    public GetCardData convertForward(TransactionComponents internal) {
        GetCardData result = new GetCardData.Builder()
                .pinpadDisplayTemplateDto(new PinpadDisplayTemplateDtoConverter().convert(internal.getPinpadDisplayTemplateDto()))
                .timeout(Objects.requireNonNullElse(internal.getCardReadingTimeoutMillis(), DefaultValue.defaultCardReadingTimeoutMillis))
                .build();

        return result;
    }
}
