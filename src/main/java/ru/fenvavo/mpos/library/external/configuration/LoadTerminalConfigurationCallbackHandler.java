/*
 * Marker contract for loading the terminal configuration; it adds no methods.
 */
package ru.fenvavo.mpos.library.external.configuration;

import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.service.result.Result;

public interface LoadTerminalConfigurationCallbackHandler<T extends Result> extends CallbackHandler<T> {

}
