/*
 * Builds a map from operation type to allowed flag out of an access model. A null model, a null
 * process list, or a list in which no name matches a known operation type yields a map that grants
 * every operation type. Otherwise only the known types that are listed appear, with the flags as
 * they were sent.
 */
package ru.fenvavo.mpos.service.conversion;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;
import ru.fenvavo.mpos.service.network.api_5.common.response.AccessModel;

public class AccessConverter {

    public Map<OperationType, Boolean> convert(AccessModel accessModel) {
        if (accessModel == null) {
            return createFullMap();
        }
        List<AccessModel.Process> accessList = accessModel.getProcessList();
        if (accessList == null) {
            return createFullMap();
        }
        Map<OperationType, Boolean> map = new EnumMap<>(OperationType.class);
        for (AccessModel.Process access : accessList) {
            // Names that resolve to UNKNOWN are skipped, and a duplicate name keeps the value of
            // its last entry.
            if (OperationType.getByCode(access.getName()) != OperationType.UNKNOWN) {
                map.put(
                        OperationType.getByCode(access.getName()),
                        access.getValue()
                );
            }
        }
        return map.isEmpty() ? createFullMap() : map;
    }

    private EnumMap<OperationType, Boolean> createFullMap() {
        EnumMap<OperationType, Boolean> map = new EnumMap<>(OperationType.class);
        for (OperationType operationType : OperationType.values()) {
            map.put(operationType, true);
        }
        return map;
    }


}
