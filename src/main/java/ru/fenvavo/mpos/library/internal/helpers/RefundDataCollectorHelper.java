/*
 * Fills a refund DTO from the transaction selected in the holder: original transaction and
 * operational day numbers, terminal id, RRN and masked card number. It also sets the refund type
 * and, if present, the display template.
 */
package ru.fenvavo.mpos.library.internal.helpers;

import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;

public class RefundDataCollectorHelper extends DataCollectorHelper {

    public RefundDataCollectorHelper(ProcessDataHolder processDataHolder) {
        super(processDataHolder);
    }

    @Override
    public TransactionDto collectData(TransactionDto dto) {
        // The holder must have a selected transaction, because its fields are read without a null
        // check.
        final Transaction selectedTransaction = processDataHolder.getSelectedTransaction();
        dto.setOriginalTransactionNumber(selectedTransaction.getTransactionNumber());
        dto.setOriginalOperationalDayNumber(selectedTransaction.getOperationalDayNumber());
        dto.setMobileTerminalId(selectedTransaction.getMobileTerminalId());
        dto.setRrn(selectedTransaction.getRrn());
        // The masked PAN fills both the card number and the original card number; amount, goods
        // and tax data are not set for refunds.
        dto.setCardNumber(selectedTransaction.getMaskedPan());
        dto.setOriginalCardNumber(selectedTransaction.getMaskedPan());
        dto.setRefundType(processDataHolder.getRefundType());

        if (processDataHolder.getAdditionalData() != null) {
            dto.setPinpadDisplayTemplateDto(processDataHolder.getAdditionalData().getPinpadDisplayTemplateDto());
        }

        return dto;
    }
}
