package ru.fenvavo.cardreaderlib.data;

/**
 * Immutable result holder. The TLV string, KSN and encrypted hashes container are kept exactly as
 * passed, with no null checks.
 */
public class ManualPaymentResultData {

    private final String resultTlv;
    private final String ksn;
    private final EncryptedHashesContainer encryptedHashesContainer;

    /**
     * Контейнер результата обработки транзакции
     *
     * @param resultTlv                результат выполнения транзакции
     * @param ksn                      значение Key Serial Number
     * @param encryptedHashesContainer {@link EncryptedHashesContainer} Контейнер зашифрованных
     *                                 данных по карте.
     */
    public ManualPaymentResultData(String resultTlv,
                                   String ksn,
                                   EncryptedHashesContainer encryptedHashesContainer) {
        this.resultTlv = resultTlv;
        this.ksn = ksn;
        this.encryptedHashesContainer = encryptedHashesContainer;
    }

    public EncryptedHashesContainer getEncryptedHashesContainer() {
        return encryptedHashesContainer;
    }

    public String getResultTlv() {
        return resultTlv;
    }

    public String getKsn() {
        return ksn;
    }
}
