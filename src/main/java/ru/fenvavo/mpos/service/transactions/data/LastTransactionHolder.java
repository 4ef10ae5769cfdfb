package ru.fenvavo.mpos.service.transactions.data;

import java9.util.stream.StreamSupport;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.service.data.dynamic.objects.SavedLastTransactionData;
import ru.fenvavo.mpos.service.data.dynamic.objects.Status;
import ru.fenvavo.mpos.service.hardware.configuration.database.ObjectDataBaseManager;

/**
 * Last transaction data holder
 * local database for storing last transaction information
 */
public class LastTransactionHolder {

    /**
     * Set only by init(); getInstance() fails until then, and a second init() replaces the
     * instance and drops the in-memory record.
     */
    private static LastTransactionHolder instance;

    /**
     * Stored keys are this prefix plus the reader serial number; clear() and
     * getSavedFailTransaction() pick records by it, so changing it leaves earlier records
     * unreachable.
     */
    private static String LAST_TRANSACTION_DB_KEY_PREFIX = "LastTransactionID:";

    private LastTransactionDataBase lastTransactionDataBase;

    /**
     * Getter for single instance.
     *
     * @return instance
     */
    public static synchronized LastTransactionHolder getInstance() {
        if (instance == null) {
            throw new IllegalStateException("LanguageCore information holder has not been initialized!");
        }
        return instance;
    }

    /**
     * Initializes instance
     */
    public static synchronized void init() {
        instance = new LastTransactionHolder();
    }

    private LastTransactionHolder() {
        // Starts with an empty record so the getters return nulls instead of failing before any
        // load.
        createNullLastTransactionDataBase();
    }

    private void createNullLastTransactionDataBase() {
        lastTransactionDataBase = new LastTransactionDataBase();
    }

    /*
      downloading data from the local base based on key
    */
    public void loadLastTransactionDataBase(String typeReader, String serialNumberReader) {
        Logger.d("loadLastTransactionDataBase inputData %s, %s", typeReader, serialNumberReader);

        // Cleared first so a failed or empty read falls through to a fresh empty record; the field
        // is never null after this method.
        lastTransactionDataBase = null;

        try {
            // Only serialNumberReader forms the key; typeReader is only logged. A stored value of
            // another type fails the cast and also leads to an empty record.
            lastTransactionDataBase = (LastTransactionDataBase) ObjectDataBaseManager.getInstance().read(LAST_TRANSACTION_DB_KEY_PREFIX + serialNumberReader);
        } catch (Exception ignored) {
            Logger.w(ignored);
        }

        if (lastTransactionDataBase == null) {
            createNullLastTransactionDataBase();
        }
    }

    /*
      local database save of the last transactions data
   */
    private void saveLastTransactionDataBase() {
        Logger.d("saveLastTransactionDataBase");

        // With no serial number there is no key, so nothing is written until setInformationReader
        // supplies a non-empty id.
        if (lastTransactionDataBase != null && lastTransactionDataBase.getSerialNumberReader() != null && lastTransactionDataBase.getSerialNumberReader().length() > 0) {
            try {
                // Write failures are logged and swallowed; callers get no signal.
                ObjectDataBaseManager.getInstance().write(LAST_TRANSACTION_DB_KEY_PREFIX + lastTransactionDataBase.getSerialNumberReader(), lastTransactionDataBase);
            } catch (Exception ignored) {
                Logger.w(ignored);
            }
        }
    }

    /**
     * Method for writing the data of last transaction
     *
     * @param savedLastTransactionData data of last transaction
     */
    public void setLastTransaction(final SavedLastTransactionData savedLastTransactionData) {
        Logger.d("setLastTransaction");

        if (lastTransactionDataBase != null) {
            synchronized (this) {
                lastTransactionDataBase.setSavedLastTransactionData(savedLastTransactionData);
            }
            saveLastTransactionDataBase();
        }
    }

    /**
     * Method for updating the status of last transaction
     *
     * @param status new status of last transaction
     */
    public void updateLastTransactionStatus(Status status) {
        Logger.d("setLastTransaction");

        if (lastTransactionDataBase != null) {
            synchronized (this) {
                SavedLastTransactionData temp = lastTransactionDataBase.getSavedLastTransactionData();

                // With no stored transaction the status is dropped, but the record is still saved.
                if (temp != null) {
                    temp.setStatus(status);
                }

                lastTransactionDataBase.setSavedLastTransactionData(temp);
            }
            saveLastTransactionDataBase();
        }
    }

