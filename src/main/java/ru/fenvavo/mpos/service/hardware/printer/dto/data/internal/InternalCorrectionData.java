/*
 * Carries the parameters of a correction operation for the printer layer: cash flag, correction
 * type, accounting sign, amount, tax rate and tax system, document number, date and description,
 * stub data and repeat settings. Instances come only from the nested Builder. Its constructor
 * fixes the repeat count and the cache-repeat flag, fluent setters fill the rest in any order, and
 * build() copies every builder field into the final fields. Nothing is validated, so unset
 * references stay null and cash stays false. The one exception is docDescription, which falls back
 * to a single space.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.data.internal;

import java.util.Calendar;

import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxRate;
import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxSystem;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.CurrencyAmount;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.AccountingSign;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.CorrectionType;

public class InternalCorrectionData extends InternalData {

    private final boolean cash;
    private final CorrectionType correctionType;
    private final AccountingSign accountingSign;
    private final CurrencyAmount currencyAmount;
    private final TaxRate taxRate;
    private final String docNumber;
    private final Calendar docDate;
    private final String docDescription;
    private final InternalStubData stubData;
    private final int repeatsNumber;
    private final TaxSystem taxSystem;
    private final boolean repeatPrintOperationFromCache;

    /**
     * Private, so Builder.build() is the only way in. Fields are copied one by one, so the
     * instance keeps the builder's references (the same Calendar and CurrencyAmount objects).
     * Later builder calls do not change an instance already built.
     */
    private InternalCorrectionData(final Builder builder) {
        super();
        this.cash = builder.cash;
        this.correctionType = builder.correctionType;
        this.accountingSign = builder.accountingSign;
        this.currencyAmount = builder.currencyAmount;
        this.taxRate = builder.taxRate;
        this.docNumber = builder.docNumber;
        this.docDate = builder.docDate;
        this.docDescription = builder.docDescription;
        this.stubData = builder.stubData;
        this.repeatsNumber = builder.repeatsNumber;
        this.taxSystem = builder.taxSystem;
        this.repeatPrintOperationFromCache = builder.repeatPrintOperationFromCache;
    }

    public TaxSystem getTaxSystem() {
        return taxSystem;
    }

    public int getRepeatsNumber() {
        return repeatsNumber;
    }

    public boolean isCash() {
        return cash;
    }

    public CorrectionType getCorrectionType() {
        return correctionType;
    }

    public AccountingSign getAccountingSign() {
        return accountingSign;
    }

    public CurrencyAmount getCurrencyAmount() {
        return currencyAmount;
    }

    public TaxRate getTaxRate() {
        return taxRate;
    }

    public String getDocNumber() {
        return docNumber;
    }

    public Calendar getDocDate() {
        return docDate;
    }

    public String getDocDescription() {
        return docDescription;
    }

    public InternalStubData getStubData() {
        return stubData;
    }

    public boolean isRepeatPrintOperationFromCache() {
        return repeatPrintOperationFromCache;
    }

    public static class Builder {

        /**
         * Fixed when the builder is created and never settable afterwards, so every object one
         * builder produces shares the same repeat count and cache-repeat flag.
         */
        private final int repeatsNumber;
        private final boolean repeatPrintOperationFromCache;

        private boolean cash;
        private CorrectionType correctionType;
        private AccountingSign accountingSign;
        private CurrencyAmount currencyAmount;
        private TaxRate taxRate;
        private String docNumber;
        private Calendar docDate;
        /**
         * This default stays in place when docDescription is never called or only receives null or
         * an empty string. Through this builder getDocDescription therefore never returns null or
         * empty.
         */
        private String docDescription = " ";
        private InternalStubData stubData;
        private TaxSystem taxSystem;

        public Builder(final int repeatsNumber, final boolean repeatPrintOperationFromCache) {
            this.repeatsNumber = repeatsNumber;
            this.repeatPrintOperationFromCache = repeatPrintOperationFromCache;
        }

        public Builder stubData(final InternalStubData stubData) {
            this.stubData = stubData;
            return this;
        }

        public Builder taxSystem(final TaxSystem taxSystem) {
            this.taxSystem = taxSystem;
            return this;
        }

        public Builder correctionType(final CorrectionType correctionType) {
            this.correctionType = correctionType;
            return this;
        }

        public Builder accountingSign(final AccountingSign accountingSign) {
            this.accountingSign = accountingSign;
            return this;
        }

        public Builder currencyAmount(final CurrencyAmount currencyAmount) {
            this.currencyAmount = currencyAmount;
            return this;
        }

        public Builder docNumber(final String docNumber) {
            this.docNumber = docNumber;
            return this;
        }

        public Builder docDate(final Calendar docDate) {
            this.docDate = docDate;
            return this;
        }

        /**
         * Ignores null and "" instead of storing them. docDescription("") keeps " ",
         * docDescription("Act 5") stores "Act 5", and a later docDescription(null) leaves "Act 5"
         * in place. A whitespace-only string such as "  " is not empty and is stored.
         */
        public Builder docDescription(final String docDescription) {
            if (docDescription != null && !docDescription.equals("")) {
                this.docDescription = docDescription;
            }
            return this;
        }

        public Builder cash(final boolean cash) {
            this.cash = cash;
            return this;
        }

        public Builder taxRate(final TaxRate taxRate) {
            this.taxRate = taxRate;
            return this;
        }

        /**
         * Can be called more than once. Each call returns a new object holding the builder's
         * current values and does no check for fields that were never set.
         */
        public InternalCorrectionData build() {
            return new InternalCorrectionData(this);
        }
    }

}
