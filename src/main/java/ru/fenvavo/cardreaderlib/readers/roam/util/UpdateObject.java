package ru.fenvavo.cardreaderlib.readers.roam.util;

import com.example.dmitry.roamlib.external.enums.Parameter;

import java.util.HashMap;
import java.util.Map;

/**
 * Copies and merges the parameter maps a Roam reader answers with, so later answers of the same
 * transaction can add to what the earlier ones said.
 */
public final class UpdateObject {

    private UpdateObject() {
    }

    /**
     * A copy of the answer without empty entries (null, or blank text); null stays null.
     */
    public static Map<Parameter, Object> editMapParameters(Map<Parameter, Object> mapParameters) {
        if (mapParameters == null) {
            return null;
        }
        Map<Parameter, Object> result = new HashMap<>();
        for (Map.Entry<Parameter, Object> entry : mapParameters.entrySet()) {
            Object value = entry.getValue();
            if (value == null || (value instanceof String && ((String) value).trim().isEmpty())) {
                continue;
            }
            result.put(entry.getKey(), value);
        }
        return result;
    }

    /**
     * The earlier map with the newer entries put over it, as a new map; either may be null.
     */
    public static Map<Parameter, Object> updateMapParameters(Map<Parameter, Object> current, Map<Parameter, Object> update) {
        Map<Parameter, Object> result = new HashMap<>();
        if (current != null) {
            result.putAll(current);
        }
        if (update != null) {
            result.putAll(update);
        }
        return result;
    }
}
