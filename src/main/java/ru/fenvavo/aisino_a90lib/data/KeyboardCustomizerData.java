/*
 * Holds the settings for drawing the on-screen PIN keyboard, fixed once built and read only
 * through getters. The Builder's constructor takes the four values every keyboard gets: style,
 * amount text, title background and bottom button texts. Chained setters then supply the optional
 * colours, sizes, fonts and the fixed-buttons flag, and build copies everything into final fields.
 * Options left unset keep Java defaults: 0 for sizes, false for the flag and null for colours.
 */
package ru.fenvavo.aisino_a90lib.data;

/**
 * Look of the on-screen PIN keyboard: style, the amount line, title background, bottom button
 * texts and the colours, sizes and fonts of its texts. Unset fonts stay null (the device keeps
 * its own).
 */
public class KeyboardCustomizerData {

    private final int virtualPinPadStyle;
    private final String formattedAmountForKeyboard;
    private final String titleBackGroundColor;
    /**
     * The same array the Builder got; it is shared with the caller and returned as is by
     * getBottomButtonsText.
     */
    private final String[] bottomButtonsText;
    private final String messageTextColor;
    /**
     * 0 when messageTextSize was never called; the same holds for the other three sizes.
     */
    private final int messageTextSize;
    private final String messageTextFont;
    private final String amountTextColor;
    private final int amountTextSize;
    private final String amountTextFont;
    private final String keyboardNumbersTextColor;
    private final int keyboardNumbersTextSize;
    private final String keyboardNumbersTextFont;
    private final String bottomButtonsTextColor;
    private final int bottomButtonsTextSize;
    private final String bottomButtonsTextFont;
    /**
     * False unless fixedVirtualPinPadButtons(true) was called on the Builder.
     */
    private final boolean fixedVirtualPinPadButtons;

    /**
     * Private, so instances come only from Builder.build(); values are copied field by field, and
     * the array is copied as a reference.
     */
    private KeyboardCustomizerData(Builder builder) {
        this.virtualPinPadStyle = builder.virtualPinPadStyle;
        this.formattedAmountForKeyboard = builder.formattedAmountForKeyboard;
        this.titleBackGroundColor = builder.titleBackGroundColor;
        this.bottomButtonsText = builder.bottomButtonsText;
        this.messageTextColor = builder.messageTextColor;
        this.messageTextSize = builder.messageTextSize;
        this.messageTextFont = builder.messageTextFont;
        this.amountTextColor = builder.amountTextColor;
        this.amountTextSize = builder.amountTextSize;
        this.amountTextFont = builder.amountTextFont;
        this.keyboardNumbersTextColor = builder.keyboardNumbersTextColor;
        this.keyboardNumbersTextSize = builder.keyboardNumbersTextSize;
        this.keyboardNumbersTextFont = builder.keyboardNumbersTextFont;
        this.bottomButtonsTextColor = builder.bottomButtonsTextColor;
        this.bottomButtonsTextSize = builder.bottomButtonsTextSize;
        this.bottomButtonsTextFont = builder.bottomButtonsTextFont;
        this.fixedVirtualPinPadButtons = builder.fixedVirtualPinPadButtons;
    }

    public int getVirtualPinPadStyle() {
        return virtualPinPadStyle;
    }

    /**
     * Returned exactly as given to the Builder; no formatting is applied here.
     */
    public String getFormattedAmountForKeyboard() {
        return formattedAmountForKeyboard;
    }

    public String getTitleBackGroundColor() {
        return titleBackGroundColor;
    }

    /**
     * Returns the stored array itself, so writes to it change this data and every other instance
     * built from the same Builder.
     */
    public String[] getBottomButtonsText() {
        return bottomButtonsText;
    }

    public String getMessageTextColor() {
        return messageTextColor;
    }

    public int getMessageTextSize() {
        return messageTextSize;
    }

    public String getMessageTextFont() {
        return messageTextFont;
    }

    public String getAmountTextColor() {
        return amountTextColor;
    }

    public int getAmountTextSize() {
        return amountTextSize;
    }

    public String getAmountTextFont() {
        return amountTextFont;
    }

    public String getKeyboardNumbersTextColor() {
        return keyboardNumbersTextColor;
    }

    public int getKeyboardNumbersTextSize() {
        return keyboardNumbersTextSize;
    }

    public String getKeyboardNumbersTextFont() {
        return keyboardNumbersTextFont;
    }