    /**
     * Method for writing information of reader
     *
     * @param typeReader reader type
     * @param readerId   reader serial number
     */
    public void setInformationReader(String typeReader, String readerId) {
        Logger.d("setInformationReader");

        if (lastTransactionDataBase != null) {
            synchronized (this) {
                // Neither saves nor reloads: a reader's stored record is read only by
                // loadLastTransactionDataBase, and this id is first written by the next setter
                // that saves.
                lastTransactionDataBase.setSerialNumberReader(readerId);
                lastTransactionDataBase.setTypeReader(typeReader);
            }
        }
    }

    /**
     * Method for getting last transaction data
     *
     * @return data of last transaction
     */
    public synchronized SavedLastTransactionData getLastTransaction() {
        Logger.d("getLastTransaction");

        SavedLastTransactionData result = null;
        if (lastTransactionDataBase != null) {
            Logger.d("savedLastTransactionData != null");
            result = lastTransactionDataBase.getSavedLastTransactionData();
        } else {
            Logger.w("savedLastTransactionData = null");
        }
        return result;
    }

    /**
     * @return connected reader type
     */
    public String getTypeReader() {
        Logger.d("getTypeReader");

        if (lastTransactionDataBase != null) {
            return lastTransactionDataBase.getTypeReader();
        }
        return null;
    }

    /**
     * @return connected reader ID
     */
    public String getSerialNumberReader() {
        Logger.d("getReaderId");

        if (lastTransactionDataBase != null) {
            return lastTransactionDataBase.getSerialNumberReader();
        }
        return null;
    }

    /**
     * @return information about last Reversal data
     */
    public LastReversalData getLastReversalData() {
        Logger.d("getLastReversalData");

        if (lastTransactionDataBase != null) {
            return lastTransactionDataBase.getLastReversalData();
        }
        return null;
    }

    /**
     * @param lastReversalData last Reversal data
     */
    public void setLastReversalData(final LastReversalData lastReversalData) {
        Logger.d("setLastReversalData");

        if (lastTransactionDataBase != null) {
            synchronized (this) {
                lastTransactionDataBase.setLastReversalData(lastReversalData);
            }
            saveLastTransactionDataBase();
        }
    }

    /**
     * Local database clean of last transaction data
     */
    public void clear() {
        Logger.d("clear");

        try {
            // Deletes the records of every reader but leaves the in-memory record, so the next
            // setter that saves writes it back.
            StreamSupport.stream(ObjectDataBaseManager.getInstance().getAllKeys())
                    .filter(key -> key.startsWith(LAST_TRANSACTION_DB_KEY_PREFIX))
                    .forEach(ObjectDataBaseManager.getInstance()::delete);
        } catch (Exception ignored) {
            Logger.w(ignored);
        }
    }

    /**
     * Checks if there is a stored transaction in progress that accepts reversal
     *
     * @return true if such a transaction exists, otherwise false
     */
    public boolean isExistFailTransaction() {
        return getSavedFailTransaction() != null;
    }

    /**
     * Returns the first stored transaction in progress that accepts reversal
     * @return interrupted transaction, or null if none is found
     */
    public SavedLastTransactionData getSavedFailTransaction() {
        Logger.d("isExistFailTransaction");

        try {
            // orElseThrow signals that nothing matched, and the catch turns that into null; a
            // failed read or cast of any single record also ends the whole search with null.
            // "First" follows the order of getAllKeys.
            return StreamSupport.stream(ObjectDataBaseManager.getInstance().getAllKeys())
                    .filter(key -> key.startsWith(LAST_TRANSACTION_DB_KEY_PREFIX))
                    .map(ObjectDataBaseManager.getInstance()::read)
                    .map(data -> (LastTransactionDataBase) data)
                    .filter(this::isTransactionInProgressAndAcceptReversal)
                    .map(LastTransactionDataBase::getSavedLastTransactionData)
                    .findFirst()
                    .orElseThrow();
        } catch (Exception ignored) {
            Logger.w(ignored);
        }
        return null;
    }

    /**
     * Matches only when a transaction is stored, accepts reversal and still has status IN_PROCESS.
     */
    private boolean isTransactionInProgressAndAcceptReversal(LastTransactionDataBase data) {
        return data.getSavedLastTransactionData() != null
                && data.getSavedLastTransactionData().getAcceptReversal()
                && data.getSavedLastTransactionData().getStatus() == Status.IN_PROCESS;
    }

}
