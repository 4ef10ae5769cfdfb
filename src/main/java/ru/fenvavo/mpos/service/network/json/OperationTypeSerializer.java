package ru.fenvavo.mpos.service.network.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;

/**
 * Writes the OperationType as its code string instead of the enum constant name; null becomes JSON null.
 */
class OperationTypeSerializer implements JsonSerializer<OperationType> {

    @Override
    public JsonElement serialize(OperationType src, Type typeOfSrc, JsonSerializationContext context) {
        if (src == null) {
            return JsonNull.INSTANCE;
        } else {
            return context.serialize(src.getCode());
        }
    }
}
