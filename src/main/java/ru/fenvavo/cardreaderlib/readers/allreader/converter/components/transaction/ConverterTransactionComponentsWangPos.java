/*
 * Builds WangPos InputTransactionData from the library's transaction components. The amount,
 * currency and EMV type go to the builder's constructor, and the country code and both capability
 * fields are set on the builder. The static type mapping is also used by the Red converter.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.transaction;

import m4bank.ru.wangposlib.dto.InputTransactionData;

import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.cardreaderlib.enums.TransactionActionType;
import ru.fenvavo.cardreaderlib.enums.TransactionType;

/**
 * What the WangPos terminal needs to start a card read: amount in minor units, currency and
 * country codes, EMV transaction type (9C) and the terminal capabilities.
 */
public class ConverterTransactionComponentsWangPos extends ConverterTransactionComponents<InputTransactionData> {

    /**
     * These are the two-digit 9C values that emvTransactionType chooses from.
     */
    static final String GOODS = "00";
    static final String REFUND = "20";
    static final String CANCELLATION = "02";

    @Override
    public InputTransactionData createTransactionComponents(TransactionComponents transactionComponents) {
        if (transactionComponents == null) {
            return null;
        }
        // The amount is a decimal string in minor units: "1500" becomes 1500, and null or empty
        // becomes 0. Text with non-digits makes Long.parseLong throw NumberFormatException.
        long amount = transactionComponents.getAmount() != null && !transactionComponents.getAmount().isEmpty()
                ? Long.parseLong(transactionComponents.getAmount()) : 0L;
        return new InputTransactionData.Builder(amount, transactionComponents.getCurrency(),
                emvTransactionType(transactionComponents.getTransactionType()))
                .setCountryCode(transactionComponents.getCountryCode())
                .setTerminalCapabilities(transactionComponents.getTerminalCapabilities())
                .setAdditionalTerminalCapabilities(transactionComponents.getAdditionalTerminalCapabilities())
                .build();
    }

    static String emvTransactionType(TransactionType transactionType) {
        // Only refund and cancellation actions get their own code. Every other result of
        // determineActionType falls through to GOODS.
        TransactionActionType actionType = TransactionType.determineActionType(transactionType);
        if (actionType == TransactionActionType.REFUND) {
            return REFUND;
        }
        if (actionType == TransactionActionType.CANCELLATION) {
            return CANCELLATION;
        }
        return GOODS;
    }
}
