package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.library.external.AuthorizationRequiringCallbackHandler;

/**
 * Refund of a transaction picked by the app: asks for the refund data, then runs the flow.
 */
public interface EasyRefundCallbackHandler<T extends Result> extends TransactionFlowCallbackHandler<T>, AuthorizationRequiringCallbackHandler<T> {

    /**
     * Answered through setRefundData.
     */
    void onRefundDataRequested();
}
