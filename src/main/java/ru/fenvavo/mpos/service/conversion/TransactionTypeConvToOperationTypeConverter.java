/*
 * Maps the card reader library's transaction types onto OperationType and never returns null.
 */
package ru.fenvavo.mpos.service.conversion;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

public class TransactionTypeConvToOperationTypeConverter
    implements Converter<TransactionTypeConv, OperationType>
{
    @Override
    public OperationType convert(TransactionTypeConv source) {
        // Null maps to UNKNOWN and does not throw, which lets GetOperationParametersDtoConverter
        // pass an absent operation type straight through.
        if (source == null) {
            return OperationType.UNKNOWN;
        }
        switch (source) {
            case EXPENSE:
                return OperationType.EXPENSE;
            case EXPENSE_REFUND:
                return OperationType.EXPENSE_REFUND;
            case PAYMENT:
                return OperationType.PAYMENT;
            case REFUND:
                return OperationType.REFUND;
            // CANCEL is the only case whose name differs between the two enums, and it becomes
            // REVERSAL.
            case CANCEL:
                return OperationType.REVERSAL;
            // Any type without a case falls back to UNKNOWN, the same value used for null.
            default:
                return OperationType.UNKNOWN;
        }
    }
}
