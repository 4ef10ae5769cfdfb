/*
 * Builds a CloseDayResult from close-day output. Only on SUCCESSFUL is the transaction list taken
 * from the response, using the base class, and filtered to card transactions; otherwise the list
 * stays empty. Response infos and total results are added only when a response is present.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.CloseDayHandler;
import ru.fenvavo.mpos.service.handling.result.reports.CloseDayResult;
import ru.fenvavo.mpos.service.transactions.internal.CloseDayOutputData;
import ru.fenvavo.mpos.service.utils.TransactionUtils;

public class CloseDayInternalHandlerImpl extends ReportInternalHandlerImpl<CloseDayHandler,
        CloseDayOutputData> {

    public CloseDayInternalHandlerImpl(CloseDayHandler handler) {
        super(handler);
    }

    @Override
    public void onResult(CloseDayOutputData closeDayOutputData) {
        // Starts empty, so a failed close day still gives the handler an empty list rather than
        // null.
        List dataList = new ArrayList<>();
        if (closeDayOutputData.getResultType() == ResultType.SUCCESSFUL) {
            // On success the response is read without a null check, unlike the two arguments
            // below.
            dataList = TransactionUtils.filterCardTransaction(
                    extractTransactionsList(closeDayOutputData.getResponse().getTrans()));
        }
        handler.handle(new CloseDayResult(closeDayOutputData.getResultType(),
                closeDayOutputData.getDescription(),
                closeDayOutputData.getResultCode(),
                dataList,
                closeDayOutputData.getResponse() != null ?
                        closeDayOutputData.getResponse().getCloseDayResponseInfos() : null,
                closeDayOutputData.getResponse() != null ?
                        collectTotalResultData(closeDayOutputData.getResponse().getTotalResultsInfo()) : null));
    }

}
