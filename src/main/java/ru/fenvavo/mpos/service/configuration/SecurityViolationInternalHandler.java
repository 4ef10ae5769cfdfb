/*
 * Receives the output of the security violation report sent to the server.
 */
package ru.fenvavo.mpos.service.configuration;

import ru.fenvavo.mpos.service.configuration.data.SecurityViolationOutputData;

public interface SecurityViolationInternalHandler {

	void onResult(SecurityViolationOutputData securityViolationOutputData);
}
