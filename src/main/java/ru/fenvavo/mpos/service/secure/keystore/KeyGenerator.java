/*
 * Declares how RSA key pairs are created in the Android keystore under a caller-chosen alias. One
 * pair is for signing and takes an attestation challenge; the other is for encryption.
 * Implementations also supply the signature algorithm and the cipher transformation string to use
 * with those keys, and report failures through the checked KeyGenerationException.
 */
package ru.fenvavo.mpos.service.secure.keystore;

public interface KeyGenerator {

    enum SignatureAlgorithm {

        SHA_256("SHA256WithRSA");

        private final String bouncyCastleRepresentation;

        SignatureAlgorithm(String bouncyCastleRepresentation) {
            this.bouncyCastleRepresentation = bouncyCastleRepresentation;
        }

        public String getBouncyCastleRepresentation() {
            return bouncyCastleRepresentation;
        }

    }

    SignatureAlgorithm getSignatureAlgorithm();

    String getKeyTransformation();

    void generateSigningKeyPair(String keyAlias, byte[] attestationChallenge) throws KeyGenerationException;

    void generateCipherKeyPair(String keyAlias) throws KeyGenerationException;

    class KeyGenerationException extends Exception {

        public KeyGenerationException(String message) {
            super(message);
        }

        public KeyGenerationException(Throwable throwable) {
            super(throwable);
        }

    }

}
