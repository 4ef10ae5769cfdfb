/*
 * Converts GetTransactionDetailsOutputData into a GetTransactionDetailsResult carrying at most one
 * Transaction, built with TrnToTransactionConverter.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.handling.GetTransactionDetailsHandler;
import ru.fenvavo.mpos.service.handling.result.GetTransactionDetailsResult;
import ru.fenvavo.mpos.service.internal.impl.handling.conversion.TrnToTransactionConverter;
import ru.fenvavo.mpos.service.transactions.data.Trans;
import ru.fenvavo.mpos.service.transactions.internal.GetTransactionDetailsOutputData;

/**
 * Hands the operation the details were asked for to the caller: the first entry of the answer,
 * none when the request failed or the host found no such operation.
 */
public class GetTransactionDetailsInternalHandlerImpl extends BaseInternalHandler<GetTransactionDetailsHandler>
        implements SessionInternalHandler<GetTransactionDetailsOutputData> {

    public GetTransactionDetailsInternalHandlerImpl(GetTransactionDetailsHandler handler) {
        super(handler);
    }

    @Override
    public void onResult(GetTransactionDetailsOutputData outputData) {
        // This stays null unless the result is SUCCESSFUL and the response holds a non-empty trn
        // list, so the caller must allow for a null transaction even on success.
        Transaction transaction = null;
        if (outputData.getResultType() == ResultType.SUCCESSFUL && outputData.getResponse() != null) {
            Trans trans = outputData.getResponse().getTrans();
            // The emptiness check guards get(0). If the list has three entries, only the first is
            // converted and the other two are dropped.
            if (trans != null && trans.getTrn() != null && !trans.getTrn().isEmpty()) {
                transaction = new TrnToTransactionConverter().convert(trans.getTrn().get(0));
            }
        }
        // The result type, description and code are passed through unchanged, whatever happened
        // above.
        handler.handle(new GetTransactionDetailsResult(outputData.getResultType(), outputData.getDescription(),
                outputData.getResultCode(), transaction));
    }
}
