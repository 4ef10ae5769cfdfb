package ru.fenvavo.mpos.service.hardware.configuration;

import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;

/**
 * Receives the end of a reader configuration: all done, done but the last command failed without
 * stopping the chain, or stopped by an error.
 */
public interface CardReaderConfigurationInternalHandler {

    void onSuccess();

    void onSuccessException(ErrorHandler error);

    void onError(ErrorHandler error);
}
