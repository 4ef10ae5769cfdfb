package ru.fenvavo.mpos.service.transactions.network.details.list;


/**
 * Answer to the list of the operations of the current day.
 */
public class GetCurrentTransactionListResponse extends GetTransactionListResponse {
}
