/*
 * Immutable bundle of the settings a card-reader transaction runs with: the reader object and its
 * type, a serial number, the currency and a transaction type. The single constructor assigns all
 * five final fields as given with no null checks, and each getter returns the stored reference.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

/**
 * Unlike its sibling transfer objects, this class does not extend DataTransferObject, so it
 * inherits nothing from that base type.
 */
public class TerminalConfigurationDto {

    private final CardReaderConv cardReader;
    private final CardReaderType cardReaderType;
    private final String serialNumber;
    private final Currency currency;
    private final TransactionTypeConv transactionType;

    public TerminalConfigurationDto(
            CardReaderConv cardReader,
            CardReaderType cardReaderType,
            String serialNumber,
            Currency currency,
            TransactionTypeConv transactionType
    ) {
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
