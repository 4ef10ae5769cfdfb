/*
 * Builds the printer's InternalFiscalData from an external fiscal request, using the repeat count
 * and cache flag chosen when the converter was created. The transaction type goes through
 * TransactionTypeConverter and the stub data through ExternalStubDataConverter. Products, contacts
 * and the cash flag are copied directly.
 */
package ru.fenvavo.mpos.service.transactions.conversion.hardware;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalFiscalData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalFiscalData;

public class ExternalFiscalDataConverter implements Converter<ExternalFiscalData, InternalFiscalData> {

    /**
     * Set only in the constructor and passed to every builder this instance creates.
     */
    private int repeatsNumber;
    private boolean repeatPrintOperationFromCache;

    public ExternalFiscalDataConverter(final int repeatsNumber, final boolean repeatPrintOperationFromCache) {
        this.repeatsNumber = repeatsNumber;
        this.repeatPrintOperationFromCache = repeatPrintOperationFromCache;
    }

    @Override
    public InternalFiscalData convert(@org.jetbrains.annotations.Nullable final ExternalFiscalData item) {
        // A null request maps to null.
        if(item == null) {
            return null;
        }
        return new InternalFiscalData.Builder(repeatsNumber, repeatPrintOperationFromCache)
                .cash(item.isCash())
                .printerOperationType(new TransactionTypeConverter().convert(item.getTransactionTypeConv()))
                .productsAndTransactionData(item.getProductsAndTransactionData())
                .email(item.getEmail())
                .phone(item.getPhone())
                .stubData(new ExternalStubDataConverter()
                        .convert(item.getExternalStubData()))
                .build();
    }
}
