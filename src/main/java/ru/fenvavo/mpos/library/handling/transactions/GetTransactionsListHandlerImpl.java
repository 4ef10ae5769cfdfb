package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.external.transactions.GetTransactionsListCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.GetTransactionsListHandler;
import ru.fenvavo.mpos.service.handling.result.GetTransactionsListResult;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Hands a page of transactions to the app; a failure is reported as the result.
 */
public class GetTransactionsListHandlerImpl extends BaseHandler<GetTransactionsListCallbackHandler> implements GetTransactionsListHandler {

    public GetTransactionsListHandlerImpl(GetTransactionsListCallbackHandler callbackHandler) {
        super(callbackHandler);
    }

    @Override
    public void handle(GetTransactionsListResult result) {
        if (result.getResultType() == ResultType.SUCCESSFUL) {
            callbackHandler.onTransactionsListReceived(result.getTransactions());
        } else {
            callbackHandler.onCompleted(new Result(result.getResultType(), result.getDescription(), result.getResultCode()));
        }
    }

    /**
     * Told of each repeat of the request (when the service repeats it).
     */
    public void onRepeat(int repeatNumber) {
        callbackHandler.onRepeat(repeatNumber);
    }
}
