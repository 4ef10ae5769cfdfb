package ru.fenvavo.mpos.service.cardreaderconfiguration.operation.parameters;

/**
 * Represents a common interface for strategies that manage obtaining {@link OperationParameters}.
 */
public interface GetOperationParametersStrategy {

    /**
     * Runs the algorithm of obtaining {@link OperationParameters}.
     */
    void run();

}
