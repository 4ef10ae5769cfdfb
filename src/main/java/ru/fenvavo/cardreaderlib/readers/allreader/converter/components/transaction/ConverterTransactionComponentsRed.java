package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.transaction;

import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.redlib.data.TransactionData;

/**
 * What the Red reader needs to start a card read: amount, currency and country codes and the
 * EMV transaction type (9C).
 */
public class ConverterTransactionComponentsRed extends ConverterTransactionComponents<TransactionData> {
    @Override
    public TransactionData createTransactionComponents(TransactionComponents transactionComponents) {
        if (transactionComponents == null) {
            return null;
        }
        TransactionData transactionData = new TransactionData();
        transactionData.setAmount(transactionComponents.getAmount());
        transactionData.setCurrency(transactionComponents.getCurrency());
        transactionData.setCountryCode(transactionComponents.getCountryCode());
        transactionData.setTransactionType(ConverterTransactionComponentsWangPos.emvTransactionType(transactionComponents.getTransactionType()));
        return transactionData;
    }
}
