package ru.fenvavo.mpos.service.transactions.conversion.hardware;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.TransactionType;

/**
 * The operation type as a receipt names it: a payment is an incoming, its refund an incoming refund, a cancel a reversal.
 */
public class TransactionTypeConverter extends NullableConverter<TransactionTypeConv, TransactionType> {

    @Override
    protected TransactionType convertForward(TransactionTypeConv item) {
        switch (item) {
            case PAYMENT:
                return TransactionType.INCOMING;
            case REFUND:
                return TransactionType.INCOMING_REFUND;
            case CANCEL:
            case REVERSAL_OF_LAST:
                return TransactionType.REVERSAL;
            case EXPENSE:
                return TransactionType.EXPENSE;
            case EXPENSE_REFUND:
                return TransactionType.EXPENSE_REFUND;
            default:
                return TransactionType.UNKNOWN;
        }
    }
}
