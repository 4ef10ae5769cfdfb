/*
 * Routes a close-day result to its callback. A successful result that contains transactions goes
 * to onTransactionsListReceived. An empty success or any failure ends with onCompleted, carrying a
 * rebuilt CloseDayResult.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.external.transactions.CloseDayCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.CloseDayHandler;
import ru.fenvavo.mpos.service.handling.result.reports.CloseDayResult;

public class CloseDayHandlerImpl extends BaseHandler<CloseDayCallbackHandler> implements CloseDayHandler {

    public CloseDayHandlerImpl(CloseDayCallbackHandler callbackHandler) {
        super(callbackHandler);
    }

    @Override
    public void handle(CloseDayResult operationResult) {
        if (operationResult.getResultType() == ResultType.SUCCESSFUL) {

            // On success getTransactions must not return null, since isEmpty is called on it
            // directly.
            if (!operationResult.getTransactions().isEmpty()) {
                callbackHandler.onTransactionsListReceived(operationResult.getTransactions(),
                        operationResult.getCloseDayResponseInfos(),
                        operationResult.getTotalResultData());
            } else {
                // The rebuilt result keeps the type, code and response infos, replaces the
                // description with a fixed no-transactions message, and passes null in its two
                // other positions.
                callbackHandler.onCompleted(new CloseDayResult(operationResult.getResultType(), "No transactions has been found",
                        operationResult.getResultCode(),
                        null, operationResult.getCloseDayResponseInfos(), null));
            }
        } else {
            // On failure the original description is kept, and the same two positions are null.
            callbackHandler.onCompleted(new CloseDayResult(operationResult.getResultType(), operationResult.getDescription(),
                    operationResult.getResultCode(),
                    null, operationResult.getCloseDayResponseInfos(), null));
        }
    }

    @Override
    public void onRepeat(int repeatNumber) {
        // Repeat attempts are passed straight to the caller.
        callbackHandler.onRepeat(repeatNumber);
    }
}
