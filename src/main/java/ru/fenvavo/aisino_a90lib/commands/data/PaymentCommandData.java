/*
 * Collects the parameters of a card transaction. The EMV parameters, transaction and operation day
 * numbers, PAN and online PIN flag come from CommonTransactionData. The EMV callback, card
 * interaction type, PIN timeout and an amount with its currency are passed in directly. The
 * transaction type goes to the TransactionCommandData superclass. Every value is set once in the
 * constructor and there are no setters, so an instance keeps them for its lifetime.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

import ru.fenvavo.aisino_a90lib.transaction.CurrencyAmount;
import ru.fenvavo.aisino_a90lib.transform.EmvCallback;
import ru.fenvavo.aisino_common.data.CommonTransactionData;
import ru.fenvavo.aisino_common.data.CurrencyCode;
import ru.fenvavo.aisino_common.data.TransactionType;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;
import ru.fenvavo.aisino_common.enums.CardInteractionType;

public class PaymentCommandData extends TransactionCommandData {

    private EmvParamDataExternal emvParams;
    private int transactionNumber;
    private int operationDayNumber;
    private CardInteractionType cardInteractionType;
    private String pan;
    private int pinTimeout;
    private boolean requiredOnlinePin;
    private EmvCallback emvCallback;
    private CurrencyAmount currencyAmount;

    public PaymentCommandData(
            CommonTransactionData commonTransactionData,
            EmvCallback emvCallback,
            TransactionType transactionType,
            CardInteractionType cardInteractionType,
            int pinTimeout,
            long amount,
            String currencyCode) {
        // The transaction type is handed to the superclass, and this class keeps no copy of it.
        super(transactionType);
        this.emvParams = commonTransactionData.getEmvParams();
        this.transactionNumber = commonTransactionData.getTransactionNumber();
        this.operationDayNumber = commonTransactionData.getOperationDayNumber();
        this.cardInteractionType = cardInteractionType;
        this.pan = commonTransactionData.getPan();
        this.pinTimeout = pinTimeout;
        // The online PIN requirement comes from commonTransactionData, while the PIN timeout is a
        // separate constructor argument.
        this.requiredOnlinePin = commonTransactionData.isRequiredOnlinePin();
        this.emvCallback = emvCallback;
        // The currency arrives as a string and is converted once here through
        // CurrencyCode.getEnumCode, then kept together with the amount as one CurrencyAmount.
        this.currencyAmount = new CurrencyAmount(amount, CurrencyCode.getEnumCode(currencyCode));
    }

    public CurrencyAmount getCurrencyAmount() {
        return currencyAmount;
    }

    public EmvCallback getEmvCallback() {
        return emvCallback;
    }

    public boolean isRequiredOnlinePin() {
        return requiredOnlinePin;
    }

    public int getPinTimeout() {
        return pinTimeout;
    }

    public EmvParamDataExternal getEmvParams() {
        return emvParams;
    }

    public int getTransactionNumber() {
        return transactionNumber;
    }

    public int getOperationDayNumber() {
        return operationDayNumber;
    }

    public CardInteractionType getCardInteractionType() {
        return cardInteractionType;
    }

    public String getPan() {
        return pan;
    }

    @Override
    public String toString() {
        // A null cardInteractionType is printed as "null" instead of calling name() on it; the
        // amount is printed through CurrencyAmount's own toString.
        return String.format("Transaction number: %s OperationDay number: %s CardInteractionType: %s Pan: %s Amount: %s PinTimeout: %s",
                transactionNumber, operationDayNumber, cardInteractionType == null ? "null" : cardInteractionType.name(), pan,
                currencyAmount, pinTimeout);
    }

}
