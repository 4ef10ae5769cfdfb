/*
 * Immutable request for a page of transactions. The nested Builder takes the limit, offset and
 * operation type in its constructor, lets the optional filters be set by chained calls, and
 * build() copies every builder field into the final fields of a new instance. The getters only
 * read those fields, and nothing here checks the values or decides which filter applies.
 */
package ru.fenvavo.mpos.library.external.transactions.data;

import ru.fenvavo.mpos.service.data.dynamic.objects.CardTransactionFilterData;
import ru.fenvavo.mpos.service.data.dynamic.objects.GetOperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.GetOperationsFilterType;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionFilterData;

public class GetTransactionsListDto {

    private final int limit;

    private final int offset;

    private final GetOperationType getOperationType;

    private final TransactionFilterData filterData;

    private final CardTransactionFilterData cardTransactionFilterData;

    private final GetOperationsFilterType getOperationsFilterType;

    /**
     * Fields are copied once from the builder, so reassigning a builder field after build() leaves
     * this instance unchanged, although referenced filter objects are shared rather than copied.
     */
    public GetTransactionsListDto(Builder builder) {
        this.limit = builder.limit;
        this.offset = builder.offset;
        this.getOperationType = builder.getOperationType;
        this.filterData = builder.filterData;
        this.cardTransactionFilterData = builder.cardTransactionFilterData;
        this.getOperationsFilterType = builder.getOperationsFilterType;
    }

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }

    public GetOperationType getGetOperationType() {
        return getOperationType;
    }

    public TransactionFilterData getFilterData() {
        return filterData;
    }

    public CardTransactionFilterData getCardTransactionFilterData() {
        return cardTransactionFilterData;
    }

    public GetOperationsFilterType getGetOperationsFilterType() {
        return getOperationsFilterType;
    }

    public static class Builder {
        private final int limit;

        private final int offset;

        private final GetOperationType getOperationType;

        private TransactionFilterData filterData;

        private CardTransactionFilterData cardTransactionFilterData;

        private GetOperationsFilterType getOperationsFilterType;

        /**
         * Limit, offset and operation type are fixed for the builder's lifetime, and the operation
         * type parameter is marked deprecated. The operations filter type starts as ALL, and the
         * two filter data objects stay null unless set.
         */
        public Builder(int limit, int offset, @Deprecated GetOperationType getOperationType) {
            this.limit = limit;
            this.offset = offset;
            this.getOperationType = getOperationType;
            this.getOperationsFilterType = GetOperationsFilterType.ALL;
        }

        public Builder filterData(TransactionFilterData filterData) {
            this.filterData = filterData;
            return this;
        }

        public Builder cardTransactionFilterData(CardTransactionFilterData cardTransactionFilterData) {
            this.cardTransactionFilterData = cardTransactionFilterData;
            return this;
        }

        /**
         * Overrides the ALL default; passing null stores null.
         */
        public Builder getOperationsFilterType(GetOperationsFilterType getOperationsFilterType) {
            this.getOperationsFilterType = getOperationsFilterType;
            return this;
        }

        /**
         * Each call reads the builder's current state into a new instance, so one builder can
         * yield several DTOs that differ only in the optional filters set between calls.
         */
        public GetTransactionsListDto build() {
            return new GetTransactionsListDto(this);
        }
    }
}
