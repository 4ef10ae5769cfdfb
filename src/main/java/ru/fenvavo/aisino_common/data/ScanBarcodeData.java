/*
 * Holds the input for a barcode scan: optional customization data, a pinpad display template and a
 * flag saying whether the customization data should be used. Values are set through the chained
 * Builder and copied once into final fields by the constructor.
 */
package ru.fenvavo.aisino_common.data;

import ru.fenvavo.aisino_common.data.template.PinpadDisplayTemplateDto;

public class ScanBarcodeData {
    private final ScanBarcodeCustomizationData scanBarcodeCustomizationData;
    private final PinpadDisplayTemplateDto pinpadDisplayTemplateDto;
    /**
     * Использовать настроечные данные
     */
    private final boolean customized;

    /**
     * Public, but takes a Builder; any field not set on the builder stays null, and customized
     * stays false.
     */
    public ScanBarcodeData(final Builder builder) {
        this.scanBarcodeCustomizationData = builder.scanBarcodeCustomizationData;
        this.customized = builder.customized;
        this.pinpadDisplayTemplateDto = builder.pinpadDisplayTemplateDto;
    }

    public ScanBarcodeCustomizationData getScanBarcodeCustomizationData() {
        return scanBarcodeCustomizationData;
    }

    public PinpadDisplayTemplateDto getPinpadDisplayTemplateDto() {
        return pinpadDisplayTemplateDto;
    }

    public boolean isCustomized() {
        return customized;
    }

    /**
     * Setters return the builder for chaining; build() can be called more than once, each time
     * giving a new instance with the current values.
     */
    public static class Builder {
        private ScanBarcodeCustomizationData scanBarcodeCustomizationData;
        private PinpadDisplayTemplateDto pinpadDisplayTemplateDto;
        private boolean customized;

        public Builder customized(final boolean customized) {
            this.customized = customized;
            return this;
        }

        public Builder pinpadDisplayTemplateDto(final PinpadDisplayTemplateDto pinpadDisplayTemplateDto) {
            this.pinpadDisplayTemplateDto = pinpadDisplayTemplateDto;
            return this;
        }

        public Builder scanBarcodeCustomization(final ScanBarcodeCustomizationData scanBarcodeCustomizationData) {
            this.scanBarcodeCustomizationData = scanBarcodeCustomizationData;
            return this;
        }

        public ScanBarcodeData build() {
            return new ScanBarcodeData(this);
        }
    }
}
