/*
 * Supplies key attestation data on demand; provide may throw any exception.
 */
package ru.fenvavo.mpos.service.configuration.secure;

public interface KeyAttestationDataProvider
{
    KeyAttestationData provide() throws Exception;
}
