/*
 * Models the server's reply to the exchange-keys request as fields that Gson fills from JSON keys,
 * on top of whatever BaseResponse holds. It exposes the server time, the encrypted exchange and
 * storage keys, a device token and the two keys' initialization vectors, all as strings.
 */
package ru.fenvavo.mpos.service.configuration.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.response.BaseResponse;

/**
 * Exchange keys response.
 */
public class ExchangeKeysResponse extends BaseResponse {

    /**
     * Server time.
     */
    @Expose
    @SerializedName("ServerTime")
    private String serverTime;

    /**
     * Encrypted exchange key.
     */
    @Expose
    @SerializedName("EncryptedExchangeKey")
    private String encryptedExchangeKey;

    /**
     * Encrypted storage key.
     */
    @Expose
    @SerializedName("EncryptedStorageKey")
    private String encryptedStorageKey;

    /**
     * Device token.
     */
    @Expose
    @SerializedName("DeviceToken")
    private String deviceToken;

    /**
     * Exchange key initialization vector in hex.
     */
    @Expose
    @SerializedName("ExchangeKeyIv")
    private String exchangeKeyIvHex;

    /**
     * Storage key initialization vector in hex.
     */
    @Expose
    @SerializedName("StorageKeyIv")
    private String storageKeyIvHex;

    /**
     * The class sets none of these fields itself; each one stays null when the parsed JSON lacks
     * its key.
     */
    public String getServerTime() {
        return serverTime;
    }

    public String getEncryptedExchangeKey() {
        return encryptedExchangeKey;
    }

    public String getEncryptedStorageKey() {
        return encryptedStorageKey;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    /**
     * Returns the hex string exactly as received; no decoding happens here.
     */
    public String getExchangeKeyIvHex() {
        return exchangeKeyIvHex;
    }

    public String getStorageKeyIvHex() {
        return storageKeyIvHex;
    }
}
