/*
 * Builds a map from payment instrument type to its structure data out of the instrument list in a
 * transaction. Each entry is keyed by the type that PIDataType derives from the item's name and
 * type. Its value holds the item's parameters and allowed operations, converted by the parameter
 * and access converters. A null or empty list gives an empty map.
 */
package ru.fenvavo.mpos.service.conversion;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PaymentInstrumentStructureData;
import ru.fenvavo.mpos.service.network.request.collectors.data.PIDataTransaction;

public class PaymentInstrumentConverter {

    public Map<PIDataType, PaymentInstrumentStructureData> convert(List<PIDataTransaction> collection) {
        if (collection == null) {
            return createEmptyMap();
        }
        if (collection.isEmpty()) {
            return createEmptyMap();
        }
        Map<PIDataType, PaymentInstrumentStructureData> map = new EnumMap<>(PIDataType.class);
        // Items that resolve to the same PIDataType overwrite one another, so the last such item
        // in the list wins.
        for (PIDataTransaction pi : collection) {
            map.put(
                    PIDataType.getPIDataType(pi.getNm(), pi.getType()),
                    new PaymentInstrumentStructureData.Builder()
                            .setParameters(
                                    new PaymentInstrumentParametersConverter().convert(pi.getParameters())
                            )
                            .setOperations(
                                    new PaymentInstrumentAccessConverter().convert(pi.getOperations())
                            )
                            .build()
            );
        }
        // The result is an EnumMap, so iteration follows PIDataType declaration order, not list
        // order.
        return map;
    }

    /**
     * Puts every PIDataType in the map with a null value.
     */
    private EnumMap<PIDataType, PaymentInstrumentStructureData> createFullMap() {
        EnumMap<PIDataType, PaymentInstrumentStructureData> map = new EnumMap<>(PIDataType.class);
        for (PIDataType piDataType : PIDataType.values()) {
            map.put(piDataType, null);
        }
        return map;
    }

    /**
     * Puts only CASH and CARD in the map, each with a null value.
     */
    private EnumMap<PIDataType, PaymentInstrumentStructureData> createDefaultMap() {
        EnumMap<PIDataType, PaymentInstrumentStructureData> map = new EnumMap<>(PIDataType.class);
        map.put(PIDataType.CASH, null);
        map.put(PIDataType.CARD, null);
        return map;
    }

    private EnumMap<PIDataType, PaymentInstrumentStructureData> createEmptyMap() {
        return new EnumMap<>(PIDataType.class);
    }
}
