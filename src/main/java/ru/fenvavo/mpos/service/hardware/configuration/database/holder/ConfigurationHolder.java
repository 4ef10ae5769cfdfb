/*
 * Keeps one process-wide copy of the current reader's configuration record and reader-type record,
 * stored through ObjectDataBaseManager. init must run before getInstance, which otherwise throws;
 * init replaces any earlier instance. The records are loaded by type and serial number, filled by
 * setReaderInformation and setConfigurationData, and written back by the save methods. Keys are
 * "ConfigurationID:"+serial, "ReaderType:"+type and "CurrentFirmware"+id, while URL and isCritical
 * live only in memory.
 */
package ru.fenvavo.mpos.service.hardware.configuration.database.holder;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import java9.util.function.Supplier;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.service.hardware.configuration.data.ConfigurationDBData;
import ru.fenvavo.mpos.service.hardware.configuration.database.ObjectDataBaseManager;
import ru.fenvavo.mpos.service.hardware.configuration.database.db.ConfigurationDB;
import ru.fenvavo.mpos.service.hardware.configuration.database.db.NeedUpdateModel;
import ru.fenvavo.mpos.service.hardware.configuration.database.db.ReaderTypeDb;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TypeUploadFirmwareConv;

public class ConfigurationHolder {

    private static ConfigurationHolder instance;

    /**
     * The Context is fetched from this supplier on each getContext call, not held directly.
     */
    private Supplier<Context> contextProvider;
    private ConfigurationDB configurationDB;
    private ReaderTypeDb readerTypeDb;
    private String URL = null;
    private boolean isCritical = false;


    private ConfigurationHolder(Supplier<Context> contextProvider) {
        this.contextProvider = contextProvider;

        // Both records start empty rather than null, so getters used before any load return
        // objects with null fields.
        createEmptyConfigurationDB();
        createEmptyReaderTypeDb();
    }

    public static synchronized ConfigurationHolder getInstance() {
        if (instance == null) {
            Logger.e("ConfigurationHolder has not been initialized!");
            throw new IllegalStateException("ConfigurationHolder has not been initialized!");
        }
        return instance;
    }

    public static synchronized void init(Supplier<Context> contextProvider) {
        instance = new ConfigurationHolder(contextProvider);
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String url) {
        this.URL = url;
    }

    public boolean isCritical() {
        return isCritical;
    }

    public void setCritical(boolean isCritical) {
        this.isCritical = isCritical;
    }

    private void createEmptyConfigurationDB() {
        configurationDB = new ConfigurationDB();
    }

    private void createEmptyReaderTypeDb() {
        readerTypeDb = new ReaderTypeDb();
    }

    /**
     * Scans every stored key and reads each configuration record, keeping those that pass
     * configurationCheck. The map key is the text after the colon, so "ConfigurationID:123" with
     * URL u gives the entry 123 -> u. Records that read as null are skipped.
     */
    public NeedUpdateModel needUpdateConfiguration() {
        NeedUpdateModel readers = new NeedUpdateModel();
        List<String> lst = ObjectDataBaseManager.getInstance().getAllKeys();
        for (String temp : lst) {
            if (temp.startsWith("ConfigurationID")) {
                ConfigurationDB db = ((ConfigurationDB) ObjectDataBaseManager.getInstance().read(temp));
                if (db != null) {
                    if (configurationCheck(db)) {
                        readers.setSerialNumberReader(temp, db.getConfigurationDBData().getUrl());
                    }
                }
            }
        }
        return readers;
    }

    public boolean configurationCheck(ConfigurationDB configurationDB) {
        // True only when the record, its data and the data's URL are all non-null and the URL is
        // not empty.
        return configurationDB != null && configurationDB.getConfigurationDBData() != null && configurationDB.getConfigurationDBData().getUrl() != null && !configurationDB.getConfigurationDBData().getUrl().equals("");
    }

    public void loadConfigurationAndReaderTypeDb(String inputTypeData, String inputSerialNumberData) {
        // The type record is loaded first, then the configuration record; each lookup uses its own
        // key.
        loadReaderTypeDb(inputTypeData);
        loadConfigurationDB(inputSerialNumberData);
    }

    private void loadConfigurationDB(String inputData) {
        Logger.d("loadConfigurationDB inputData , " + inputData);
        // Cleared first so that a failed read, which is only logged, leaves null and falls through
        // to an empty record instead of keeping the previous reader's data. A stored object of
        // another type fails the cast inside the try and ends the same way.
        configurationDB = null;
        try {
            configurationDB = ((ConfigurationDB) ObjectDataBaseManager.getInstance().read("ConfigurationID:" + inputData));
        } catch (Exception e) {
            Logger.w(e);
        }
        if (configurationDB == null) {
            createEmptyConfigurationDB();
        }
    }

