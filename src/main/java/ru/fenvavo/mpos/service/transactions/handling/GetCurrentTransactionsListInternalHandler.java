package ru.fenvavo.mpos.service.transactions.handling;

import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.transactions.network.details.list.GetCurrentTransactionListResponse;

/**
 * Receives the list of the operations of the current day.
 */
public interface GetCurrentTransactionsListInternalHandler extends SessionInternalHandler<BaseOutputData<GetCurrentTransactionListResponse>> {
}
