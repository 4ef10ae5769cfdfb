/*
 * Start and stop contract for attestation checks; close is optional and defaults to nothing.
 */
package ru.fenvavo.mpos.service.secure.safetynet;

public interface SafetyNetControllerInterface {

    void start();

    default void close() {
    }

}
