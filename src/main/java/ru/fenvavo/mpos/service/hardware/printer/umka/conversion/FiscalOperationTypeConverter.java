package ru.fenvavo.mpos.service.hardware.printer.umka.conversion;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.TransactionType;
import ru.fenvavo.mpos.service.hardware.printer.umka.enums.FiscalOperationType;

/**
 * Sign of the settlement for an operation: a payment is incoming, its refund and a reversal an
 * incoming refund, an expense outcome and its refund an outcome refund. Null or UNKNOWN is
 * incoming.
 */
public class FiscalOperationTypeConverter implements Converter<TransactionType, FiscalOperationType> {

    @Override
    public FiscalOperationType convert(TransactionType transactionType) {
        if (transactionType == null) {
            return FiscalOperationType.Incoming;
        }
        switch (transactionType) {
            case INCOMING_REFUND:
            case REVERSAL:
                return FiscalOperationType.IncomingRefund;
            case EXPENSE:
                return FiscalOperationType.Outcome;
            case EXPENSE_REFUND:
                return FiscalOperationType.OutcomeRefund;
            default:
                return FiscalOperationType.Incoming;
        }
    }
}
