/*
 * Base payment contract. It aggregates step parameters, transaction data, amount, flow events and
 * transaction details for result type T.
 */
package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.library.external.SetStepParamsCallbackHandler;
import ru.fenvavo.mpos.service.result.Result;

public interface PaymentCallbackHandler<T extends Result> extends
        SetStepParamsCallbackHandler<T>,
        SetTransactionDataCallbackHandler<T>,
        SetTransactionAmountCallbackHandler<T>,
        TransactionFlowCallbackHandler<T>,
        GetTransactionDetailsCallbackHandler<T> {
}
