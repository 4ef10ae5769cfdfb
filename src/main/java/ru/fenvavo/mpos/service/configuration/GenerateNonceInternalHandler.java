/*
 * Receives the output of the network nonce generation request.
 */
package ru.fenvavo.mpos.service.configuration;

import ru.fenvavo.mpos.service.configuration.data.GenerateNonceOutputData;

public interface GenerateNonceInternalHandler {

	void onResult(GenerateNonceOutputData generateNonceOutputData);
}
