/*
 * Process-wide registry mapping an external terminal id to the OperationParameters saved for it,
 * reached through a lazily created singleton.
 */
package ru.fenvavo.mpos.service.data.operation.parameters;

import java.util.HashMap;

public class OperationParametersHolder {

    private final HashMap<String, OperationParameters> operationParameters;

    private static OperationParametersHolder instance;

    private OperationParametersHolder() {
        operationParameters = new HashMap<>();
    }

    /**
     * Synchronized so concurrent first calls cannot create two instances.
     */
    public synchronized static OperationParametersHolder getInstance() {
        if (instance == null) {
            instance = new OperationParametersHolder();
        }
        return instance;
    }

    /**
     * Returns null for an id never saved; saving again under the same id replaces the earlier
     * parameters.
     */
    public OperationParameters getOperationParametersByReader(String externalTerminalId) {
        return operationParameters.get(externalTerminalId);
    }

    public void saveReaderOperationParameters(String externalTerminalId, OperationParameters parameters) {
        operationParameters.put(externalTerminalId, parameters);
    }

}
