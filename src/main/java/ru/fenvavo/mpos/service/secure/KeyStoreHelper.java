package ru.fenvavo.mpos.service.secure;

import android.content.Context;
import android.os.Build;

import java.io.IOException;
import java.math.BigInteger;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Date;
import java.util.Random;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import ru.fenvavo.mpos.service.secure.keystore.KeyGenerator;
import ru.fenvavo.mpos.service.secure.keystore.KeyValidityDateHelper;
import ru.fenvavo.mpos.service.secure.keystore.NewApiKeyGenerator;
import ru.fenvavo.mpos.service.secure.keystore.OldApiKeyGenerator;

/**
 * Wraps the Android keystore. Every lookup opens a freshly loaded instance, and key creation goes
 * to a generator that is chosen once, by API level.
 */
@SuppressWarnings("WeakerAccess")
public class KeyStoreHelper {

    /**
     * A constant to refer android keystore
     */
    private static final String KEY_STORE_TYPE = "AndroidKeyStore";

    /**
     * A constant to refer android keystore provider
     */
    public static final String KEY_STORE_PROVIDER = KEY_STORE_TYPE;

    /**
     * A constant to refers sth to internal private key
     */
    public static final String KEY_ENCODER_KEY_ALIAS = "KeyEncoderKey";

    /**
     * Key generation class abstraction
     */
    private final KeyGenerator keyGenerator;

