/*
 * Builds key attestation data from the Android key store. It creates a temporary signing key pair
 * bound to a random challenge, reads that key's certificate chain, signs the cipher public key
 * with it, and then deletes the signing pair. Every call makes a new challenge and a new signing
 * key, while the cipher key under KeyEncoderKey is created only if absent and then reused.
 */
package ru.fenvavo.mpos.service.secure;

import android.content.Context;

import java.io.IOException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.UUID;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.service.configuration.secure.KeyAttestationData;
import ru.fenvavo.mpos.service.secure.keystore.KeyGenerator;

public class KeyAttestationHelper {
    private final KeyStoreHelper keyStoreHelper;

    public KeyAttestationHelper(final Context context) {
        keyStoreHelper = new KeyStoreHelper(context);
    }

    public KeyAttestationData buildKeyAttestationData() throws Exception {
        // The challenge must exist before the signing key is generated because it is passed into
        // that generation. It is the 36-byte encoding of a random UUID string.
        byte[] attestationChallenge = generateAttestationChallenge();
        keyStoreHelper.generateSigningKeyPair("SIGNING_KEYS_ALIAS", attestationChallenge);
        Certificate[] certificateChain = getSigningKeyCertificateChain("SIGNING_KEYS_ALIAS");
        PublicKey cipherPublicKey = getCipherPublicKey();
        byte[] signedPublicKey = keyStoreHelper.signPublicKey("SIGNING_KEYS_ALIAS", cipherPublicKey);
        // Deletion must come after signPublicKey, which needs the signing key.
        clearSigningKeyPair("SIGNING_KEYS_ALIAS");
        return new KeyAttestationData(attestationChallenge, certificateChain, signedPublicKey);
    }

    private void clearSigningKeyPair(String signingKeysAlias) throws CertificateException, NoSuchAlgorithmException, KeyStoreException, IOException {
        keyStoreHelper.deleteKey(signingKeysAlias);
    }

    private PublicKey getCipherPublicKey() throws CertificateException, NoSuchAlgorithmException, KeyStoreException, IOException, KeyGenerator.KeyGenerationException {
        if (!keyStoreHelper.isKeyExist("KeyEncoderKey")) {
            keyStoreHelper.generateCipherKeyPair("KeyEncoderKey");
        }
        return keyStoreHelper.getRsaPublicKey("KeyEncoderKey");
    }

    private Certificate[] getSigningKeyCertificateChain(String keyAlias) {
        try {
            return keyStoreHelper.getCertificateChain(keyAlias);
        } catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException e) {
            Logger.e(e);
            // A failure to read the chain is logged and yields null, so the returned data may
            // carry no chain rather than the build failing.
            return null;
        }
    }

    private byte[] generateAttestationChallenge() {
        return UUID.randomUUID().toString().getBytes();
    }
}
