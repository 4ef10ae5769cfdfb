/*
 * Holds the display settings for a barcode-scanning screen as an immutable object that can only be
 * created through the nested Builder. Callers chain Builder setters, each of which stores one
 * value and returns the same builder, then call build. Build hands the builder to the private
 * constructor, which copies every field once. Texts, colours, sizes and scanner dimensions are all
 * kept as strings and passed on unparsed, so their format is whatever the reader of the getters
 * expects. Any value never set stays null, and showCustom stays false.
 */
package ru.fenvavo.cardreaderlib.data;

import ru.fenvavo.cardreaderlib.template.PinpadDisplayTemplateDto;

/**
 * Данные, необходимые для отображения экрана сканирования штрих-кода.
 */
public class ScanBarCodeScreenData {
    /**
     * Every field is final and set only in the private constructor, so an instance cannot change
     * after build; in several places the builder fields that feed these have different names.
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
     * Unlike showCustom, this flag is a string, so it is passed through as text and is null rather
     * than false when never set.
     */
    private final String showNextButton;
    private final boolean showCustom;
    /**
     * The template object is stored by reference, so the instance shares it with the builder and
     * with whoever passed it in.
     */
    private final PinpadDisplayTemplateDto pinpadDisplayTemplateDto;

    public String getTitleBarText() {
        return titleBarText;
    }

    /**
     * Returns the primitive flag, which is false when setShowCustom was never called.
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
     * Fields are copied by pairing, not by matching names: descText, descColor and descSize feed
     * the description fields, titleColor feeds titleBarColor, and scanWidth and scanHeight feed
     * the scanner fields. Renaming a field on either side means updating this mapping.
     */
    private ScanBarCodeScreenData(Builder builder) {
        titleBarText = builder.titleBarText;
        descriptionText = builder.descText;
        descriptionColor = builder.descColor;
        descriptionSize = builder.descSize;
        titleBarColor = builder.titleColor;
        titleTextColor = builder.titleTextColor;
        titleTextSize = builder.titleTextSize;
        scannerWidth = builder.scanWidth;
        scannerHeight = builder.scanHeight;
        summText = builder.summText;
        summColor = builder.summColor;
        summSize = builder.summSize;
        nextButtonText = builder.nextButtonText;
        nextButtonTextColor = builder.nextButtonTextColor;
        nextButtonTextSize = builder.nextButtonTextSize;
        showNextButton = builder.showNextButton;
        showCustom = builder.showCustom;
        pinpadDisplayTemplateDto = builder.pinpadDisplayTemplateDto;
    }


    /**
     * Mutable and reusable: build can be called again after more setters, giving a new instance
     * with the later values, while instances already built keep their own.
     */
    public static class Builder {
        private String titleBarText;
        private boolean showCustom;
        private String showNextButton;
        private String nextButtonTextColor;
        private String nextButtonTextSize;
        private String nextButtonText;
        private String summText;
        private String summSize;
        private String summColor;
        private String scanWidth;
        private String scanHeight;
        private String titleTextSize;
        private String titleTextColor;
        private String titleColor;
        private String descText;
        private String descColor;
        private String descSize;
        private PinpadDisplayTemplateDto pinpadDisplayTemplateDto;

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

        /**
         * Stored in scanWidth and read back through getScannerWidth; setScanHeight pairs with
         * getScannerHeight in the same way.
         */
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
         * Sets the colour read back through getTitleBarColor, not a title text colour, which
         * setTitleTextColor covers.
         */
        public Builder setTitleColor(String titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setTitleBarText(String titleBarText) {
            this.titleBarText = titleBarText;
            return this;
        }

        public Builder setDescriptionText(String descText) {
            this.descText = descText;
            return this;
        }

        /**
         * Despite the TextSize name, this setter and setDescriptionTextColor fill the fields read
         * through getDescriptionSize and getDescriptionColor.
         */
        public Builder setDescriptionTextSize(String descSize) {
            this.descSize = descSize;
            return this;
        }

        public Builder setDescriptionTextColor(String descColor) {
            this.descColor = descColor;
            return this;
        }

        /**
         * Performs no checks, so a builder with nothing set yields an instance whose string
         * getters all return null.
         */
        public ScanBarCodeScreenData build() {
            return new ScanBarCodeScreenData(this);
        }
    }
}
