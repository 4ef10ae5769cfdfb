/*
 * Receives the output of the request that registers a new user on the server.
 */
package ru.fenvavo.mpos.service.configuration;

import ru.fenvavo.mpos.service.configuration.data.SendRegisterRequestOutputData;

public interface SendRegisterRequestInternalHandler {

	void onResult(SendRegisterRequestOutputData sendRegisterRequestOutputData);
}
