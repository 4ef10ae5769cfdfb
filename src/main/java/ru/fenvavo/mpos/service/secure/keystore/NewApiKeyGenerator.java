/*
 * Creates keystore RSA key pairs through KeyGenParameterSpec. Each public generate method calls a
 * private step that builds a spec and passes it to generateRsaKeyPair, and it wraps the three
 * checked JCA exceptions in KeyGenerationException. Signing keys get the attestation challenge and
 * matching key and certificate dates. Cipher keys are 2048-bit OAEP keys for encrypting and
 * decrypting. The keystore keeps each pair under its alias, and no key is returned.
 */
package ru.fenvavo.mpos.service.secure.keystore;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.Date;

public class NewApiKeyGenerator implements KeyGenerator {

    private final KeyValidityDateHelper keyValidityDateHelper;

    public NewApiKeyGenerator() {
        this.keyValidityDateHelper = new KeyValidityDateHelper();
    }

    @Override
    public SignatureAlgorithm getSignatureAlgorithm() {
        return SignatureAlgorithm.SHA_256;
    }

    @Override
    public String getKeyTransformation() {
        // This transformation matches the OAEP padding and the SHA-1 digest set on cipher keys, so
        // a Cipher built from it can use those keys.
        return "RSA/ECB/OAEPWithSHA-1AndMGF1Padding";
    }

    @Override
    public void generateSigningKeyPair(String keyAlias, byte[] attestationChallenge) throws KeyGenerationException {
        try {
            generateSigningKeyPairInternal(keyAlias, attestationChallenge);
        } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException cause) {
            throw new KeyGenerationException(cause);
        }
    }

    @Override
    public void generateCipherKeyPair(String keyAlias) throws KeyGenerationException {
        try {
            generateCipherKeyPairInternal(keyAlias);
        } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException cause) {
            throw new KeyGenerationException(cause);
        }
    }

    private void generateSigningKeyPairInternal(String keyAlias, byte[] attestationChallenge)
            throws NoSuchAlgorithmException, NoSuchProviderException, InvalidAlgorithmParameterException {
        // Start and end are read once and reused for both the key dates and the certificate dates
        // so the two windows are identical; separate helper calls would differ by milliseconds.
        Date startDate = keyValidityDateHelper.generateStartDateForKey();
        Date endDate = keyValidityDateHelper.generateEndDateForKey();
        // Signing allows SHA-256 and SHA-1 digests with PKCS#1 padding; no key size is set, so the
        // keystore's default RSA size applies.
        KeyGenParameterSpec.Builder specBuilder = new KeyGenParameterSpec.Builder(
                keyAlias,
                KeyProperties.PURPOSE_SIGN
        )
                .setDigests(KeyProperties.DIGEST_SHA256, "SHA-1")
                .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                .setAttestationChallenge(attestationChallenge)
                .setKeyValidityStart(startDate)
                .setKeyValidityEnd(endDate)
                .setCertificateNotBefore(startDate)
                .setCertificateNotAfter(endDate);
        generateRsaKeyPair(specBuilder.build());
    }

    private void generateCipherKeyPairInternal(String keyAlias)
            throws NoSuchAlgorithmException, NoSuchProviderException, InvalidAlgorithmParameterException {
        // Cipher keys set only key validity dates and no certificate dates; each helper call reads
        // the clock separately.
        KeyGenParameterSpec.Builder specBuilder = new KeyGenParameterSpec.Builder(
                keyAlias,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT
        )
                .setDigests("SHA-1")
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
                .setKeySize(2048)
                .setKeyValidityStart(keyValidityDateHelper.generateStartDateForKey())
                .setKeyValidityEnd(keyValidityDateHelper.generateEndDateForKey());
        generateRsaKeyPair(specBuilder.build());
    }

    private void generateRsaKeyPair(KeyGenParameterSpec spec)
            throws NoSuchAlgorithmException, NoSuchProviderException, InvalidAlgorithmParameterException {
        // Naming the AndroidKeyStore provider makes the pair live inside the platform keystore
        // under the spec's alias, so the returned KeyPair is not needed.
        KeyPairGenerator kpg = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
        kpg.initialize(spec);
        kpg.generateKeyPair();
    }

}
