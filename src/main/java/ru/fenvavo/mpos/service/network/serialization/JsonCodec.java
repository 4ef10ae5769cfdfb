/*
 * Converts Mappable requests to JSON, and JSON back into Mappable types, using two separately
 * configured Gson instances. The serializing one keeps only fields marked with Expose and applies
 * the IgnoreRoot factory and the caller's serializers. The deserializing one has only the caller's
 * deserializers, so it neither filters by Expose nor applies the IgnoreRoot factory.
 */
package ru.fenvavo.mpos.service.network.serialization;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializer;

import java.util.Map;

import ru.fenvavo.mpos.service.network.Mappable;

public class JsonCodec implements Serializer, Deserializer {

    private final Gson serializerGson;
    private final Gson deserializerGson;

    public JsonCodec(Map<Class, JsonSerializer> serializers, Map<Class, JsonDeserializer> deserializers) {
        GsonBuilder builder = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .registerTypeAdapterFactory(new IgnoreRootGsonTypeFactory());

        GsonBuilder deserializerBuilder = new GsonBuilder();

        for (Map.Entry<Class, JsonSerializer> entry : serializers.entrySet()) {
            builder.registerTypeAdapter(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<Class, JsonDeserializer> entry : deserializers.entrySet()) {
            deserializerBuilder.registerTypeAdapter(entry.getKey(), entry.getValue());
        }

        serializerGson = builder.create();
        deserializerGson = deserializerBuilder.create();
    }

    @Override
    public String serialize(Mappable request) throws SerializationException {
        // A null request is rejected with an unchecked IllegalArgumentException rather than being
        // wrapped in SerializationException.
        if (request == null) {
            throw new IllegalArgumentException("Null reference to object, which should have been serialized!");
        }
        try {
            return serializerGson.toJson(request);
        } catch (Exception e) {
            throw new SerializationException(e);
        }
    }

    @Override
    public <T extends Mappable> T deserialize(Class<? extends T> clazz, String input) throws DeserializationException {
        // Gson's parse errors are unchecked and pass through unwrapped, and a null input string
        // yields null.
        return deserializerGson.fromJson(input, clazz);
    }
}
