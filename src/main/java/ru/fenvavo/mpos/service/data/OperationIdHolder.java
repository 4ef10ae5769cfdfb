package ru.fenvavo.mpos.service.data;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.OperationId;

/**
 * Ids of the operations started since the client was last cancelled. A handler keeps the id it
 * was created under and, once that id is gone, knows its operation was cancelled.
 */
public class OperationIdHolder {

    private static final OperationIdHolder instance = new OperationIdHolder();

    private final OperationIdList operationIdList = new OperationIdList();

    private OperationIdHolder() {
    }

    public static OperationIdHolder getInstance() {
        return instance;
    }

    public synchronized void addOperationId(OperationId operationId) {
        operationIdList.add(operationId);
    }

    public synchronized boolean hasId(OperationId operationId) {
        return operationIdList.contains(operationId);
    }

    public synchronized void clear() {
        operationIdList.clear();
    }

    public synchronized OperationIdList getOperationIdList() {
        return operationIdList;
    }

    /**
     * The ids in the order the operations started.
     */
    public static class OperationIdList {
        private final List<OperationId> ids = new ArrayList<>();

        synchronized void add(OperationId operationId) {
            if (operationId != null) {
                ids.add(operationId);
            }
        }

        synchronized boolean contains(OperationId operationId) {
            if (operationId == null) {
                return false;
            }
            for (OperationId id : ids) {
                if (id.getId().equals(operationId.getId())) {
                    return true;
                }
            }
            return false;
        }

        synchronized void clear() {
            ids.clear();
        }

        /**
         * The id of the operation started last, or null when there is none.
         */
        public synchronized OperationId getAnyId() {
            return ids.isEmpty() ? null : ids.get(ids.size() - 1);
        }

        public synchronized int size() {
            return ids.size();
        }
    }
}
