package ru.fenvavo.mpos.service.transactions.network.details;

import ru.fenvavo.mpos.service.transactions.network.details.list.GetTransactionListResponse;

/**
 * Answer to json/GetOperationDetails: the operation under "Trans", like a list of one.
 */
public class GetTransactionDetailsResponse extends GetTransactionListResponse {
}
