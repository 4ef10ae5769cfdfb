/*
 * Keeps process-wide security data in one shared object: SafetyNet nonce, JWS and check interval,
 * encrypted communication and storage keys with hex IVs, a device token, a key-exchange flag and a
 * SecurityState. init() must run before getInstance(), which otherwise throws
 * IllegalStateException. Instance methods are synchronized on the holder, so each single read or
 * write is atomic, while the static methods lock on the class. Neither reset method touches the
 * storage key, its IV, the exchange IV, the device token or the SecurityState.
 */
package ru.fenvavo.mpos.service.data.secure;

public class SecurityDataHolder {

    private static SecurityDataHolder instance;

    /**
     * Created once per holder and never replaced, so flags set on it last until init() builds a
     * new holder.
     */
    private final SecurityState securityState;

    private Integer safetyNetChecksInterval;
    private String safetyNetJws;
    private byte[] safetyNetNonce;
    private boolean keysExchangeHappened;

    private String encryptedCommunicationKey;

    private String encryptedStorageKey;
    private String storageKeyIvHex;

    private String exchangeKeyIvHex;

    private String deviceToken;

    private SecurityDataHolder() {
        securityState = new SecurityState();
    }

    public static synchronized SecurityDataHolder getInstance() {
        if (instance == null) {
            throw new IllegalStateException("SecurityDataHolder hasn't been initialized!");
        }

        return instance;
    }

    /**
     * Each call discards the previous instance and starts over with null fields, a false flag and
     * a fresh SecurityState; a caller still holding the old reference keeps seeing the old data.
     */
    public static synchronized void init() {
        instance = new SecurityDataHolder();
    }

    public synchronized String getEncryptedCommunicationKey() {
        return encryptedCommunicationKey;
    }

    public synchronized void setEncryptedCommunicationKey(String encryptedCommunicationKey) {
        this.encryptedCommunicationKey = encryptedCommunicationKey;
    }

    public synchronized void setSafetyNetNonce(byte[] safetyNetNonce) {
        this.safetyNetNonce = safetyNetNonce;
    }

    public synchronized String getEncryptedStorageKey() {
        return encryptedStorageKey;
    }

    public synchronized void setEncryptedStorageKey(String encryptedStorageKey) {
        this.encryptedStorageKey = encryptedStorageKey;
    }

    public synchronized String getStorageKeyIvHex() {
        return storageKeyIvHex;
    }

    public synchronized void setStorageKeyIvHex(String storageKeyIvHex) {
        this.storageKeyIvHex = storageKeyIvHex;
    }

    public synchronized String getExchangeKeyIvHex() {
        return exchangeKeyIvHex;
    }

    public synchronized void setExchangeKeyIvHex(String exchangeKeyIvHex) {
        this.exchangeKeyIvHex = exchangeKeyIvHex;
    }

    /**
     * Returns the live SecurityState, so callers change the shared flags through this reference.
     */
    public synchronized SecurityState getSecurityState() {
        return securityState;
    }

    public synchronized byte[] getSafetyNetNonce() {
        return safetyNetNonce;
    }

    public synchronized void setSafetyNetAttestationData(String safetyNetJws) {
        this.safetyNetJws = safetyNetJws;
    }

    public synchronized String getSafetyNetJws() {
        return safetyNetJws;
    }

    public synchronized Integer getSafetyNetChecksInterval() {
        return safetyNetChecksInterval;
    }

    public synchronized void setSafetyNetChecksInterval(Integer safetyNetChecksInterval) {
        this.safetyNetChecksInterval = safetyNetChecksInterval;
    }

    public synchronized String getDeviceToken() {
        return deviceToken;
    }

    public synchronized void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public synchronized boolean isKeysExchangeHappened() {
        return keysExchangeHappened;
    }

    public synchronized void setKeysExchangeHappened(boolean keysExchangeHappened) {
        this.keysExchangeHappened = keysExchangeHappened;
    }

    /**
     * Clears only the nonce and JWS, leaving the interval and keys in place.
     */
    public synchronized void clearSafetyNetData() {
        this.safetyNetNonce = null;
        this.safetyNetJws = null;
    }

    /**
     * Also resets the communication key, the check interval and the exchange flag, so
     * isKeysExchangeHappened() returns false afterwards.
     */
    public synchronized void clearData() {
        this.safetyNetNonce = null;
        this.safetyNetJws = null;
        this.encryptedCommunicationKey = null;
        this.safetyNetChecksInterval = null;
        this.keysExchangeHappened = false;
    }

}
