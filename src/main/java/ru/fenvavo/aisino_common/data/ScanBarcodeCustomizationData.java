/*
 * Immutable set of scan-screen settings built through the nested Builder. Each builder setter
 * stores one string and returns the builder, build copies all sixteen values into a new instance,
 * and the getters hand them back unchanged. No value is parsed or checked here, so a colour, size
 * or flag is passed on exactly as the caller wrote it.
 */
package ru.fenvavo.aisino_common.data;

/**
 * Look of the barcode scan screen: texts, colours and sizes as the scanner app takes them (all
 * strings; null keeps the scanner's default).
 */
public class ScanBarcodeCustomizationData {

    /**
     * A string rather than a boolean; whatever text the caller sets goes through as is.
     */
    private final String showNextButton;
    private final String nextButtonText;
    private final String nextButtonTextColor;
    private final String nextButtonTextSize;
    private final String titleBarText;
    private final String titleTextSize;
    private final String titleTextColor;
    private final String titleBarColor;
    private final String descriptionText;
    private final String descriptionColor;
    private final String descriptionSize;
    private final String scannerHeight;
    private final String scannerWidth;
    private final String summText;
    private final String summColor;
    private final String summSize;

    /**
     * Copies every builder field one by one; a field added to the builder must also be copied here
     * and given a getter, or its value is dropped at build.
     */
    private ScanBarcodeCustomizationData(Builder builder) {
        this.showNextButton = builder.showNextButton;
        this.nextButtonText = builder.nextButtonText;
        this.nextButtonTextColor = builder.nextButtonTextColor;
        this.nextButtonTextSize = builder.nextButtonTextSize;
        this.titleBarText = builder.titleBarText;
        this.titleTextSize = builder.titleTextSize;
        this.titleTextColor = builder.titleTextColor;
        this.titleBarColor = builder.titleBarColor;
        this.descriptionText = builder.descriptionText;
        this.descriptionColor = builder.descriptionColor;
        this.descriptionSize = builder.descriptionSize;
        this.scannerHeight = builder.scannerHeight;
        this.scannerWidth = builder.scannerWidth;
        this.summText = builder.summText;
        this.summColor = builder.summColor;
        this.summSize = builder.summSize;
    }

    public String getShowNextButton() {
        return showNextButton;
    }

    public String getNextButtonText() {
        return nextButtonText;
    }

    public String getNextButtonTextColor() {
        return nextButtonTextColor;
    }

    public String getNextButtonTextSize() {
        return nextButtonTextSize;
    }

    public String getTitleBarText() {
        return titleBarText;
    }

    public String getTitleTextSize() {
        return titleTextSize;
    }

    public String getTitleTextColor() {
        return titleTextColor;
    }

    public String getTitleBarColor() {
        return titleBarColor;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public String getDescriptionColor() {
        return descriptionColor;
    }

    public String getDescriptionSize() {
        return descriptionSize;
    }

    public String getScannerHeight() {
        return scannerHeight;
    }

    public String getScannerWidth() {
        return scannerWidth;
    }

    public String getSummText() {
        return summText;
    }

    public String getSummColor() {
        return summColor;
    }

    public String getSummSize() {
        return summSize;
    }

    /**
     * All builder fields start null, so any setting whose setter is never called stays null in the
     * built object.
     */
    public static class Builder {
        private String showNextButton;
        private String nextButtonText;
        private String nextButtonTextColor;
        private String nextButtonTextSize;
        private String titleBarText;
        private String titleTextSize;
        private String titleTextColor;
        private String titleBarColor;
        private String descriptionText;
        private String descriptionColor;
        private String descriptionSize;
        private String scannerHeight;
        private String scannerWidth;
        private String summText;
        private String summColor;
        private String summSize;

        public Builder showNextButton(String showNextButton) {
            this.showNextButton = showNextButton;
            return this;
        }

        public Builder nextButtonText(String nextButtonText) {
            this.nextButtonText = nextButtonText;
            return this;
        }

        public Builder nextButtonTextColor(String nextButtonTextColor) {
            this.nextButtonTextColor = nextButtonTextColor;
            return this;
        }

        public Builder nextButtonTextSize(String nextButtonTextSize) {
            this.nextButtonTextSize = nextButtonTextSize;
            return this;
        }

        public Builder titleBarText(String titleBarText) {
            this.titleBarText = titleBarText;
            return this;
        }

        public Builder titleTextSize(String titleTextSize) {
            this.titleTextSize = titleTextSize;
            return this;
        }

        public Builder titleTextColor(String titleTextColor) {
            this.titleTextColor = titleTextColor;
            return this;
        }

        /**
         * The builder's method names differ from the field names here: this one fills
         * titleBarColor, which is read back by getTitleBarColor. The colour of the title text has
         * its own setter, titleTextColor.
         */
        public Builder titleColor(String titleBarColor) {
            this.titleBarColor = titleBarColor;
            return this;
        }

        public Builder descriptionText(String descriptionText) {
            this.descriptionText = descriptionText;
            return this;
        }

        /**
         * Fills descriptionColor, which is read back through getDescriptionColor.
         */
        public Builder descriptionTextColor(String descriptionColor) {
            this.descriptionColor = descriptionColor;
            return this;
        }

        /**
         * Fills descriptionSize, which is read back through getDescriptionSize.
         */
        public Builder descriptionTextSize(String descriptionSize) {
            this.descriptionSize = descriptionSize;
            return this;
        }

        /**
         * Fills scannerHeight, which is read back through getScannerHeight; scanWidth below
         * likewise fills scannerWidth.
         */
        public Builder scanHeight(String scannerHeight) {
            this.scannerHeight = scannerHeight;
            return this;
        }

        public Builder scanWidth(String scannerWidth) {
            this.scannerWidth = scannerWidth;
            return this;
        }

        /**
         * summText, summColor and summSize keep the same names in the builder, the fields and the
         * getters.
         */
        public Builder summText(String summText) {
            this.summText = summText;
            return this;
        }

        public Builder summColor(String summColor) {
            this.summColor = summColor;
            return this;
        }

        public Builder summSize(String summSize) {
            this.summSize = summSize;
            return this;
        }

        /**
         * Each call makes a new instance from the builder's current values, so one builder can
         * produce several screens that differ by the setters called between builds.
         */
        public ScanBarcodeCustomizationData build() {
            return new ScanBarcodeCustomizationData(this);
        }
    }
}
