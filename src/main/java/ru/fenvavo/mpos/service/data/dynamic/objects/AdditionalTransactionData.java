/*
 * Carries extra transaction details: the goods list, vendor data, a pinpad display template and an
 * optional card-reading timeout. The only way to create it is through Builder. A builder starts
 * from either a ready goods list or a single item built from price and tax fields, and the
 * optional parts are added fluently before build. The fields are final, but the goods list is
 * passed along by reference rather than copied.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.AccountingMethod;
import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.AccountingSubject;
import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxRate;
import ru.fenvavo.mpos.service.data.dynamic.objects.template.PinpadDisplayTemplateDto;

public class AdditionalTransactionData {
    private final List<GoodsData> goodsData;
    private final VendorData vendorData;
    private final PinpadDisplayTemplateDto pinpadDisplayTemplateDto;
    /**
     * Nullable: it stays null unless the builder's cardReadingTimeoutSeconds was called with a
     * value.
     */
    private final Integer cardReadingTimeoutSeconds;

    private AdditionalTransactionData(Builder builder) {
        this.goodsData = builder.goodsData;
        this.vendorData = builder.vendorData;
        this.pinpadDisplayTemplateDto = builder.pinpadDisplayTemplateDto;
        this.cardReadingTimeoutSeconds = builder.cardReadingTimeoutSeconds;
    }

    /**
     * Returns the same list object held by the builder, so changes made through it are visible to
     * every holder of that list.
     */
    public List<GoodsData> getGoodsData() {
        return goodsData;
    }

    public VendorData getVendorData() {
        return vendorData;
    }

    public PinpadDisplayTemplateDto getPinpadDisplayTemplateDto() {
        return pinpadDisplayTemplateDto;
    }

    public Integer getCardReadingTimeoutSeconds() {
        return cardReadingTimeoutSeconds;
    }

    public static class Builder {
        private final List<GoodsData> goodsData;

        private VendorData vendorData;
        private PinpadDisplayTemplateDto pinpadDisplayTemplateDto;
        private Integer cardReadingTimeoutSeconds;

        /**
         * Stores the given list as is, including null, with no copy.
         */
        public Builder(List<GoodsData> goodsData) {
            this.goodsData = goodsData;
        }

        /**
         * Convenience for a one-item purchase. The same price goes into both the original and the
         * real price, and the result is an ArrayList, so items can still be added through
         * getGoodsData.
         */
        public Builder(long price, int exponent, String currencyCode, TaxRate taxRate,
                       AccountingSubject accountingSubject, AccountingMethod accountingMethod) {
            List<GoodsData> goodsData = new ArrayList<>();

            goodsData.add(new GoodsData.Builder()
                    .setOriginalPrice(price)
                    .setRealPrice(price)
                    .setExponent(exponent)
                    .setCurrency(currencyCode)
                    .setTaxRate(taxRate)
                    .setAccountingSubject(accountingSubject)
                    .setAccountingMethod(accountingMethod)
                    .build());

            this.goodsData = goodsData;
        }

        /**
         * Each fluent setter overwrites any earlier value and returns this builder for chaining.
         */
        public Builder vendorData(VendorData vendorData) {
            this.vendorData = vendorData;
            return this;
        }

        public Builder pinpadDisplayTemplateDto(PinpadDisplayTemplateDto pinpadDisplayTemplateDto) {
            this.pinpadDisplayTemplateDto = pinpadDisplayTemplateDto;
            return this;
        }

        public Builder cardReadingTimeoutSeconds(Integer cardReadingTimeoutSeconds) {
            this.cardReadingTimeoutSeconds = cardReadingTimeoutSeconds;
            return this;
        }

        /**
         * Each call creates a new object. All objects built from one builder share its goods list
         * instance.
         */
        public AdditionalTransactionData build() {
            return new AdditionalTransactionData(this);
        }
    }
}
