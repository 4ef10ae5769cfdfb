/*
 * Produces a copy of a transaction filter whose operation day is replaced by a number fixed at
 * construction, so one modifier can retarget many filters to the same day.
 */
package ru.fenvavo.mpos.service.conversion.copiers;

import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionFilterData;

public class TransactionFilterDataModifier {

    private final Integer newOperationDayNumber;

    public TransactionFilterDataModifier(Integer newOperationDayNumber) {
        this.newOperationDayNumber = newOperationDayNumber;
    }

    /**
     * Builds a new object rather than changing the argument; every other listed field is passed
     * through unchanged, and a null argument fails on the first getter call.
     */
    public TransactionFilterData modify(TransactionFilterData data) {
        return new TransactionFilterData.Builder()
                .setAmountMax(data.getAmountMax())
                .setAmountMin(data.getAmountMin())
                .setCardTransactionFilterData(data.getCardFilterData())
                .setDateMax(data.getDateMax())
                .setDateMin(data.getDateMin())
                .setOperationTypes(data.getOperationTypes())
                .setOperDay(newOperationDayNumber)
                .setRrn(data.getRrn())
                .setScanerCode(data.getScannerCode())
                .setTransNum(data.getTransNum())
                .setUserType(data.getUserType())
                .build();
    }
}
