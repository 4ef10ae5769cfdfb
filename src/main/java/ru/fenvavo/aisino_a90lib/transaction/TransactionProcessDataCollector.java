package ru.fenvavo.aisino_a90lib.transaction;

import ru.fenvavo.aisino_a90lib.commands.data.PaymentCommandData;
import ru.fenvavo.aisino_a90lib.data.DataForWorkingKeyEncryption;
import ru.fenvavo.aisino_common.data.TransactionType;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;

/**
 * Gathers the contact EMV step's data from the payment command: the EMV parameters (with the
 * transaction type), and, in the EMV callback's state, the amount, the session keys and the PIN
 * timeout.
 */
public class TransactionProcessDataCollector {

    public TransactionProcessData collect(PaymentCommandData data, TransactionType transactionType,
                                          DataForWorkingKeyEncryption dataForWorkingKeyEncryption) {
        EmvParamDataExternal params = data.getEmvParams();
        if (params != null) {
            params.setTransType(transactionType);
        }
        EmvCallbackTransactionData callbackData = data.getEmvCallback().getEmvCallbackTransactionData();
        callbackData.setCurrencyAmount(data.getCurrencyAmount());
        callbackData.setDataForWorkingKeyEncryption(dataForWorkingKeyEncryption);
        callbackData.setTimeout(data.getPinTimeout());
        return new TransactionProcessData(params, callbackData, transactionType);
    }
}
