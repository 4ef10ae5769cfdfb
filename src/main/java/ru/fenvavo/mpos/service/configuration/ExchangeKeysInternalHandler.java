/*
 * Receives the output of the key exchange request sent with attestation data.
 */
package ru.fenvavo.mpos.service.configuration;

import ru.fenvavo.mpos.service.configuration.data.ExchangeKeysOutputData;

public interface ExchangeKeysInternalHandler {

    void onResult(ExchangeKeysOutputData exchangeKeysOutputData);
}
