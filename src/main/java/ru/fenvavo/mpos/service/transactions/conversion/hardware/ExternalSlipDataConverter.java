/*
 * Builds the printer's InternalSlipData from an external slip request. Unlike the fiscal and
 * correction converters it takes no repeat settings, so an instance carries no state.
 */
package ru.fenvavo.mpos.service.transactions.conversion.hardware;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalSlipData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalSlipData;

public class ExternalSlipDataConverter implements Converter<ExternalSlipData, InternalSlipData> {
    @Override
    public InternalSlipData convert(@org.jetbrains.annotations.Nullable final ExternalSlipData item) {
        // Null input gives null. Otherwise the currency amount must be present for
        // ExternalCurrencyAmountConverter, and the transaction type is converted by
        // TransactionTypeConverter.
        if(item == null) {
            return null;
        }
        return new InternalSlipData.Builder()
                .newCheck(item.isNewCheck())
                .cash(item.isCash())
                .merchantData(item.getMerchantData())
                .cashierName(item.getCashierName())
                .currencyAmount(new ExternalCurrencyAmountConverter().convert(item.getCurrencyAmount()))
                .transactionData(item.getTransactionData())
                .transactionType(new TransactionTypeConverter().convert(item.getTransactionType()))
                .shouldReceiptSignedByCashier(item.isShouldReceiptSignedByCashier())
                .build();
    }
}
