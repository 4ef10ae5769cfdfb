/*
 * Holds the result of a manually entered card payment: encrypted data, the clear-data length
 * string, the KSN and a container of encrypted hashes, all fixed at construction.
 */
package ru.fenvavo.aisino_common.command.results;

import ru.fenvavo.aisino_common.data.EncryptedHashesContainer;

public class ManualCardPaymentResultData extends CommandResultData {

    private final String encryptedData;
    private final String clearDataLength;
    private final String ksn;
    private final EncryptedHashesContainer encryptedHashesContainer;

    /**
     * Arguments come in the order encrypted data, clear length, KSN, then hashes. All values are
     * stored as given, without checks.
     */
    public ManualCardPaymentResultData(String encryptedData, String clearDataLength, String ksn, EncryptedHashesContainer encryptedHashesContainer) {
        this.encryptedData = encryptedData;
        this.clearDataLength = clearDataLength;
        this.ksn = ksn;
        this.encryptedHashesContainer = encryptedHashesContainer;
    }

    public String getEncryptedData() {
        return encryptedData;
    }

    public String getClearDataLength() {
        return clearDataLength;
    }

    public EncryptedHashesContainer getEncryptedHashesContainer() {
        return encryptedHashesContainer;
    }

    public String getKsn() {
        return ksn;
    }
}
