/*
 * Immutable holder for the JWS string from a successful attestation, passed from SafetyNetHelper
 * to the handler.
 */
package ru.fenvavo.mpos.service.secure.safetynet;

public class SafetyNetData {

    private final String attestationResponse;

    public SafetyNetData(String attestationResponse) {
        this.attestationResponse = attestationResponse;
    }

    public String getAttestationResponse() {
        return attestationResponse;
    }

}
