/*
 * Fills a transaction DTO for the bar-code payment flow from the shared holder: the bar code, the
 * amount, and then goods, tax rate and accounting subject through the base class helpers. It
 * returns the same DTO it was given.
 */
package ru.fenvavo.mpos.library.internal.helpers;

import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;

public class AlipayDataCollectorHelper extends DataCollectorHelper {

    public AlipayDataCollectorHelper(ProcessDataHolder processDataHolder) {
        super(processDataHolder);
    }

    @Override
    public TransactionDto collectData(TransactionDto dto) {
        // The holder's transaction bar code is stored in the DTO's identity code type field.
        dto.setIdentityCodeType(processDataHolder.getTransactionBarCode());
        dto.setTransactionAmount(processDataHolder.getTransactionAmount());
        setGoodsData(processDataHolder, dto);
        setRateAndSubject(processDataHolder, dto);
        return dto;
    }
}
