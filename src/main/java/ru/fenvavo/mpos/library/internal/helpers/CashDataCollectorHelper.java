/*
 * Fills a transaction DTO for a cash payment with the amount and with goods, tax rate and
 * accounting subject through the base class helpers; card and reader fields are untouched.
 */
package ru.fenvavo.mpos.library.internal.helpers;

import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;

public class CashDataCollectorHelper extends DataCollectorHelper {

    public CashDataCollectorHelper(ProcessDataHolder processDataHolder) {
        super(processDataHolder);
    }

    @Override
    public TransactionDto collectData(TransactionDto dto) {
        dto.setTransactionAmount(processDataHolder.getTransactionAmount());
        setGoodsData(processDataHolder, dto);
        setRateAndSubject(processDataHolder, dto);
        return dto;
    }
}
