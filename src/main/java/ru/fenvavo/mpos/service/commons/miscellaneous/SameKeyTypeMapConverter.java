package ru.fenvavo.mpos.service.commons.miscellaneous;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Converts the values of a map with the given converter and keeps the keys; null gives null.
 */
public class SameKeyTypeMapConverter<Key, From, To> implements Converter<Map<Key, From>, Map<Key, To>> {

    private final Converter<From, To> valueConverter;

    public SameKeyTypeMapConverter(Converter<From, To> valueConverter) {
        this.valueConverter = valueConverter;
    }

    @Override
    public Map<Key, To> convert(Map<Key, From> source) {
        if (source == null) {
            return null;
        }
        Map<Key, To> result = new LinkedHashMap<>();
        for (Map.Entry<Key, From> entry : source.entrySet()) {
            result.put(entry.getKey(), valueConverter.convert(entry.getValue()));
        }
        return result;
    }
}
