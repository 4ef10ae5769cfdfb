/*
 * Immutable bundle built by TransactionProcessDataCollector.collect. It holds the EMV parameters,
 * already given the transaction type, the callback state object and the type itself.
 */
package ru.fenvavo.aisino_a90lib.transaction;

import ru.fenvavo.aisino_common.data.TransactionType;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;

/**
 * What the contact EMV step runs with: the kernel parameters, the state its callbacks read and
 * the transaction type.
 */
public class TransactionProcessData {

    /**
     * May be null, because the collector passes the command's parameters through even when null
     * and sets the type only on a non-null object.
     */
    private final EmvParamDataExternal parameterMap;
    /**
     * This is the very object held by the payment command's EMV callback, not a copy. The amount,
     * keys and timeout set by the collector are therefore what the callback reads.
     */
    private final EmvCallbackTransactionData emvCallbackTransactionData;
    private final TransactionType transactionType;

    public TransactionProcessData(EmvParamDataExternal parameterMap, EmvCallbackTransactionData emvCallbackTransactionData,
                                  TransactionType transactionType) {
        this.parameterMap = parameterMap;
        this.emvCallbackTransactionData = emvCallbackTransactionData;
        this.transactionType = transactionType;
    }

    public EmvParamDataExternal getParameterMap() {
        return parameterMap;
    }

    public EmvCallbackTransactionData getEmvCallbackTransactionData() {
        return emvCallbackTransactionData;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }
}
