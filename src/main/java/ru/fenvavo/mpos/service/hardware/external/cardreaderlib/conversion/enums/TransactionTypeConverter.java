/*
 * Converts transaction types both ways between the application's TransactionTypeConv and the
 * library's TransactionType, with a fallback to UNKNOWN in each direction.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums;

import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverterDuo;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

public class TransactionTypeConverter extends NullableConverterDuo<TransactionTypeConv, TransactionType> {

    @Override
    public TransactionType convertForward(TransactionTypeConv transactionTypeConv) {
        switch (transactionTypeConv) {
            // Two pairs differ in name: PAYMENT becomes INCOMING and REFUND becomes
            // INCOMING_REFUND. The other four keep their names.
            case PAYMENT:
                return TransactionType.INCOMING;
            case REFUND:
                return TransactionType.INCOMING_REFUND;
            case REVERSAL_OF_LAST:
                return TransactionType.REVERSAL_OF_LAST;
            case CANCEL:
                return TransactionType.CANCEL;
            case EXPENSE:
                return TransactionType.EXPENSE;
            case EXPENSE_REFUND:
                return TransactionType.EXPENSE_REFUND;
            default:
                return TransactionType.UNKNOWN;
        }
    }

    @Override
    public TransactionTypeConv convertBackward(TransactionType transactionType) {
        switch (transactionType) {
            // This mirrors the forward switch, so INCOMING comes back as PAYMENT and
            // INCOMING_REFUND as REFUND. Each of the six listed types round-trips to itself.
            case INCOMING:
                return TransactionTypeConv.PAYMENT;
            case INCOMING_REFUND:
                return TransactionTypeConv.REFUND;
            case REVERSAL_OF_LAST:
                return TransactionTypeConv.REVERSAL_OF_LAST;
            case CANCEL:
                return TransactionTypeConv.CANCEL;
            case EXPENSE:
                return TransactionTypeConv.EXPENSE;
            case EXPENSE_REFUND:
                return TransactionTypeConv.EXPENSE_REFUND;
            // UNKNOWN and any other unlisted library type end here, so all of them come back as
            // the same UNKNOWN.
            default:
                return TransactionTypeConv.UNKNOWN;
        }
    }

}
