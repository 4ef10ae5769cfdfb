package ru.fenvavo.mpos.service.hardware.printer.conversion.shtrihm;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.TransactionType;

import test.librarywrapper.data.ShtrihOperationType;

/**
 * The receipt operation of the Shtrih-M printer for an operation: a payment is a sale, its refund
 * and a reversal a sale return, an expense a buy and its refund a buy return. Null or UNKNOWN is
 * a sale.
 */
public class InternalOperationTypeConverterShtrihM implements Converter<TransactionType, ShtrihOperationType> {

    @Override
    public ShtrihOperationType convert(TransactionType transactionType) {
        if (transactionType == null) {
            return ShtrihOperationType.SALE;
        }
        switch (transactionType) {
            case INCOMING_REFUND:
            case REVERSAL:
                return ShtrihOperationType.SALE_RETURN;
            case EXPENSE:
                return ShtrihOperationType.BUY;
            case EXPENSE_REFUND:
                return ShtrihOperationType.BUY_RETURN;
            default:
                return ShtrihOperationType.SALE;
        }
    }
}
