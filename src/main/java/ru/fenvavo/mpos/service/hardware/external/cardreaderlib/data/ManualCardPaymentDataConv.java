/*
 * Immutable input for a payment with a manually entered card. It holds the card number, the
 * expiry, the secure code and a serialized form of the card data meant for encryption, plus the
 * MAC input data, the transaction type, the amount and the external terminal identifier. All
 * values are fixed in the single constructor and read back through getters only.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

/**
 * Данные для оплаты картой, введенной вручную
 */
public class ManualCardPaymentDataConv {

    /**
     * Serialized card data for encryption
     */
    private final String serializedCardDataForEncryption;

    /**
     * Card PAN ( card number )
     */
    private final String cardPan;

    /**
     * Expire month/year
     */
    private final String expireDate;

    /**
     * Card secure code
     */
    private final String secureCode;

    /**
     * Data for MAC calculation
     */
    private final MacDataConv macData;

    /**
     * Transaction type
     */
    private final TransactionTypeConv transactionType;

    /**
     * Amount
     */
    private final long amount;

    /**
     * Идентификатор внешнего ВУ.
     */
    private final String externalTerminalId;

    /**
     * Arguments are stored as given with no checks, so any reference may be null. The amount is a
     * primitive long and cannot be null. The argument order matters because several neighbouring
     * parameters are Strings, and swapping two of them, such as the expiry and the secure code,
     * still compiles.
     */
    public ManualCardPaymentDataConv(String serializedCardDataForEncryption, String cardPan, String expireDate, String secureCode, MacDataConv macData, TransactionTypeConv transactionType, long amount, String externalTerminalId) {
        this.serializedCardDataForEncryption = serializedCardDataForEncryption;
        this.cardPan = cardPan;
        this.expireDate = expireDate;
        this.secureCode = secureCode;
        this.macData = macData;
        this.transactionType = transactionType;
        this.amount = amount;
        this.externalTerminalId = externalTerminalId;
    }

    public String getCardPan() {
        return cardPan;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getSerializedCardDataForEncryption() {
        return serializedCardDataForEncryption;
    }

    public MacDataConv getMacData() {
        return macData;
    }

    public TransactionTypeConv getTransactionType() {
        return transactionType;
    }

    public long getAmount() {
        return amount;
    }

    public String getExternalTerminalId() {
        return externalTerminalId;
    }
}
