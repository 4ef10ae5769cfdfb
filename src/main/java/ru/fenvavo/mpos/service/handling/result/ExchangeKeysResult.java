/*
 * Carries a key exchange outcome with two keys held as Base64 text, an exchange key and a storage
 * key, both fixed in the constructor and read through getters.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;

public class ExchangeKeysResult extends BaseResult {

    private final String base64EncryptedStorageKey;
    private final String base64EncryptedExchangeKey;

    /**
     * The arguments come exchange key first, then storage key, the reverse of the field order.
     */
    public ExchangeKeysResult(ResultType resultType, String message, String details,
                              String base64EncryptedExchangeKey, String base64EncryptedStorageKey) {
        super(resultType, message, details);
        this.base64EncryptedStorageKey = base64EncryptedStorageKey;
        this.base64EncryptedExchangeKey = base64EncryptedExchangeKey;
    }

    public String getBase64EncryptedStorageKey() {
        return base64EncryptedStorageKey;
    }

    public String getBase64EncryptedExchangeKey() {
        return base64EncryptedExchangeKey;
    }
}