    /**
     * The generator is fixed for this helper's lifetime, so the key transformation and signature
     * algorithm always belong to the generator that created the keys.
     */
    public KeyStoreHelper(Context context) {
        // API 24 (N) and later get NewApiKeyGenerator. Older devices get OldApiKeyGenerator, the
        // only generator that is given the Context.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            keyGenerator = new NewApiKeyGenerator();
        } else {
            keyGenerator = new OldApiKeyGenerator(context);
        }
    }

    /**
     * Delete key that is specified with using alias
     *
     * @param alias Key alias that is used to find and delete key in KeyStore
     *
     * @throws CertificateException In case of internal KeyStore errors
     * @throws NoSuchAlgorithmException In case when algorithm with such name isn't available
     * @throws KeyStoreException In case of internal KeyStore errors
     * @throws IOException In case of internal KeyStore's load errors
     */
    public void deleteKey(String alias)
            throws CertificateException, NoSuchAlgorithmException,
                    KeyStoreException, IOException {
        KeyStore keyStore = getKeyStoreInstance();
        keyStore.deleteEntry(alias);
    }

    /**
     * Gets certificate chain that is specified with using alias
     *
     * @param alias Key alias that is used to obtain the chain from KeyStore
     *
     * @return A certificate chain instance
     *
     * @throws CertificateException In case of internal KeyStore errors
     * @throws NoSuchAlgorithmException In case when algorithm with such name isn't available
     * @throws KeyStoreException In case of internal KeyStore errors
     * @throws IOException In case of internal KeyStore's load errors
     */
    public Certificate[] getCertificateChain(String alias)
            throws KeyStoreException, CertificateException,
            IOException, NoSuchAlgorithmException {
        KeyStore keyStore = getKeyStoreInstance();
        return keyStore.getCertificateChain(alias);
    }

    /**
     * Returns key transformation of the used key generator
     *
     * @return Key transformation
     */
    @SuppressWarnings({"WeakerAccess", "unused"})
    public String getKeyTransformation() {
        return keyGenerator.getKeyTransformation();
    }

    /**
     * Returns either key with specified alias exists or not
     *
     * @param alias Key alias
     *
     * @return True - if key by such alias do exists
     *
     * @throws CertificateException In case of internal KeyStore errors
     * @throws NoSuchAlgorithmException In case when algorithm with such name isn't available
     * @throws KeyStoreException In case of internal KeyStore errors
     * @throws IOException In case of internal KeyStore's load errors
     */
    public boolean isKeyExist(final String alias)
            throws KeyStoreException, CertificateException,
            IOException, NoSuchAlgorithmException {
        // The store is loaded again on each call, so an alias added or deleted just before this
        // call is already seen.
        return getKeyStoreInstance().containsAlias(alias);
    }

    /**
     * Returns RSA public key by alias
     *
     * @param alias Alias of the public key
     * @return An instance of PublicKey
     *
     * @throws KeyStoreException In case of internal KeyStore errors
     * @throws CertificateException In case of internal KeyStore errors
     * @throws IOException In case of internal KeyStore's load errors
     * @throws NoSuchAlgorithmException In case when algorithm with such name isn't available
     */
    public PublicKey getRsaPublicKey(String alias)
            throws KeyStoreException, CertificateException,
            IOException, NoSuchAlgorithmException {
        final KeyStore keyStore = getKeyStoreInstance();
        final Certificate certificate = keyStore.getCertificate(alias);
        return certificate.getPublicKey();
    }

    /**
     * Returns RSA private key by alias
     *
     * @param alias Alias of the private key
     * @return An instance of PrivateKey
     *
     * @throws KeyStoreException In case of internal KeyStore errors
     * @throws CertificateException In case of internal KeyStore errors
     * @throws IOException In case of internal KeyStore's load errors
     * @throws NoSuchAlgorithmException In case when algorithm with such name isn't available
     * @throws UnrecoverableKeyException In case when key can't be taken from internal keystore
     */
    public PrivateKey getRsaPrivateKey(
            final String alias)
            throws KeyStoreException, CertificateException,
            IOException, NoSuchAlgorithmException, UnrecoverableKeyException {
        final KeyStore keyStore = getKeyStoreInstance();
        // Android keystore entries have no password, hence the null protection argument. If the
        // alias is absent, getKey returns null and the cast lets that null through.
        return (PrivateKey) keyStore.getKey(alias, null);
    }

    /**
     * Generates new signing key pair using passed alias and data
     *
     * @param alias Alias (id) of the key pair.
     * @param keyGeneratorDate Data passed to the key generator
     *
     * @throws KeyGenerator.KeyGenerationException In case of key generation errors
     */
    public void generateSigningKeyPair(final String alias, final byte[] keyGeneratorDate)
            throws KeyGenerator.KeyGenerationException {
        keyGenerator.generateSigningKeyPair(alias, keyGeneratorDate);
    }

    /**
     * Generates new encryption key pair using passed alias
     *
     * @param alias Alias (id) of the key pair.
     *
     * @throws KeyGenerator.KeyGenerationException In case of key generation errors
     */
    public void generateCipherKeyPair(final String alias)
            throws KeyGenerator.KeyGenerationException {
        keyGenerator.generateCipherKeyPair(alias);
    }

    /**
     * Loads instance of the KeyStore
     *
     * @return Android keystore instance
     *
     * @throws NoSuchAlgorithmException In case when algorithm with such name isn't available
     * @throws KeyStoreException In case of internal KeyStore errors
     * @throws IOException In case of internal KeyStore's load errors
     * @throws CertificateException In case of internal KeyStore errors
     */
    private KeyStore getKeyStoreInstance()
            throws KeyStoreException, CertificateException,
            IOException, NoSuchAlgorithmException {
        // AndroidKeyStore must be loaded before any access. It takes no stream and no password,
        // hence load(null).
        KeyStore keyStore = KeyStore.getInstance(KEY_STORE_PROVIDER);
        keyStore.load(null);
        return keyStore;
    }

    /**
     * Builds an X.509 v3 certificate for publicKeyForSigning, signed by the private key stored
     * under signingCertificateAlias, and returns its DER encoding. Issuer and subject are both
     * CN=CCT.
     */
    public byte[] signPublicKey(final String signingCertificateAlias,
                                final PublicKey publicKeyForSigning)
            throws KeyStoreException, NoSuchAlgorithmException,
            UnrecoverableKeyException, CertificateException,
            IOException, OperatorCreationException {
        // The validity window comes from KeyValidityDateHelper and is recomputed on every call.
        KeyValidityDateHelper keyValidityDateHelper = new KeyValidityDateHelper();
        Date startDate = keyValidityDateHelper.generateStartDateForKey();
        Date endDate = keyValidityDateHelper.generateEndDateForKey();
        final X500Name issuerLocalName = new X500Name("CN=CCT");
        final X500Name subjectLocalName = new X500Name("CN=CCT");
        PrivateKey key = (PrivateKey) getKeyStoreInstance()
                .getKey(signingCertificateAlias, null);

        // The algorithm comes from the same generator that created the signing key, so the content
        // signer matches that key's type.
        String signAlgorithm = keyGenerator.getSignatureAlgorithm().getBouncyCastleRepresentation();

        // A public key's getEncoded yields X.509 SubjectPublicKeyInfo DER, which BouncyCastle
        // parses directly.
        SubjectPublicKeyInfo publicKeyInfo = SubjectPublicKeyInfo
                .getInstance(publicKeyForSigning.getEncoded());

        ContentSigner contentSigner = new JcaContentSignerBuilder(signAlgorithm)
                .build(key);

        X509v3CertificateBuilder x509v3CertificateBuilder = new X509v3CertificateBuilder(issuerLocalName,
                generateRandomSerialNumber(),
                startDate,
                endDate,
                subjectLocalName,
                publicKeyInfo);
        return x509v3CertificateBuilder
                .build(contentSigner)
                .getEncoded();
    }

    /**
     * The serial is any 32-bit int value, from -2147483648 to 2147483647, and is drawn afresh for
     * each certificate.
     */
    private BigInteger generateRandomSerialNumber() {
        Random random = new Random();
        return BigInteger.valueOf(random.nextInt());
    }
}
