package ru.fenvavo.mpos.service.hardware.configuration.database.db;

import java.io.Serializable;

/**
 * The stored record of a key written to a reader: only the key's hash, never the key.
 */
public class TerminalKeysDB implements Serializable {

    private String keyHash;

    public TerminalKeysDB() {
    }

    public String getKeyHash() {
        return keyHash;
    }

    public void setKeyHash(String keyHash) {
        this.keyHash = keyHash;
    }
}
