/*
 * Keeps, for each KeyType, a TerminalKeysDB record holding the MD5 hash of a terminal key, and
 * stores these records through ObjectDataBaseManager under ids that start with "TerminalKey:".
 * init() must run before getInstance(); otherwise getInstance logs and throws
 * IllegalStateException. Callers either load a record with loadTerminalKeysDB or create and store
 * one with saveTerminalKeysDB. isEqualsTerminalKeysData then hashes a candidate key value and
 * compares it with the cached hash. clear() deletes every stored record whose id starts with
 * "TerminalKey" and empties the in-memory map.
 */
package ru.fenvavo.mpos.service.hardware.configuration.database.holder;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import java9.util.stream.StreamSupport;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.service.hardware.configuration.database.ObjectDataBaseManager;
import ru.fenvavo.mpos.service.hardware.configuration.database.db.TerminalKeysDB;
import ru.fenvavo.mpos.service.hardware.dto.KeyType;
import ru.fenvavo.mpos.service.hardware.utils.HashUtils;

public class TerminalKeysHolder {

    /**
     * Each init() call replaces this, so the cached records of an earlier instance are dropped.
     */
    private static TerminalKeysHolder instance;

    /**
     * In-memory cache of records by key type. Load and save fill it, and clear empties it.
     */
    private HashMap<KeyType, TerminalKeysDB> terminalKeysDBMap = new HashMap<>();

    public static synchronized TerminalKeysHolder getInstance() {
        if (instance == null) {
            Logger.e("KeyHolder has not been initialized!");
            throw new IllegalStateException("KeyHolder has not been initialized!");
        }
        return instance;
    }

    public static synchronized void init() {
        instance = new TerminalKeysHolder();
    }

    private TerminalKeysHolder() {
    }

    /**
     * On success, the record read from the database replaces the cached one. On any exception the
     * cached entry is removed, so a later getTerminalKeyHash for that type finds no entry.
     */
    public void loadTerminalKeysDB(KeyType keyType, String serialNumber, String appName) {
        Logger.d("loadTerminalKeysDB inputData " + serialNumber + ", " + appName);
        try {
            String keyId = createKeyDbIdentifier(keyType.name(), serialNumber, appName);
            terminalKeysDBMap.put(keyType, ObjectDataBaseManager.getInstance().read(keyId, new TerminalKeysDB()));
        } catch (Exception e) {
            terminalKeysDBMap.remove(keyType);
            Logger.w(e);
        }
    }

    /**
     * Joins the parts with no separator. For example, type TPK, serial 123 and app pos give
     * "TerminalKey:TPK123pos".
     */
    private String createKeyDbIdentifier(String type, String serialNumber, String appName) {
        return String.format("TerminalKey:%s%s%s", type, serialNumber, appName);
    }

    /**
     * Returns null when HashUtils fails, and isEqualsTerminalKeysData treats null as a mismatch.
     */
    private static String getHashSum(String data) {
        String hashSum;
        try {
            hashSum = HashUtils.calculateHash(data, "MD5");
        } catch (IOException | NoSuchAlgorithmException e) {
            Logger.w(e);
            hashSum = null;
        }
        return hashSum;
    }

    /**
     * Needs a cached entry for the type. With none, get returns null and this call throws
     * NullPointerException.
     */
    public String getTerminalKeyHash(KeyType type) {
        Logger.d("getKeyHash");
        return terminalKeysDBMap.get(type).getKeyHash();
    }

    /**
     * A null keyValue does nothing. Otherwise, under the instance lock, the record is created if
     * missing, given the new hash and written out.
     */
    public void saveTerminalKeysDB(KeyType keyType, String keyValue, String serialNumber, String appName) {
        Logger.d("setKeyHash");

        synchronized (this) {
            if (keyValue != null) {
                createNewKeyDbIfNull(keyType);
                terminalKeysDBMap.get(keyType).setKeyHash(getHashSum(keyValue));
                Logger.d("saveTerminalKeysDB");
                writeKeyHash(keyType, serialNumber, appName);
            }
        }
    }

    private void createNewKeyDbIfNull(KeyType keyType) {
        if (terminalKeysDBMap.get(keyType) == null) {
            terminalKeysDBMap.put(keyType, new TerminalKeysDB());
        }
    }

    /**
     * Skips the database write when serialNumber is null or appName is empty, but the cached hash
     * has already been updated. Write failures are only logged.
     */
    private void writeKeyHash(KeyType keyType, String serialNumber, String appName) {
        if (serialNumber != null && appName.length() > 0) {
            try {
                String keyId = createKeyDbIdentifier(keyType.name(), appName, serialNumber);
                ObjectDataBaseManager.getInstance().write(keyId, terminalKeysDBMap.get(keyType));
            } catch (Exception e) {
                Logger.w(e);
            }
        }
    }

    /**
     * The map is emptied in finally, so it is cleared even if listing or deleting the stored keys
     * throws.
     */
    public void clear() {
        try {
            StreamSupport
                    .stream(ObjectDataBaseManager.getInstance().getAllKeys())
                    .filter(s -> s.startsWith("TerminalKey"))
                    .forEach(ObjectDataBaseManager.getInstance()::delete);
        } catch (Exception e) {
            Logger.w(e);
        } finally {
            terminalKeysDBMap.clear();
        }
    }

    /**
     * Both hashes must be non-null to match; a null on either side gives false.
     */
    private static boolean isEqualsTerminalKeysData(String hashSumKeys, String keyHash) {
        if (hashSumKeys != null && keyHash != null) {
            Logger.d(String.format("terminal keys data %b", hashSumKeys.equals(keyHash)));
            return hashSumKeys.equals(keyHash);
        } else {
            Logger.d("terminal keys data false");
            return false;
        }
    }

    /**
     * Hashes keyValue with MD5 and compares it with the cached hash for the type. Like
     * getTerminalKeyHash, it needs init() and a cached entry for that type.
     */
    public static boolean isEqualsTerminalKeysData(String keyValue, KeyType type) {
        String hash = getInstance().getTerminalKeyHash(type);
        String keyValueHashSum = getHashSum(keyValue);
        return isEqualsTerminalKeysData(keyValueHashSum, hash);
    }
}
