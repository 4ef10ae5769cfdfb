/*
 * Immutable query object for a transaction list, built through the nested Builder and inheriting
 * from DataTransferObject. It holds a transaction type, two integer paging values, plain and
 * encrypted-card filter objects, and a filter-type selector. The constructor copies them from the
 * Builder. Nothing checks the combination: both filter objects may be set, or neither, and the
 * selector is not compared with them.
 */
package ru.fenvavo.mpos.service.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.dynamic.objects.EncryptedCardFilterDataForList;
import ru.fenvavo.mpos.service.data.dynamic.objects.GetOperationsFilterType;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionFilterData;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

public class GetTransactionsListDto extends DataTransferObject {

    private final TransactionTypeConv transactionType;

    /**
     * Passed through unchanged from the Builder; it is 0 when Builder.limit was never called, and
     * negative values are not rejected here.
     */
    private final int limit;

    /**
     * Same rule as limit: it defaults to 0 when unset and has no range check. For example, new
     * Builder().limit(20).build() yields limit 20 and offset 0.
     */
    private final int offset;

    private final TransactionFilterData filterData;

    private final EncryptedCardFilterDataForList encryptedCardFilterData;

    private final GetOperationsFilterType getOperationsFilterType;

    /**
     * Reads the Builder's fields once, so a Builder reused afterwards with other values leaves
     * this instance untouched. Object fields left unset are null.
     */
    public GetTransactionsListDto(Builder builder) {
        this.transactionType = builder.transactionType;
        this.limit = builder.limit;
        this.offset = builder.offset;
        this.filterData = builder.filterData;
        this.encryptedCardFilterData = builder.encryptedCardFilterData;
        this.getOperationsFilterType = builder.getOperationsFilterType;
    }

    public EncryptedCardFilterDataForList getEncryptedCardFilterData() {
        return encryptedCardFilterData;
    }

    public TransactionTypeConv getTransactionType() {
        return transactionType;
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

    public GetOperationsFilterType getGetOperationsFilterType() {
        return getOperationsFilterType;
    }

    /**
     * Mutable collector: object fields start as null and the two ints start as 0. Each setter
     * overwrites its field and returns this for chaining. build() may be called more than once,
     * and each call creates a new snapshot.
     */
    public static class Builder {

        private TransactionTypeConv transactionType;

        private int limit;

        private int offset;

        private TransactionFilterData filterData;

        private EncryptedCardFilterDataForList encryptedCardFilterData;

        private GetOperationsFilterType getOperationsFilterType;

        public Builder() {
        }

        public Builder transactionType(TransactionTypeConv transactionType) {
            this.transactionType = transactionType;
            return this;
        }

        public Builder limit(int limit) {
            this.limit = limit;
            return this;
        }

        public Builder offset(int offset) {
            this.offset = offset;
            return this;
        }

        public Builder filterData(TransactionFilterData filterData) {
            this.filterData = filterData;
            return this;
        }

        public Builder encryptedCardFilterData(EncryptedCardFilterDataForList encryptedCardFilterData) {
            this.encryptedCardFilterData = encryptedCardFilterData;
            return this;
        }

        public Builder getOperationsFilterType(GetOperationsFilterType getOperationsFilterType) {
            this.getOperationsFilterType = getOperationsFilterType;
            return this;
        }

        public GetTransactionsListDto build() {
            return new GetTransactionsListDto(this);
        }
    }
}
