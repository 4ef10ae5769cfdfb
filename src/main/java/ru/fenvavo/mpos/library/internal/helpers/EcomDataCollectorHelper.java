/*
 * Fills a transaction DTO with the amount and the user's e-mail from the holder, then goods, tax
 * rate and accounting subject through the base class helpers; card and reader fields are not
 * touched.
 */
package ru.fenvavo.mpos.library.internal.helpers;

import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;

public class EcomDataCollectorHelper extends DataCollectorHelper {

    public EcomDataCollectorHelper(ProcessDataHolder processDataHolder) {
        super(processDataHolder);
    }

    @Override
    public TransactionDto collectData(TransactionDto dto) {
        dto.setTransactionAmount(processDataHolder.getTransactionAmount());
        dto.setEmail(processDataHolder.getUserEmail());
        setGoodsData(processDataHolder, dto);
        setRateAndSubject(processDataHolder, dto);
        return dto;
    }
}
