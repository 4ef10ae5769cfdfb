/*
 * Immutable request holder for fetching a list of transactions: it carries a login, a session, a
 * transaction time string, a paging window and two filter objects. Every field is final and set
 * once by the single constructor, which stores the arguments as given with no checks. Null filters
 * or a negative limit or offset therefore pass through unchanged, and each getter returns the same
 * reference it was given.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.dynamic.objects.EncryptedCardFilterDataForList;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionFilterData;

public class GetTransactionsListForOperationsDto extends DataTransferObject {

    private final String login;
    private final String session;
    private final String transactionPhoneTime;
    /**
     * Page size and starting position are plain ints with no validation here. For example, limit
     * 20 with offset 40 reaches whoever reads this object exactly as passed.
     */
    private final int limit;
    private final int offset;
    private final TransactionFilterData filterData;
    private final EncryptedCardFilterDataForList operationCardFilterData;

    public GetTransactionsListForOperationsDto(String login, String session, String transactionPhoneTime, int limit,
                                               int offset, TransactionFilterData filterData,
                                               EncryptedCardFilterDataForList operationCardFilterData) {
        this.login = login;
        this.session = session;
        this.transactionPhoneTime = transactionPhoneTime;
        this.limit = limit;
        this.offset = offset;
        this.filterData = filterData;
        this.operationCardFilterData = operationCardFilterData;
    }

    public String getLogin() {
        return login;
    }

    public String getSession() {
        return session;
    }

    public String getTransactionPhoneTime() {
        return transactionPhoneTime;
    }

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }

    public TransactionFilterData getFilterData() {
        return filterData;
    }

    public EncryptedCardFilterDataForList getOperationCardFilterData() {
        return operationCardFilterData;
    }
}
