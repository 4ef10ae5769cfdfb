package ru.fenvavo.mpos.service.transactions.data;

import java.io.Serializable;

import ru.fenvavo.mpos.service.data.dynamic.objects.SavedLastTransactionData;

/*
local database for storing last transaction information
*/
public class LastTransactionDataBase implements Serializable {

    /**
     * One record per reader: LastTransactionHolder stores this whole object under its key prefix
     * plus serialNumberReader, so every field here becomes part of that stored record.
     */
    private String typeReader;
    private String serialNumberReader;
    /**
     * Kept next to the last transaction so both are stored in the same record.
     */
    private LastReversalData lastReversalData;
    private SavedLastTransactionData savedLastTransactionData;

    /**
     * @return data reader type
     */
    public String getTypeReader() {
        return typeReader;
    }

    /**
     * @param typeReader data reader type
     */
    public void setTypeReader(String typeReader) {
        this.typeReader = typeReader;
    }

    /**
     * @return serial number reader
     */
    public String getSerialNumberReader() {
        return serialNumberReader;
    }

    /**
     * @param serialNumberReader serial number reader
     */
    public void setSerialNumberReader(String serialNumberReader) {
        // While this is null or empty, LastTransactionHolder skips writing the record, and changes
        // stay only in memory.
        this.serialNumberReader = serialNumberReader;
    }

    /**
     * @return information about last Reversal data
     */
    public LastReversalData getLastReversalData() {
        return lastReversalData;
    }

    /**
     * @param lastReversalData information about last Reversal
     */

    public void setLastReversalData(LastReversalData lastReversalData) {
        this.lastReversalData = lastReversalData;
    }

    /**
     * @return saved last transaction data
     */
    public SavedLastTransactionData getSavedLastTransactionData() {
        return savedLastTransactionData;
    }

    /**
     * @param savedLastTransactionData saved last transaction data
     */

    public void setSavedLastTransactionData(SavedLastTransactionData savedLastTransactionData) {
        this.savedLastTransactionData = savedLastTransactionData;
    }
}
