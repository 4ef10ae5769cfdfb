/*
 * Groups two Boolean flags, a reader name, a list of BinRangePaymentSystem entries and a Merchant,
 * set through the nested Builder and read back through getters. build() passes the builder to the
 * private constructor, which copies each field once; unset fields remain null.
 */
package ru.fenvavo.mpos.service.data.operation.parameters.params;

import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.BinRangePaymentSystem;
import ru.fenvavo.mpos.service.data.dynamic.objects.Merchant;

public class TransactionParameters {

    /**
     * Boxed Boolean, so an unset value is null and unboxing it into a boolean throws
     * NullPointerException.
     */
    private final Boolean cashBox;
    private final String readerName;
    private final Boolean cashBoxType;
    private final List<BinRangePaymentSystem> paymentSystemBinRanges;
    private final Merchant merchant;

    private TransactionParameters(Builder builder) {
        cashBox = builder.cashBox;
        readerName = builder.readerName;
        cashBoxType = builder.cashBoxType;
        // Stores the list reference as given, without copying, so later changes the caller makes
        // to that list show through getPaymentSystemBinRanges.
        paymentSystemBinRanges = builder.paymentSystemBinRanges;
        merchant = builder.merchant;
    }

    public Boolean getCashBox() {
        return cashBox;
    }

    public String getReaderName() {
        return readerName;
    }

    public Boolean getCashBoxType() {
        return cashBoxType;
    }

    public List<BinRangePaymentSystem> getPaymentSystemBinRanges() {
        return paymentSystemBinRanges;
    }

    public Merchant getMerchant() {
        return merchant;
    }


    public static class Builder {
        private Boolean cashBox;
        private String readerName;
        private Boolean cashBoxType;
        private List<BinRangePaymentSystem> paymentSystemBinRanges;
        private Merchant merchant;

        public Builder cashBox(Boolean cashBox) {
            this.cashBox = cashBox;
            return this;
        }

        public Builder readerName(String readerName) {
            this.readerName = readerName;
            return this;
        }

        public Builder cashBoxType(Boolean cashBoxType) {
            this.cashBoxType = cashBoxType;
            return this;
        }

        public Builder paymentSystemBinRanges(List<BinRangePaymentSystem> paymentSystemBinRanges) {
            this.paymentSystemBinRanges = paymentSystemBinRanges;
            return this;
        }

        public Builder merchant(Merchant merchant) {
            this.merchant = merchant;
            return this;
        }

        public TransactionParameters build() {
            return new TransactionParameters(this);
        }
    }
}
