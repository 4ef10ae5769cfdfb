/*
 * Gson adapter factory that engages only for classes annotated with IgnoreRoot. It wraps the
 * adapter Gson would otherwise use for that type. It writes the object's top-level members
 * straight into the surrounding writer as name/value pairs rather than as a nested object, and it
 * reads with the wrapped adapter unchanged.
 */
package ru.fenvavo.mpos.service.network.serialization;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

/**
 * Factory, which will be used to serialize and deserialize objects,
 * annotated with {@link IgnoreRoot} without payload accessor field.
 */
public class IgnoreRootGsonTypeFactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> typeToken) {
        Class<T> rawType= (Class<T>) typeToken.getRawType();
        IgnoreRoot ignoreRoot= rawType.getAnnotation(IgnoreRoot.class);
        // Returning null tells Gson this factory does not handle the type, so unannotated classes
        // fall through to the other registered adapters.
        if (ignoreRoot == null) {
            return null;
        }

        // getDelegateAdapter skips this factory when it looks up the adapter, so the wrapped
        // adapter cannot resolve back to this one and recurse.
        TypeAdapter<T> defaultTypeAdapter= gson.getDelegateAdapter(this, typeToken);
        return newIgnoreRootAdapter(defaultTypeAdapter);
    }

    private <T> TypeAdapter<T> newIgnoreRootAdapter(final TypeAdapter<T> defaultAdapter) {
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                if (value == null) {
                    out.nullValue();
                    return;
                }
                out.nullValue();
                JsonElement jsonTree= defaultAdapter.toJsonTree(value);
                // getAsJsonObject throws IllegalStateException if the delegate produced anything
                // other than an object, such as a primitive or an array.
                JsonObject objectTree= jsonTree.getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : objectTree.entrySet()) {
                    String field= entry.getKey();
                    JsonElement subElement= entry.getValue();
                    out.name(field);
                    TypeAdapters.JSON_ELEMENT.write(out, subElement);
                }
            }

            @Override
            public T read(JsonReader in) throws IOException {
                return defaultAdapter.read(in);
            }
        };
    }
}
