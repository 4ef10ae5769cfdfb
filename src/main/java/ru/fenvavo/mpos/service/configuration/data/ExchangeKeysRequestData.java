package ru.fenvavo.mpos.service.configuration.data;

/**
 * Holder for exchange keys request data.
 */
public class ExchangeKeysRequestData {

    /**
     * Base64 attestation challenge.
     */
    private final String base64AttestationChallenge;

    /**
     * Base64 certificate chain.
     */
    private final String[] base64CertificateChain;

    /**
     * Base64 public key certificate.
     */
    private final String publicKeyCertificate;

    /**
     * Creates instance of exchange keys request data.
     *
     * @param base64AttestationChallenge attestation challenge
     * @param certificateChain           certificate chain
     * @param publicKeyCertificate       public key certificate
     */
    public ExchangeKeysRequestData(String base64AttestationChallenge, String[] certificateChain,
                                   String publicKeyCertificate) {
        this.base64AttestationChallenge = base64AttestationChallenge;
        // The array is stored without a copy, so later changes by the caller show through
        // getCertificateChain.
        this.base64CertificateChain = certificateChain;
        this.publicKeyCertificate = publicKeyCertificate;
    }

    public String getBase64AttestationChallenge() {
        return base64AttestationChallenge;
    }

    /**
     * Returns the stored array itself. A null chain here makes ExchangeKeysRequest fail in
     * Arrays.asList.
     */
    public String[] getCertificateChain() {
        return base64CertificateChain;
    }

    public String getPublicKeyCertificate() {
        return publicKeyCertificate;
    }
}
