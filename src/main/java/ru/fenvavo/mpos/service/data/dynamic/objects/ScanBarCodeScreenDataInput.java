/*
 * Carries the settings for a barcode-scanning screen: title bar, description, scanner area, amount
 * line, a "next" button, a custom-display flag and a pinpad display template. Every value is set
 * on the nested Builder with chained setters and copied once into final fields, because the
 * constructor is private and build() is the only way to create an instance. Sizes, colours and the
 * next-button flag are all kept as plain strings without parsing or checks, so whoever reads them
 * must interpret the format.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import ru.fenvavo.mpos.service.data.dynamic.objects.template.PinpadDisplayTemplateDto;

public class ScanBarCodeScreenDataInput {

    /**
     * Any field whose builder setter was never called stays null, except showCustom, which is a
     * primitive and defaults to false.
     */
    private final String titleBarText;
    private final String descriptionText;
    private final String descriptionColor;
    private final String descriptionSize;
    private final String titleBarColor;
    private final String titleTextColor;
    private final String titleTextSize;
    private final String scannerWidth;
    private final String scannerHeight;
    private final String summText;
    private final String summColor;
    private final String summSize;
    private final String nextButtonText;
    private final String nextButtonTextColor;
    private final String nextButtonTextSize;
    /**
     * Unlike showCustom, this flag is a String, so callers get the raw text rather than a boolean.
     */
    private final String showNextButton;
    private final boolean showCustom;
    private final PinpadDisplayTemplateDto pinpadDisplayTemplateDto;


    /**
     * Several builder fields have shorter names than the fields they fill (descText, descColor,
     * descSize, titleColor, scanWidth, scanHeight), so renaming either side requires checking this
     * mapping one pair at a time.
     */
    private ScanBarCodeScreenDataInput(Builder builder) {
        this.titleBarText = builder.titleBarText;
        this.descriptionText = builder.descText;
        this.descriptionColor = builder.descColor;
        this.descriptionSize = builder.descSize;
        // The builder's titleColor is the colour of the title bar, and it is separate from
        // titleTextColor, which is the colour of the title text.
        this.titleBarColor = builder.titleColor;
        this.titleTextColor = builder.titleTextColor;
        this.titleTextSize = builder.titleTextSize;
        // The builder's scanWidth and scanHeight become scannerWidth and scannerHeight here.
        this.scannerWidth = builder.scanWidth;
        this.scannerHeight = builder.scanHeight;
        this.summText = builder.summText;
        this.summColor = builder.summColor;
        this.summSize = builder.summSize;
        this.nextButtonText = builder.nextButtonText;
        this.nextButtonTextColor = builder.nextButtonTextColor;
        this.nextButtonTextSize = builder.nextButtonTextSize;
        this.showNextButton = builder.showNextButton;
        this.showCustom = builder.showCustom;
        this.pinpadDisplayTemplateDto = builder.pinpadDisplayTemplateDto;
    }

    public String getTitleBarText() {
        return titleBarText;
    }

    /**
     * Returns false when setShowCustom was never called.
     */
    public boolean getShowCustom() {
        return showCustom;
    }

    public String getShowNextButton() {
        return showNextButton;
    }

    public String getDescriptionColor() {
        return descriptionColor;
    }

    public String getDescriptionSize() {
        return descriptionSize;
    }

    public String getNextButtonText() {
        return nextButtonText;
    }

    public String getNextButtonTextSize() {
        return nextButtonTextSize;
    }

    public String getNextButtonTextColor() {
        return nextButtonTextColor;
    }

    public String getSummText() {
        return summText;
    }

    public String getSummSize() {
        return summSize;
    }

    public String getSummColor() {
        return summColor;
    }

    public String getScannerWidth() {
        return scannerWidth;
    }

    public String getScannerHeight() {
        return scannerHeight;
    }

    public String getTitleBarColor() {
        return titleBarColor;
    }

    public String getTitleTextColor() {
        return titleTextColor;
    }

    public String getTitleTextSize() {
        return titleTextSize;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public PinpadDisplayTemplateDto getPinpadDisplayTemplateDto() {
        return pinpadDisplayTemplateDto;
    }

    /**
     * There is no required input, so new Builder().build() is valid and gives an instance with
     * every string null.
     */
    public static class Builder {

        private String titleBarText;
        private String descText;
        /**
         * The builder declares descSize before descColor, the reverse of the outer class, but the
         * constructor maps them by name, so the order does not matter.
         */
        private String descSize;
        private String descColor;

        private String titleColor;
        private String titleTextColor;
        private String titleTextSize;

        private String scanWidth;
        private String scanHeight;

        private String summText;
        private String summSize;
        private String summColor;


        private String nextButtonText;
        private String nextButtonTextColor;
        private String nextButtonTextSize;

        private String showNextButton;
        private boolean showCustom;
        private PinpadDisplayTemplateDto pinpadDisplayTemplateDto;

        /**
         * Stores the template reference as given, so the built object and the caller share the
         * same template object.
         */
        public Builder setPinpadDisplayTemplateDto(PinpadDisplayTemplateDto pinpadDisplayTemplateDto) {
            this.pinpadDisplayTemplateDto = pinpadDisplayTemplateDto;
            return this;
        }

        public Builder setShowCustom(boolean showCustom) {
            this.showCustom = showCustom;
            return this;
        }

        public Builder setShowNextButton(String showNextButton) {
            this.showNextButton = showNextButton;
            return this;
        }

        public Builder setNextButtonTextColor(String nextButtonTextColor) {
            this.nextButtonTextColor = nextButtonTextColor;
            return this;
        }

        public Builder setNextButtonTextSize(String nextButtonTextSize) {
            this.nextButtonTextSize = nextButtonTextSize;
            return this;
        }

        public Builder setNextButtonText(String nextButtonText) {
            this.nextButtonText = nextButtonText;
            return this;
        }

        public Builder setSummText(String summText) {
            this.summText = summText;
            return this;
        }

        public Builder setSummSize(String summSize) {
            this.summSize = summSize;
            return this;
        }

        public Builder setSummColor(String summColor) {
            this.summColor = summColor;
            return this;
        }

        public Builder setScanWidth(String scanWidth) {
            this.scanWidth = scanWidth;
            return this;
        }

        public Builder setScanHeight(String scanHeight) {
            this.scanHeight = scanHeight;
            return this;
        }

        public Builder setTitleTextSize(String titleTextSize) {
            this.titleTextSize = titleTextSize;
            return this;
        }

        public Builder setTitleTextColor(String titleTextColor) {
            this.titleTextColor = titleTextColor;
            return this;
        }

        /**
         * Fills titleBarColor on the built object, not titleTextColor.
         */
        public Builder setTitleColor(String titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setTitleBarText(String titleBarText) {
            this.titleBarText = titleBarText;
            return this;
        }

        /**
         * The setter is named DescriptionText but writes descText, which the constructor copies
         * into descriptionText.
         */
        public Builder setDescriptionText(String descText) {
            this.descText = descText;
            return this;
        }

        /**
         * Writes descSize, which becomes descriptionSize, even though the setter name says
         * TextSize.
         */
        public Builder setDescriptionTextSize(String descSize) {
            this.descSize = descSize;
            return this;
        }

        /**
         * Writes descColor, which becomes descriptionColor.
         */
        public Builder setDescriptionTextColor(String descColor) {
            this.descColor = descColor;
            return this;
        }

        /**
         * Reads whatever values are in the builder at the moment of the call.
         */
        public ScanBarCodeScreenDataInput build() {
            return new ScanBarCodeScreenDataInput(this);
        }
    }

}
