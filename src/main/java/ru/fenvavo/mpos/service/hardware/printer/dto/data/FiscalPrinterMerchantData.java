/*
 * Holds immutable merchant fields, each optional, set through the nested builder.
 * TextReceiptFormatter.slipLines prints the name and address as bare lines, followed by the ID and
 * INN under captions. Any field left null or empty prints no line.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.data;

/**
 * The merchant as a slip names it.
 */
public class FiscalPrinterMerchantData {

    /**
     * Printed as the first slip line, with no caption.
     */
    private final String merchantName;
    /**
     * Printed as "MERCHANT ID: " followed by the value.
     */
    private final String merchantId;
    /**
     * Printed as "INN: " followed by the value.
     */
    private final String merchantInn;
    /**
     * Printed right after the name, also with no caption.
     */
    private final String merchantAddress;

    private FiscalPrinterMerchantData(Builder builder) {
        this.merchantName = builder.merchantName;
        this.merchantId = builder.merchantId;
        this.merchantInn = builder.merchantInn;
        this.merchantAddress = builder.merchantAddress;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantInn() {
        return merchantInn;
    }

    public String getMerchantAddress() {
        return merchantAddress;
    }

    public static class Builder {
        private String merchantName;
        private String merchantId;
        private String merchantInn;
        private String merchantAddress;

        public Builder merchantName(String merchantName) {
            this.merchantName = merchantName;
            return this;
        }

        public Builder merchantId(String merchantId) {
            this.merchantId = merchantId;
            return this;
        }

        public Builder merchantInn(String merchantInn) {
            this.merchantInn = merchantInn;
            return this;
        }

        public Builder merchantAddress(String merchantAddress) {
            this.merchantAddress = merchantAddress;
            return this;
        }

        /**
         * Setters return the builder for chaining, and unset fields stay null.
         */
        public FiscalPrinterMerchantData build() {
            return new FiscalPrinterMerchantData(this);
        }
    }
}
