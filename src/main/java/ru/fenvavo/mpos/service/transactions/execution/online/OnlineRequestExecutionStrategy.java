/*
 * Declares the two steps that the online strategies in this package implement: building and
 * sending the transaction request, and building and sending the register request, each reporting
 * through its own handler type.
 */
package ru.fenvavo.mpos.service.transactions.execution.online;

import ru.fenvavo.mpos.service.commons.handler.InternalHandler;
import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;
import ru.fenvavo.mpos.service.transactions.data.RegisterTransactionOutputData;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;

public interface OnlineRequestExecutionStrategy<T extends TransactionInternalHandler, U extends BaseSessionResponse, V extends InternalHandler<RegisterTransactionOutputData<U>>> {
    void createAndExecuteTransactionRequest(T callbackHandler);

    void createAndExecuteTransactionRegisterRequest(V callbackHandler);
}
