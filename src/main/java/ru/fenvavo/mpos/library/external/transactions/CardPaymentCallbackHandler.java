/*
 * Full card payment contract: common payment steps plus PIN pad and card-flow events, all sharing
 * result type T.
 */
package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.library.external.PinPadCardTransactionFlowCallbackHandler;
import ru.fenvavo.mpos.service.result.Result;

public interface CardPaymentCallbackHandler<T extends Result> extends
        CommonCardPaymentCallbackHandler<T>,
        PinPadCardTransactionFlowCallbackHandler<T>,
        CardTransactionFlowCallbackHandler<T> {
}
