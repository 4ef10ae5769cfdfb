/*
 * Receives the output of the check of connection to the server.
 */
package ru.fenvavo.mpos.service.configuration;

import ru.fenvavo.mpos.service.configuration.data.CheckConnectionOutputData;

public interface CheckConnectionInternalHandler {

	void onResult(CheckConnectionOutputData checkConnectionOutputData);
}
