/*
 * Keeps one process-wide copy of the current reader's public-key record, stored through
 * ObjectDataBaseManager under "PublicKeyID:"+serial number, and init must run before getInstance.
 * The calls go in order: loadPublicKeyDB, then setInformationReader, then
 * setPublicKeysListHashCode, then savePublicKeyDB. Setting the hash compares it with the stored
 * one and records the result in a static flag that isPublicKeysEquals reports.
 */
package ru.fenvavo.mpos.service.hardware.configuration.database.holder;

import java.util.List;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.service.hardware.configuration.database.ObjectDataBaseManager;
import ru.fenvavo.mpos.service.hardware.configuration.database.db.PublicKeyDB;

public class PublicKeyHolder {

    private static PublicKeyHolder instance;
    /**
     * Static, so the result of the last comparison is shared by all callers and survives init
     * creating a new instance.
     */
    private static boolean isEqualsPublicKeysLists = false;

    private PublicKeyDB publicKeyDB;

    public static synchronized PublicKeyHolder getInstance() {
        if (instance == null) {
            Logger.e("PublicKeyHolder has not been initialized!");
            throw new IllegalStateException("PublicKeyHolder has not been initialized!");
        }
        return instance;
    }

    public static synchronized void init() {
        instance = new PublicKeyHolder();
    }

    private PublicKeyHolder() {
        createNullLoadPublicKeyDB();
    }

    private void createNullLoadPublicKeyDB() {
        publicKeyDB = new PublicKeyDB();
    }

    public void loadPublicKeyDB(String inputDataTypeReader, String inputDataSerialNumberReader) {
        Logger.d("loadPublicKeyDB inputData %s, %s", inputDataTypeReader, inputDataSerialNumberReader);
        publicKeyDB = null;
        try {
            // Only the serial number forms the key; the reader-type argument is only logged. A
            // failed read or a stored object of another type ends in an empty record.
            publicKeyDB = ((PublicKeyDB) ObjectDataBaseManager.getInstance().read("PublicKeyID:" + inputDataSerialNumberReader));
        } catch (Exception e) {
            Logger.w(e);
        }
        if (publicKeyDB == null) {
            createNullLoadPublicKeyDB();
        }
    }

    public void savePublicKeyDB() {
        Logger.d("savePublicKeyDB");
        // The serial number comes from setInformationReader; without it nothing is written.
        if (publicKeyDB != null && publicKeyDB.getSerialNumberReader() != null && publicKeyDB.getSerialNumberReader().length() > 0) {
            try {
                ObjectDataBaseManager.getInstance().write("PublicKeyID:" + publicKeyDB.getSerialNumberReader(), publicKeyDB);
            } catch (Exception e) {
                Logger.w(e);
            }
        }
    }

    public void setPublicKeysListHashCode(Integer newHashCode) {
        Logger.d("setPublicKeysListHashCode");
        if (publicKeyDB != null && newHashCode != null) {

            // Compares before overwriting: a stored 42 and a new 42 set the flag true, while a
            // fresh record with no stored hash sets it false.
            fillPublicKeysEqualsSign(newHashCode, publicKeyDB.getPublicKeysHashCode());

            synchronized (this) {
                publicKeyDB.setPublicKeysHashCode(newHashCode);
            }
        }
    }

    public String getSerialNumberReader() {
        return publicKeyDB != null ? publicKeyDB.getSerialNumberReader() : null;
    }

    public void setInformationReader(String inputData, String inputSerialNumberData) {
        Logger.d("setInformationReader");
        if (publicKeyDB != null) {
            synchronized (this) {
                publicKeyDB.setTypeReader(inputData);
                publicKeyDB.setSerialNumberReader(inputSerialNumberData);
                // The id is the type followed directly by the serial, the same form
                // ConfigurationHolder uses.
                publicKeyDB.setIdPublicKey(inputData + inputSerialNumberData);
            }
        }
    }

    public void clear() {
        // Removes only stored public-key records; the in-memory record and the static flag stay as
        // they are.
        try {
            List<String> lst = ObjectDataBaseManager.getInstance().getAllKeys();
            for (int i = 0; i < lst.size(); i++) {
                if (lst.get(i).startsWith("PublicKeyID")) {
                    ObjectDataBaseManager.getInstance().delete(lst.get(i));
                }
            }
        } catch (Exception e) {
            Logger.w(e);
        }
    }

    private void fillPublicKeysEqualsSign(Integer newHashCode, Integer oldHashCode) {
        // If either side is null, the lists count as not equal.
        if (newHashCode != null && oldHashCode != null) {
            Logger.d("isPublicKeysEquals check");
            isEqualsPublicKeysLists = newHashCode.equals(oldHashCode);
        } else {
            Logger.d("isPublicKeysEquals false");
            isEqualsPublicKeysLists = false;
        }
    }

    public static boolean isPublicKeysEquals() {
        Logger.d("isPublicKeysEquals " + isEqualsPublicKeysLists);
        return isEqualsPublicKeysLists;
    }
}
