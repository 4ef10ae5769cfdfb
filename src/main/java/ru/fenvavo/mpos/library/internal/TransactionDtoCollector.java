/*
 * Builds the transaction DTO for the current process: common fields are set first, then a helper
 * chosen by payment method adds its data, then a helper chosen by transaction type adds more. Each
 * helper returns the DTO that the next step works on.
 */
package ru.fenvavo.mpos.library.internal;

import ru.fenvavo.mpos.library.internal.helpers.AlipayDataCollectorHelper;
import ru.fenvavo.mpos.library.internal.helpers.CardDataCollectorHelper;
import ru.fenvavo.mpos.library.internal.helpers.CashDataCollectorHelper;
import ru.fenvavo.mpos.library.internal.helpers.EcomDataCollectorHelper;
import ru.fenvavo.mpos.library.internal.helpers.RefundDataCollectorHelper;
import ru.fenvavo.mpos.library.internal.helpers.ReversalDataCollectorHelper;
import ru.fenvavo.mpos.library.internal.helpers.UpdateFirmwareDataCollectorHelper;
import ru.fenvavo.mpos.service.data.MerchantDataHolder;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;

public class TransactionDtoCollector {

    public TransactionDto collectDtoForTransaction(ProcessDataHolder dataHolder) {
        TransactionDto dto = new TransactionDto();

        TransactionTypeConv transactionType = dataHolder.getTransactionType();
        dto.setTransactionType(transactionType);
        TransactionMoneyInteractionType transactionMoneyInteractionType = dataHolder.getTransactionMoneyInteractionType();
        dto.setTransactionMoneyInteractionType(transactionMoneyInteractionType);
        // The merchant ID comes from the shared holder instance, converted from a long to its
        // decimal string.
        dto.setMerchantId(Long.toString(MerchantDataHolder.getInstance().getMerchantId()));

        // A null interaction type makes this switch throw NullPointerException; types without a
        // case keep the common fields only.
        switch (transactionMoneyInteractionType) {
            case CARD:
                dto = new CardDataCollectorHelper(dataHolder).collectData(dto);
                break;
            case CASH:
                dto = new CashDataCollectorHelper(dataHolder).collectData(dto);
                break;
            case ALIPAY:
                dto = new AlipayDataCollectorHelper(dataHolder).collectData(dto);
                break;
            case ECOM:
            case DYNAMIC_QR:
                dto = new EcomDataCollectorHelper(dataHolder).collectData(dto);
                break;
        }

        // Runs after the method helper, so a card refund, for example, passes through the card
        // helper and then the refund helper; a null type throws here, and types without a case add
        // nothing.
        switch (transactionType) {
            case CANCEL:
            case REVERSAL_OF_LAST:
                dto = new ReversalDataCollectorHelper(dataHolder).collectData(dto);
                break;
            case REFUND:
            case EXPENSE_REFUND:
                dto = new RefundDataCollectorHelper(dataHolder).collectData(dto);
                break;
            case UPDATE_FIRMWARE:
                dto = new UpdateFirmwareDataCollectorHelper(dataHolder).collectData(dto);
                break;
        }

        return dto;
    }
}
