package ru.fenvavo.cardreaderlib.readers.roam.util;

import com.example.dmitry.roamlib.data.external.KeyData;

/**
 * Key objects the Roam library loads into the reader.
 */
public final class CreateObjects {

    private CreateObjects() {
    }

    /**
     * A PIN key, encrypted under the terminal master key, with its check value.
     */
    public static KeyData createTpk(String key, String kcv) {
        return create(key, kcv);
    }

    /**
     * A terminal master key with its check value.
     */
    public static KeyData createTmk(String key, String kcv) {
        return create(key, kcv);
    }

    private static KeyData create(String key, String kcv) {
        KeyData keyData = new KeyData();
        keyData.setKey(key);
        keyData.setKcv(kcv);
        return keyData;
    }
}
