/*
 * Describes a correction receipt as a serializable ExternalData, made through the nested Builder
 * since the constructor is protected. build() copies each Builder value into a final field and
 * checks nothing, so an unset reference field is null and cash is false. After that the object
 * only offers getters.
 */
package ru.fenvavo.mpos.service.transactions.data.external;

import java.util.Calendar;
import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxRate;
import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxSystem;

/**
 * A correction receipt: what is corrected (accounting sign, correction type), the amount and tax, and the document the correction rests on.
 */
public class ExternalCorrectionData extends ExternalData {

    /**
     * The kind of settlement being corrected.
     */
    public enum AccountingSign {
        INCOMING,
        INCOMING_REFUND,
        OUTCOME,
        OUTCOME_REFUND
    }

    /**
     * Whether the correction is made on the seller's own account or by an order of the tax office.
     */
    public enum CorrectionType {
        SELF,
        BY_ORDER
    }

    private final AccountingSign accountingSign;
    private final CorrectionType correctionType;
    /**
     * Primitive, so an unset value reads as false, a non-cash correction; unlike the reference
     * fields it can never be null.
     */
    private final boolean cash;
    private final TaxRate taxRate;
    private final TaxSystem taxSystem;
    /**
     * Kept as the same CurrencyAmount object passed to the Builder; that class has no setters.
     */
    private final CurrencyAmount currencyAmount;
    /**
     * java.util.Calendar is mutable and is stored by reference, not copied, so changes the caller
     * makes to it after build() show through getDocDate(); it is Serializable, so it travels with
     * the rest of the object.
     */
    private final Calendar docDate;
    /**
     * Plain strings with no format or length check; null when not set.
     */
    private final String docNumber;
    private final String docDescription;
    private final ExternalStubData stubData;

    /**
     * Protected, so outside subclasses and this package the Builder is the way in; later setter
     * calls on the Builder change only the Builder, not objects already built from it.
     */
    protected ExternalCorrectionData(Builder builder) {
        accountingSign = builder.accountingSign;
        correctionType = builder.correctionType;
        cash = builder.cash;
        taxRate = builder.taxRate;
        taxSystem = builder.taxSystem;
        currencyAmount = builder.currencyAmount;
        docDate = builder.docDate;
        docNumber = builder.docNumber;
        docDescription = builder.docDescription;
        stubData = builder.stubData;
    }

    public AccountingSign getAccountingSign() {
        return accountingSign;
    }

    public CorrectionType getCorrectionType() {
        return correctionType;
    }

    public boolean isCash() {
        return cash;
    }

    public TaxRate getTaxRate() {
        return taxRate;
    }

    public TaxSystem getTaxSystem() {
        return taxSystem;
    }

    public CurrencyAmount getCurrencyAmount() {
        return currencyAmount;
    }

    public Calendar getDocDate() {
        return docDate;
    }

    public String getDocNumber() {
        return docNumber;
    }

    public String getDocDescription() {
        return docDescription;
    }

    public ExternalStubData getStubData() {
        return stubData;
    }

    /**
     * Holds the pending values; build() can be called more than once, and each call yields a new
     * object with the values set so far.
     */
    public static class Builder {
        private AccountingSign accountingSign;
        private CorrectionType correctionType;
        private boolean cash;
        private TaxRate taxRate;
        private TaxSystem taxSystem;
        private CurrencyAmount currencyAmount;
        private Calendar docDate;
        private String docNumber;
        private String docDescription;
        private ExternalStubData stubData;

        public Builder accountingSign(AccountingSign accountingSign) {
            this.accountingSign = accountingSign;
            return this;
        }

        public Builder correctionType(CorrectionType correctionType) {
            this.correctionType = correctionType;
            return this;
        }

        public Builder cash(boolean cash) {
            this.cash = cash;
            return this;
        }

        public Builder taxRate(TaxRate taxRate) {
            this.taxRate = taxRate;
            return this;
        }

        public Builder taxSystem(TaxSystem taxSystem) {
            this.taxSystem = taxSystem;
            return this;
        }

        public Builder currencyAmount(CurrencyAmount currencyAmount) {
            this.currencyAmount = currencyAmount;
            return this;
        }

        public Builder docDate(Calendar docDate) {
            this.docDate = docDate;
            return this;
        }

        public Builder docNumber(String docNumber) {
            this.docNumber = docNumber;
            return this;
        }

        public Builder docDescription(String docDescription) {
            this.docDescription = docDescription;
            return this;
        }

        public Builder stubData(ExternalStubData stubData) {
            this.stubData = stubData;
            return this;
        }

        public ExternalCorrectionData build() {
            return new ExternalCorrectionData(this);
        }
    }
}
