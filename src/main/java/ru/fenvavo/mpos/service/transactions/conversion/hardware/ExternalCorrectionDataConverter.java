/*
 * Builds the printer's InternalCorrectionData from externally supplied correction data. The repeat
 * count and cache flag fixed at construction go into the builder. Accounting sign, correction
 * type, currency amount and stub data are each handled by their own converter, and the remaining
 * fields are copied as they are.
 */
package ru.fenvavo.mpos.service.transactions.conversion.hardware;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalCorrectionData;
import ru.fenvavo.mpos.service.transactions.conversion.ExternalAccountingSignConverter;
import ru.fenvavo.mpos.service.transactions.conversion.ExternalCorrectionTypeConverter;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalCorrectionData;

public class ExternalCorrectionDataConverter implements Converter<ExternalCorrectionData, InternalCorrectionData> {

    /**
     * Both settings are fixed for each converter instance and reused for every item it converts.
     */
    private final int repeatsNumber;
    private final boolean repeatPrintOperationFromCache;

    public ExternalCorrectionDataConverter(final int repeatsNumber, final boolean repeatPrintOperationFromCache) {
        this.repeatsNumber = repeatsNumber;
        this.repeatPrintOperationFromCache = repeatPrintOperationFromCache;
    }

    @Override
    public InternalCorrectionData convert(@org.jetbrains.annotations.Nullable final ExternalCorrectionData item) {
        // A null item yields null before any nested converter runs.
        if(item == null) {
            return null;
        }
        // The currency amount must be present, because ExternalCurrencyAmountConverter calls
        // getters on it without a null check.
        return new InternalCorrectionData.Builder(repeatsNumber, repeatPrintOperationFromCache)
                .accountingSign(new ExternalAccountingSignConverter().convert(item.getAccountingSign()))
                .correctionType(new ExternalCorrectionTypeConverter().convert(item.getCorrectionType()))
                .cash(item.isCash())
                .taxRate(item.getTaxRate())
                .currencyAmount(new ExternalCurrencyAmountConverter().convert(item.getCurrencyAmount()))
                .docDate(item.getDocDate())
                .docDescription(item.getDocDescription())
                .docNumber(item.getDocNumber())
                .stubData(new ExternalStubDataConverter().convert(item.getStubData()))
                .taxSystem(item.getTaxSystem())
                .build();
    }
}
