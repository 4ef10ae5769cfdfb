/*
 * Process-wide key-value storage front end over an ObjectDataBase, set up once through init and
 * then reached through getInstance. With dataStorageCipherMode off, every call goes straight to
 * the database with the given key and object. With it on, keys are encoded by dataEncoder and
 * stored as hex strings, and values pass through objectEncoder, so write, read and delete must
 * derive the storage key the same way to find an entry.
 */
package ru.fenvavo.mpos.service.hardware.configuration.database;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.service.commons.secure.ByteEncoder;
import ru.fenvavo.mpos.service.commons.secure.DataEncoder;
import ru.fenvavo.mpos.service.commons.secure.ObjectEncoder;
import ru.fenvavo.mpos.service.commons.utils.StringUtils;
import ru.fenvavo.mpos.service.data.interfaces.ObjectDataBase;
import ru.fenvavo.mpos.service.data.utils.ByteArrayUtils;

public class ObjectDataBaseManager {

    private static volatile ObjectDataBaseManager instance;

    private final ObjectEncoder objectEncoder;
    private final DataEncoder dataEncoder;
    private final ObjectDataBase objectDataBase;
    private final boolean dataStorageCipherMode;

    private ObjectDataBaseManager(ObjectEncoder objectEncoder, DataEncoder dataEncoder, ObjectDataBase objectDataBase,
                                  boolean dataStorageCipherMode) {
        this.objectEncoder = objectEncoder;
        this.dataEncoder = dataEncoder;
        this.objectDataBase = objectDataBase;
        this.dataStorageCipherMode = dataStorageCipherMode;
    }

    /**
     * Double-checked locking on the volatile instance: only the first call creates the manager;
     * later calls, even with other arguments, change nothing.
     */
    public static void init(ObjectEncoder objectEncoder, DataEncoder dataEncoder, ObjectDataBase objectDataBase,
                            boolean dataStorageCipherMode) {
        if (instance == null) {
            synchronized (ObjectDataBaseManager.class) {
                if (instance == null) {
                    Logger.d("init");
                    instance = new ObjectDataBaseManager(objectEncoder, dataEncoder, objectDataBase,
                            dataStorageCipherMode);
                }
            }
        }
    }

    /**
     * Throws IllegalArgumentException until init has run.
     */
    public static ObjectDataBaseManager getInstance() {
        if (instance == null) {
            throw new IllegalArgumentException("PaperDBProxy not initialized!");
        } else {
            return instance;
        }
    }

    public <T> void write(String key, T object) {
        if (!dataStorageCipherMode) {
            objectDataBase.write(key, object);
            return;
        }
        try {
            // Storage key is the key's bytes, encoded, then written as hex. read and delete find
            // the entry only if encoding the same key gives the same bytes each time.
            String encrKey = StringUtils.bytesToHexString(dataEncoder
                    .encode(ByteArrayUtils.arrayFromString(key)));
            objectDataBase.write(encrKey, objectEncoder.encode(object));
        } catch (ByteEncoder.CryptoException e) {
            throw new IllegalStateException(e);
        }
    }

    public <T> T read(String key) {
        try {
            return readFromDataBase(key);
        } catch (ByteEncoder.CryptoException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns defaultValue both for a missing or null entry and for a crypto failure, which is
     * logged instead of thrown.
     */
    public <T> T read(String key, T defaultValue) {
        try {
            T result = readFromDataBase(key);
            return (result != null) ? result : defaultValue;
        } catch (ByteEncoder.CryptoException e) {
            Logger.e("Can't read from secured data base");
            Logger.e(e);
            return defaultValue;
        }
    }

    public List<String> getAllKeys() {
        if (!dataStorageCipherMode) {
            return objectDataBase.getAllKeys();
        }
        List<String> list = new ArrayList<>();
        // Each stored key is hex-decoded and decoded back to the caller's key string; keys that
        // fail to decode are logged and left out, so the list can be shorter than the number
        // stored.
        for (String key : objectDataBase.getAllKeys()) {
            byte[] encrKey = null;
            try {
                encrKey = dataEncoder.decode(StringUtils.hexStringToBytes(key));
            } catch (ByteEncoder.CryptoException e) {
                Logger.w("Can't obtain data base keys");
                Logger.w(e);
            }
            if (encrKey != null) {
                list.add(ByteArrayUtils.stringFromArray(encrKey));
            }
        }
        return list;
    }


    public void delete(String key) {
        if (!dataStorageCipherMode) {
            objectDataBase.delete(key);
            return;
        }
        byte[] encrKey = null;
        try {
            encrKey = dataEncoder.encode(ByteArrayUtils.arrayFromString(key));
            objectDataBase.delete(StringUtils.bytesToHexString(encrKey));
        } catch (Exception e) {
            Logger.w(e);
        }
    }

    private <T> T readFromDataBase(String key)
            throws ByteEncoder.CryptoException {
        if (!dataStorageCipherMode) {
            return objectDataBase.read(key);
        }
        String encrKey = StringUtils.bytesToHexString(dataEncoder.encode(ByteArrayUtils.arrayFromString(key)));
        // The stored value is cast to byte[] before objectEncoder decodes it.
        return objectEncoder.decode((byte[]) objectDataBase.read(encrKey));
    }
}
