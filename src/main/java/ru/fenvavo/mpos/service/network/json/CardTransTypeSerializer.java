/*
 * Serializes a CardTransType for Gson in two steps. A CardTransTypeConverter, created once per
 * serializer, maps the value first, and the serialization context then turns the converted value
 * into JSON. A null value becomes JSON null.
 */
package ru.fenvavo.mpos.service.network.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import ru.fenvavo.mpos.service.transactions.conversion.CardTransTypeConverter;
import ru.fenvavo.mpos.service.transactions.data.CardTransType;

public class CardTransTypeSerializer implements JsonSerializer<CardTransType> {

    private final CardTransTypeConverter converter;

    public CardTransTypeSerializer() {
        this.converter = new CardTransTypeConverter();
    }

    @Override
    public JsonElement serialize(CardTransType src, Type typeOfSrc, JsonSerializationContext context) {
        // Handled here so the converter is only ever called with a non-null value.
        if (src == null) {
            return JsonNull.INSTANCE;
        } else {
            return context.serialize(converter.convert(src));
        }
    }
}
