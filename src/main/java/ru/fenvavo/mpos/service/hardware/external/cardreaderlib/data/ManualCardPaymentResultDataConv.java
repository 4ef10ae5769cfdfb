/*
 * Immutable result of a manual card payment: the result TLV string, a container of encrypted
 * hashes and a KSN, all set once in the constructor.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

import ru.fenvavo.mpos.service.data.EncryptedHashesContainer;

/**
 * Результат платежа картой, введенной вручную.
 */
public class ManualCardPaymentResultDataConv {

    /**
     * Result TLV data
     */
    private final String resultTlv;

    /**
     * Encrypted hashes
     */
    private final EncryptedHashesContainer encryptedHashesContainer;

    /**
     * KSN
     */
    private final String ksn;

    /**
     * Stores the three references unchanged, with no null checks.
     */
    public ManualCardPaymentResultDataConv(String resultTlv, EncryptedHashesContainer encryptedHashesContainer, String ksn) {
        this.resultTlv = resultTlv;
        this.encryptedHashesContainer = encryptedHashesContainer;
        this.ksn = ksn;
    }

    public String getResultTlv() {
        return resultTlv;
    }

    public EncryptedHashesContainer getEncryptedHashesContainer() {
        return encryptedHashesContainer;
    }

    public String getKsn() {
        return ksn;
    }
}
