package ru.fenvavo.mpos.service.network.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;

/**
 * Writes the CardReaderType as its code string instead of the enum constant name; null becomes JSON null.
 */
class CardReaderTypeSerializer implements JsonSerializer<CardReaderType> {

    @Override
    public JsonElement serialize(CardReaderType src, Type typeOfSrc, JsonSerializationContext context) {
        if (src == null) {
            return JsonNull.INSTANCE;
        } else {
            return context.serialize(src.getCode());
        }
    }
}
