/*
 * Remembers which card reader type the client chose and that reader's identifier, keeping both in
 * memory and in a preferences manager under two fixed keys. The in-memory fields act as a cache:
 * the getters and setReaderId fall back to storage when a field is null. Changing the type
 * discards the stored identifier. All instance methods lock on the holder itself, and init must
 * precede getInstance.
 */
package ru.fenvavo.mpos.service.data;

import ru.fenvavo.mpos.service.data.dynamic.objects.ReaderNameGroup;
import ru.fenvavo.mpos.service.data.interfaces.SharedPreferencesManager;

/**
 * Holder class for storing available to connect card reader type
 */
public class CurrentReaderHolder {
    //singleton
    private static CurrentReaderHolder instance = null;

    private final SharedPreferencesManager secureSharedPreferencesManager;

    static final String CURRENT_READER_HOLDER_TYPE = "CurrentReaderHolderType_GROUP_ID";
    static final String CURRENT_READER_HOLDER_SERIAL_NUMBER
            = "CurrentReaderHolderSerialNumber_GROUP_ID";

    private String typeReader = null;
    private String readerId = null;

    private CurrentReaderHolder(SharedPreferencesManager secureSharedPreferencesManager) {
        this.secureSharedPreferencesManager = secureSharedPreferencesManager;
    }

    /**
     * Return this Singleton instance
     *
     * @return instance of CurrentReaderHolder class
     */
    public static synchronized CurrentReaderHolder getInstance() {
        if (instance == null) {
            throw new IllegalStateException("CardReaderType holder has not been initialized!");
        }
        return instance;
    }

    /**
     * Initialize this Singleton
     */
    public static synchronized void init(SharedPreferencesManager secureSharedPreferencesManager) {
        if (secureSharedPreferencesManager == null) {
            throw new IllegalArgumentException("Preferences manager can't be null");
        }

        instance = new CurrentReaderHolder(secureSharedPreferencesManager);
    }

    /**
     * Clearing information about saved earlier card reader
     */
    public void clearCardReaderType() {
        synchronized (this) {
            this.typeReader = null;
            this.readerId = null;
            saveInPreferences(null, null, ReaderNameGroup.BOTH);
        }
    }

    /**
     * Set information about chosen card reader by client
     */
    public void setCardReaderType(String typeReader) {
        synchronized (this) {
            // A repeat of the current non-null type does nothing and keeps the identifier: type A
            // then A again writes nothing, while A then B clears the identifier. A null type
            // always goes through and clears both.
            if (typeReader == null || !typeReader.equals(this.typeReader)) {
                this.typeReader = typeReader;
                this.readerId = null;
                // Writes the type and a null identifier in one commit, so storage matches the
                // cleared in-memory state.
                saveInPreferences(typeReader, null, ReaderNameGroup.BOTH);
            }
        }
    }

    public void setReaderId(String value) {
        synchronized (this) {
            // After a restart the type may exist only in storage, so it is loaded before deciding.
            if (typeReader == null) {
                typeReader = loadTypeFromPreferences();
            }
            // With no type in memory or storage, the identifier is ignored and nothing is written.
            if (typeReader != null) {
                readerId = value;
                saveSerialNumberInPreferences(value);
            }
        }

    }

    /**
     * Get type of the chosen card reader
     *
     * @return String card reader type
     */
    public synchronized String getCardReaderType() {
        // A null field triggers a storage read, so while nothing is stored, every call reads
        // storage again.
        if (typeReader == null) {
            typeReader = loadTypeFromPreferences();
        }
        return typeReader;
    }

    public synchronized String getReaderId() {
        if (readerId == null) {
            readerId = loadSerialNumberFromPreferences();
        }

        return readerId;
    }

    private void saveSerialNumberInPreferences(String serialNumber) {
        saveInPreferences(null, serialNumber, ReaderNameGroup.SERIAL_NUMBER);
    }

    /**
     * group decides which of the two keys are written; the entries are queued on one chain and
     * committed once, so BOTH updates them together.
     */
    private void saveInPreferences(String cardReaderType, String serialNumber, ReaderNameGroup group) {
        SharedPreferencesManager.ChainSaver chainSaver = secureSharedPreferencesManager.chain();
        if (group == ReaderNameGroup.BOTH || group == ReaderNameGroup.TYPE)
            chainSaver.addData(cardReaderType, CURRENT_READER_HOLDER_TYPE, String.class);
        if (group == ReaderNameGroup.BOTH || group == ReaderNameGroup.SERIAL_NUMBER)
            chainSaver.addData(serialNumber, CURRENT_READER_HOLDER_SERIAL_NUMBER, String.class);
        chainSaver.commit();
    }

    private String loadTypeFromPreferences() {
        return loadFromPreferences(CURRENT_READER_HOLDER_TYPE);
    }

    private String loadSerialNumberFromPreferences() {
        return loadFromPreferences(CURRENT_READER_HOLDER_SERIAL_NUMBER);
    }

    private String loadFromPreferences(String key) {
        return secureSharedPreferencesManager.loadData(key, null, String.class);
    }

}
