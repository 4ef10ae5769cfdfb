/*
 * Immutable bundle of five terminal settings: card reader, reader type, serial number, currency
 * and transaction type. It is filled only through its constructor and read back through getters.
 */
package ru.fenvavo.mpos.service.dto;

import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

public class TerminalConfigurationDto {

    private final CardReaderConv cardReader;

    private final CardReaderType cardReaderType;

    private final String serialNumber;

    private final Currency currency;

    private final TransactionTypeConv transactionType;

    /**
     * Stores the arguments as given, with no null or consistency checks. For example,
     * cardReaderType is not compared with cardReader.
     */
    public TerminalConfigurationDto(CardReaderConv cardReader, CardReaderType cardReaderType, String serialNumber, Currency currency, TransactionTypeConv transactionType) {
        this.cardReader = cardReader;
        this.cardReaderType = cardReaderType;
        this.serialNumber = serialNumber;
        this.currency = currency;
        this.transactionType = transactionType;
    }

    public CardReaderConv getCardReader() {
        return cardReader;
    }

    public CardReaderType getCardReaderType() {
        return cardReaderType;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public Currency getCurrency() {
        return currency;
    }

    public TransactionTypeConv getTransactionType() {
        return transactionType;
    }
}
