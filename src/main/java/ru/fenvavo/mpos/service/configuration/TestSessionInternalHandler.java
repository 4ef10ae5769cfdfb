/*
 * Receives the output of the session test for the stored login.
 */
package ru.fenvavo.mpos.service.configuration;

import ru.fenvavo.mpos.service.configuration.data.TestSessionOutputData;

public interface TestSessionInternalHandler {

	void onResult(TestSessionOutputData testSessionOutputData);
}
