/*
 * Holds, for each access type, a map from operation type to an allowed flag, and answers
 * permission queries over all of these maps together. The constructor seeds empty maps for
 * OPERATION and TEST_CONNECTION. The set methods replace one access type's map, the lookup methods
 * read every map, and clearData empties the maps but keeps their keys. Every method synchronizes
 * on the holder, so replacing and reading do not interleave.
 */
package ru.fenvavo.mpos.service.data.dynamic;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.fenvavo.mpos.service.data.dynamic.objects.AccessType;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;

public class AccessToOperationsDataHolder {

    private Map<AccessType, Map<OperationType, Boolean>> accessMap;

    public AccessToOperationsDataHolder() {
        init();
    }

    private void init() {
        accessMap = new HashMap<>();
        accessMap.put(AccessType.OPERATION, new HashMap<>());
        accessMap.put(AccessType.TEST_CONNECTION, new HashMap<>());
    }

    /**
     * Shortcut that replaces only the OPERATION map; the TEST_CONNECTION map is left as it was.
     */
    public synchronized void setAccessToOperationsData(Map<OperationType, Boolean> accessToOperationsData) {
        setAccessToOperationsData(accessToOperationsData, AccessType.OPERATION);
    }

    /**
     * Any accessType key is accepted, and it replaces whatever map that key held before.
     */
    public synchronized void setAccessToOperationsData(Map<OperationType, Boolean> accessToOperationsData, AccessType accessType) {
        // A caller's EnumMap is stored as is, so later changes to it, and clearData, affect the
        // same map. Any other map is copied, and a null map throws NullPointerException.
        if (accessToOperationsData instanceof EnumMap) {
            this.accessMap.put(accessType, accessToOperationsData);
        } else {
            Map<OperationType, Boolean> copy = new EnumMap<>(OperationType.class);
            copy.putAll(accessToOperationsData);
            this.accessMap.put(accessType, copy);
        }
    }

    /**
     * Returns the flag from the first map that contains the operation. HashMap iteration order is
     * unspecified, so if both maps list the same operation with different flags, the answer
     * depends on that order.
     */
    public synchronized boolean isOperationAllowed(OperationType operationType) {
        for (Map.Entry<AccessType, Map<OperationType, Boolean>> accessTypeMapEntry : accessMap.entrySet()) {
            if (accessTypeMapEntry.getValue().containsKey(operationType)) {
                // The stored Boolean is unboxed here, so an entry mapped to null throws
                // NullPointerException.
                return accessTypeMapEntry.getValue().get(operationType);
            }
        }
        // Reached when no map lists the operation, including after clearData, so an operation that
        // was never listed is treated as denied.
        return false;
    }

    /**
     * Builds a new list on each call from every entry whose flag is true. An operation that is
     * true in both maps appears twice; for example, PAYMENT=true in both gives [PAYMENT, PAYMENT].
     */
    public synchronized List<OperationType> getAllowedOperationsList() {
        List<OperationType> allowedOperationList = new ArrayList<>();
        for (Map.Entry<AccessType, Map<OperationType, Boolean>> accessTypeMapEntry : accessMap.entrySet()) {
            for (Map.Entry<OperationType, Boolean> operationMap : accessTypeMapEntry.getValue().entrySet()) {
                if (operationMap.getValue()) {
                    allowedOperationList.add(operationMap.getKey());
                }
            }
        }
        return allowedOperationList;
    }

    /**
     * Package-private. The access-type keys stay in place, so later set calls and lookups keep
     * working against empty maps.
     */
    synchronized void clearData() {
        for (Map.Entry<AccessType, Map<OperationType, Boolean>> accessTypeMapEntry : accessMap.entrySet()) {
            accessTypeMapEntry.getValue().clear();
        }
    }
}
