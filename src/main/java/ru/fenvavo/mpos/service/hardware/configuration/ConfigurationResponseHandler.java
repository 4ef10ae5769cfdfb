package ru.fenvavo.mpos.service.hardware.configuration;

import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;

/**
 * Receives the outcome of one configuration command: done, failed without stopping the chain, or
 * failed for good.
 */
public interface ConfigurationResponseHandler {

    void onSuccessIteration();

    void onExceptionIteration(ErrorHandler errorHandler);

    void onErrorIteration(ErrorHandler errorHandler);
}
