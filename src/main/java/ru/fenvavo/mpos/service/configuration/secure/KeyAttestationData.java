/*
 * Holds, as one value set in the constructor, the attestation challenge bytes, the certificate
 * chain and the encoded public key certificate that a KeyAttestationDataProvider returns.
 */
package ru.fenvavo.mpos.service.configuration.secure;

import java.security.cert.Certificate;

public class KeyAttestationData
{
    private final byte[] attestationChallenge;
    private final Certificate[] certificateChain;
    private final byte[] publicKeyCertificate;
    
    /**
     * The arrays are stored and returned as given, so a caller that changes one changes what the
     * getters later return.
     */
    public KeyAttestationData(byte[] attestationChallenge, Certificate[] certificateChain, byte[] publicKeyCertificate) {
        this.attestationChallenge = attestationChallenge;
        this.certificateChain = certificateChain;
        this.publicKeyCertificate = publicKeyCertificate;
    }
    
    public byte[] getAttestationChallenge() {
        return attestationChallenge;
    }
    
    public Certificate[] getCertificateChain() {
        return certificateChain;
    }
    
    public byte[] getPublicKeyCertificate() {
        return publicKeyCertificate;
    }
}