    private void loadReaderTypeDb(String inputData) {
        // Same pattern as loadConfigurationDB: a read failure or a missing key ends in an empty
        // record, never null.
        readerTypeDb = null;
        try {
            readerTypeDb = ((ReaderTypeDb) ObjectDataBaseManager.getInstance().read("ReaderType:" + inputData));
        } catch (Exception e) {
            Logger.w(e);
        }
        if (readerTypeDb == null) {
            createEmptyReaderTypeDb();
        }
    }

    public void saveConfigurationDB() {
        Logger.d("saveConfigurationDB");
        // Skipped when no serial number is set, so nothing is written under a bare
        // "ConfigurationID:" key; write errors are only logged.
        if (configurationDB != null && !TextUtils.isEmpty(configurationDB.getSerialNumberReader())) {
            try {
                ObjectDataBaseManager.getInstance().write("ConfigurationID:" + configurationDB.getSerialNumberReader(), configurationDB);
            } catch (Exception e) {
                Logger.w(e);
            }
        }
    }

    public void saveReaderTypeDb() {
        if (readerTypeDb != null && !TextUtils.isEmpty(readerTypeDb.getReaderType())) {
            try {
                ObjectDataBaseManager.getInstance().write("ReaderType:" + readerTypeDb.getReaderType(), readerTypeDb);
            } catch (Exception e) {
                Logger.w(e);
            }
        }
    }

    public ConfigurationDBData getConfigurationData() {
        Logger.d("getConfigurationData");
        return configurationDB != null ? configurationDB.getConfigurationDBData() : null;
    }

    public void setConfigurationData(String text, TypeUploadFirmwareConv type) {
        Logger.d("setConfigurationData");

        // getConfigurationData must be non-null here. Calling setReaderInformation first ensures
        // this, because it creates an empty ConfigurationDBData when one is missing. saveConfig
        // changes that object in place, and the record is then set back and stored under the lock.
        if (configurationDB != null && text != null) {
            getConfigurationData().saveConfig(text, type);

            synchronized (this) {
                configurationDB.setConfigurationDBData(getConfigurationData());
                saveConfigurationDB();
            }
        }
    }

    public ConfigurationDB getConfigurationDB() {
        return configurationDB;
    }

    public ReaderTypeDb getReaderTypeDb() {
        return readerTypeDb;
    }

    public void setReaderInformation(String inputData, String inputSerialNumberData, String inputFirmwareVersion) {
        Logger.d("setInformationReader");
        if (configurationDB != null) {

            synchronized (this) {
                if (configurationDB.getConfigurationDBData() == null) {
                    configurationDB.setConfigurationDBData(new ConfigurationDBData());
                }
                configurationDB.setTypeReader(inputData);
                configurationDB.setSerialNumberReader(inputSerialNumberData);
                configurationDB.setFirmwareVersion(inputFirmwareVersion);
                // The id is type and serial joined with no separator: type "A" and serial "123"
                // give "A123".
                configurationDB.setIdPublicKey(inputData + inputSerialNumberData);
            }
        }
        if (readerTypeDb != null) {

            synchronized (this) {
                readerTypeDb.setReaderType(inputData);
            }
        }
    }

    public void saveFirmwareFileToDb(String inputData, byte[] currentFirmware) {
        // No colon in this key, so it is "CurrentFirmware" followed directly by inputData.
        ObjectDataBaseManager.getInstance().write("CurrentFirmware" + inputData, currentFirmware);
    }

    public byte[] getFirmwareFileFromDb(String inputData) {
        return ((byte[]) ObjectDataBaseManager.getInstance().read("CurrentFirmware" + inputData));
    }

    public void clear() {
        // Deletes only stored configuration records; reader-type records, firmware files and the
        // in-memory record stay. A failure ends the loop and is logged.
        try {
            List<String> lst = ObjectDataBaseManager.getInstance().getAllKeys();
            for (int i = 0; i < lst.size(); i++) {
                if (lst.get(i).startsWith("ConfigurationID")) {
                    ObjectDataBaseManager.getInstance().delete(lst.get(i));
                }
            }
        } catch (Exception e) {
            Logger.w(e);
        }
    }

    public Context getContext() {
        return contextProvider.get();
    }
}
