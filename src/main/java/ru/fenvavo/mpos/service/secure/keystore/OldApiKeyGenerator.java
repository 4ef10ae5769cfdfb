/*
 * Generates cipher key pairs through the older KeyPairGeneratorSpec builder, which needs a Context
 * plus a certificate subject and serial number. Signing is not supported here:
 * getSignatureAlgorithm and generateSigningKeyPair throw IllegalStateException, so callers may use
 * only the cipher path with this class. Checked JCA exceptions from generation are wrapped in
 * KeyGenerationException.
 */
package ru.fenvavo.mpos.service.secure.keystore;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.security.auth.x500.X500Principal;

@SuppressWarnings("deprecation")
public class OldApiKeyGenerator implements KeyGenerator {

    private static final String KEY_ALGORITHM_RSA = "RSA";

    private final Context context;
    private final KeyValidityDateHelper keyValidityDateHelper;

    public OldApiKeyGenerator(Context context) {
        this.context = context;
        this.keyValidityDateHelper = new KeyValidityDateHelper();
    }

    @Override
    public SignatureAlgorithm getSignatureAlgorithm() {
        throw new IllegalStateException("Unsupported method for this SDK version");
    }

    @Override
    public String getKeyTransformation() {
        // Uses PKCS#1 v1.5 padding rather than the OAEP string of NewApiKeyGenerator, so keys and
        // transformation must come from the same generator.
        return "RSA/ECB/PKCS1Padding";
    }

    @Override
    public void generateSigningKeyPair(String keyAlias, byte[] attestationChallenge) {
        throw new IllegalStateException("Unsupported method for this SDK version");
    }

    @Override
    public void generateCipherKeyPair(String keyAlias) throws KeyGenerationException {
        try {
            generateCipherKeyPairInternal(keyAlias);
        } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException cause) {
            throw new KeyGenerationException(cause);
        }
    }

    private void generateCipherKeyPairInternal(String keyAlias)
            throws NoSuchAlgorithmException, NoSuchProviderException, InvalidAlgorithmParameterException {
        // The subject is "CN=" plus the alias, so alias "pay" gives "CN=pay". The serial is fixed
        // at 10 for every key, and the dates run from two days back to ten years ahead.
        KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                .setAlias(keyAlias)
                .setSubject(new X500Principal("CN=" + keyAlias))
                .setSerialNumber(BigInteger.TEN)
                .setKeySize(2048)
                .setStartDate(keyValidityDateHelper.generateStartDateForKey())
                .setEndDate(keyValidityDateHelper.generateEndDateForKey())
                .build();
        KeyPairGenerator generator;
        // As in the newer generator, the pair is stored in AndroidKeyStore under the alias, and
        // the returned pair is dropped.
        generator = KeyPairGenerator.getInstance(KEY_ALGORITHM_RSA, "AndroidKeyStore");
        generator.initialize(spec);
        generator.generateKeyPair();
    }

}
