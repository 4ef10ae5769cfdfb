package ru.fenvavo.cardreaderlib.data;

import ru.fenvavo.cardreaderlib.enums.TransactionType;

/**
 * Immutable holder of the card data and transaction details for one manual payment. Nothing is
 * validated, so every reference field may be null.
 */
public class ManualCardPaymentData {
    private final String serializedCardDataForEncryption;
    private final String cardPan;
    private final String expireDate;
    private final MacDataConv macData;
    private final TransactionType transactionType;
    /**
     * A primitive long, so unlike the other fields it can never be null. No range or unit is
     * enforced here, so zero and negative amounts are accepted as given.
     */
    private final long amount;
    private final String externalTerminalId;

    /**
     * Контейнер данных карты для совершения транзакции
     *
     * @param serializedCardDataForEncryption Строка с данными карты
     * @param cardPan                         Номер карты, PAN.
     * @param expireDate                      Дата истечения срока действия карты.
     * @param macData                         macData {@link MacDataConv} Контейнер MAC алгоритма
     * @param transactionType                 {@link TransactionType} Тип транзакции
     * @param amount                          Сумма транзакции
     * @param externalTerminalId              Идентификатор терминала
     */
    public ManualCardPaymentData(String serializedCardDataForEncryption,
                                 String cardPan,
                                 String expireDate,
                                 MacDataConv macData,
                                 TransactionType transactionType,
                                 long amount,
                                 String externalTerminalId) {
        this.serializedCardDataForEncryption = serializedCardDataForEncryption;
        this.cardPan = cardPan;
        this.expireDate = expireDate;
        this.macData = macData;
        this.transactionType = transactionType;
        this.amount = amount;
        this.externalTerminalId = externalTerminalId;
    }

    public String getSerializedCardDataForEncryption() {
        return serializedCardDataForEncryption;
    }

    public String getCardPan() {
        return cardPan;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public MacDataConv getMacData() {
        return macData;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public long getAmount() {
        return amount;
    }

    public String getExternalTerminalId() {
        return externalTerminalId;
    }
}