    public String getBottomButtonsTextColor() {
        return bottomButtonsTextColor;
    }

    public int getBottomButtonsTextSize() {
        return bottomButtonsTextSize;
    }

    public String getBottomButtonsTextFont() {
        return bottomButtonsTextFont;
    }

    public boolean isFixedVirtualPinPadButtons() {
        return fixedVirtualPinPadButtons;
    }

    /**
     * A Builder can be reused: each build() makes a new instance from its current values, and a
     * setter called twice keeps the last value.
     */
    public static class Builder {
        /**
         * Final fields: these four can only be given through the constructor and never change
         * afterwards.
         */
        private final int virtualPinPadStyle;
        private final String formattedAmountForKeyboard;
        private final String titleBackGroundColor;
        private final String[] bottomButtonsText;
        /**
         * Optional settings, each changed by the setter of the same name.
         */
        private String messageTextColor;
        private int messageTextSize;
        private String messageTextFont;
        private String amountTextColor;
        private int amountTextSize;
        private String amountTextFont;
        private String keyboardNumbersTextColor;
        private int keyboardNumbersTextSize;
        private String keyboardNumbersTextFont;
        private String bottomButtonsTextColor;
        private int bottomButtonsTextSize;
        private String bottomButtonsTextFont;
        private boolean fixedVirtualPinPadButtons;

        /**
         * No checks here: null strings or a null array are accepted and stored as given.
         */
        public Builder(int virtualPinPadStyle, String formattedAmountForKeyboard, String titleBackGroundColor, String[] bottomButtonsText) {
            this.virtualPinPadStyle = virtualPinPadStyle;
            this.formattedAmountForKeyboard = formattedAmountForKeyboard;
            this.titleBackGroundColor = titleBackGroundColor;
            this.bottomButtonsText = bottomButtonsText;
        }

        /**
         * Each setter stores its value and returns this, so calls chain, as in new Builder(style,
         * amount, colour, texts).messageTextSize(20).fixedVirtualPinPadButtons(true).build().
         */
        public Builder messageTextColor(String messageTextColor) {
            this.messageTextColor = messageTextColor;
            return this;
        }

        /**
         * Any int is stored, 0 and negatives included; the same holds for the other size setters.
         */
        public Builder messageTextSize(int messageTextSize) {
            this.messageTextSize = messageTextSize;
            return this;
        }

        public Builder messageTextFont(String messageTextFont) {
            this.messageTextFont = messageTextFont;
            return this;
        }

        public Builder amountTextColor(String amountTextColor) {
            this.amountTextColor = amountTextColor;
            return this;
        }

        public Builder amountTextSize(int amountTextSize) {
            this.amountTextSize = amountTextSize;
            return this;
        }

        /**
         * Null is accepted and gives the same result as not calling this setter.
         */
        public Builder amountTextFont(String amountTextFont) {
            this.amountTextFont = amountTextFont;
            return this;
        }

        public Builder keyboardNumbersTextColor(String keyboardNumbersTextColor) {
            this.keyboardNumbersTextColor = keyboardNumbersTextColor;
            return this;
        }

        public Builder keyboardNumbersTextSize(int keyboardNumbersTextSize) {
            this.keyboardNumbersTextSize = keyboardNumbersTextSize;
            return this;
        }

        public Builder keyboardNumbersTextFont(String keyboardNumbersTextFont) {
            this.keyboardNumbersTextFont = keyboardNumbersTextFont;
            return this;
        }

        public Builder bottomButtonsTextColor(String bottomButtonsTextColor) {
            this.bottomButtonsTextColor = bottomButtonsTextColor;
            return this;
        }

        public Builder bottomButtonsTextSize(int bottomButtonsTextSize) {
            this.bottomButtonsTextSize = bottomButtonsTextSize;
            return this;
        }

        public Builder bottomButtonsTextFont(String bottomButtonsTextFont) {
            this.bottomButtonsTextFont = bottomButtonsTextFont;
            return this;
        }

        /**
         * The only boolean option; without this call it stays false.
         */
        public Builder fixedVirtualPinPadButtons(boolean fixedVirtualPinPadButtons) {
            this.fixedVirtualPinPadButtons = fixedVirtualPinPadButtons;
            return this;
        }

        /**
         * Creates a new object whose fields are final. Later setter calls don't affect it, except
         * through the shared bottom button array.
         */
        public KeyboardCustomizerData build() {
            return new KeyboardCustomizerData(this);
        }
    }
}
