/*
 * Describes one styled text run for printing: the text plus style, font size, alignment, gray
 * level, inversion, line height and left margin. A span is built only through StringSpan.Builder,
 * which requires the text and supplies a default for every other attribute. So new
 * Builder(text).build() gives Normal style, size 22, Left alignment, gray level 0, no inversion,
 * line height 60 and left margin 10.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.template;

public final class StringSpan {

    private final String text;
    private final TextStyle textStyle;
    private final int fontSize;
    private final Align alignment;
    private final int grayLevel;
    private final boolean isInvert;
    private final int lineHeight;
    private final int leftMargin;

    private StringSpan(StringSpan.Builder builder) {
        this.text = builder.text;
        this.textStyle = builder.textStyle;
        this.fontSize = builder.fontSize;
        this.alignment = builder.alignment;
        this.grayLevel = builder.grayLevel;
        this.isInvert = builder.isInvert;
        this.lineHeight = builder.lineHeight;
        this.leftMargin = builder.leftMargin;
    }

    public boolean isInvert() {
        return isInvert;
    }

    public int getLineHeight() {
        return lineHeight;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public TextStyle getTextStyle() {
        return textStyle;
    }

    public int getFontSize() {
        return fontSize;
    }

    public Align getAlignment() {
        return alignment;
    }

    public int getGrayLevel() {
        return grayLevel;
    }

    public String getText() {
        return text;
    }

    /**
     * Defaults live in two places: field initializers for style, size, alignment and gray level,
     * and the constructor for inversion, line height and margin. Both run before any setter, so
     * either place can be edited to change a default.
     */
    public static class Builder {

        private final String text;
        private boolean isInvert;
        private int lineHeight;
        private int leftMargin;
        private TextStyle textStyle = TextStyle.Normal;
        private int fontSize = 22;
        private Align alignment = Align.Left;
        private int grayLevel = 0;

        /**
         * The text is the only required value and cannot be changed afterwards. It is stored as
         * given, with no null check.
         */
        public Builder(String text) {
            this.text = text;
            this.isInvert = false;
            this.lineHeight = 60;
            this.leftMargin = 10;
        }

        public StringSpan.Builder leftMargin(int leftMargin) {
            this.leftMargin = leftMargin;
            return this;
        }

        public StringSpan.Builder lineHeight(int lineHeight) {
            this.lineHeight = lineHeight;
            return this;
        }

        public StringSpan.Builder isInvert(boolean isInvert) {
            this.isInvert = isInvert;
            return this;
        }

        public StringSpan.Builder textStyle(TextStyle textStyle) {
            this.textStyle = textStyle;
            return this;
        }

        public StringSpan.Builder fontSize(int fontSize) {
            this.fontSize = fontSize;
            return this;
        }

        public StringSpan.Builder alignment(Align alignment) {
            this.alignment = alignment;
            return this;
        }

        /**
         * Sets grayLevel despite the lowercase method name. No range is enforced, so any int
         * passes through to getGrayLevel.
         */
        public StringSpan.Builder graylevel(int grayLevel) {
            this.grayLevel = grayLevel;
            return this;
        }

        /**
         * Returns a new span from the builder's current values. The same builder can produce
         * several identical spans.
         */
        public StringSpan build() {
            return new StringSpan(this);
        }

    }

}
