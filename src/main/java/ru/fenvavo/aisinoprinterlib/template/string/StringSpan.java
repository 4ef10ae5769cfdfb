/*
 * Immutable description of one piece of template text: style, font size, alignment, gray level,
 * inversion, line height and left margin. Instances are made only through Builder, which starts
 * from defaults and clamps font size and gray level into their ranges before build copies every
 * field. getMaxStringLength derives a length for a font size from the FontSize coefficients.
 */
package ru.fenvavo.aisinoprinterlib.template.string;

import ru.fenvavo.aisinoprinterlib.template.Align;
import ru.fenvavo.aisinoprinterlib.template.FontSize;
import ru.fenvavo.aisinoprinterlib.template.TextStyle;

public final class StringSpan {

    /**
     * Font size bounds come from the FontSize enum; both Builder.fontSize and getMaxStringLength
     * clamp to them.
     */
    public static final int MinFontSize = FontSize.Min.getCode();
    public static final int MaxFontSize = FontSize.Max.getCode();

    /**
     * Gray level range enforced by Builder.graylevel; values outside it are clamped, so 20 becomes
     * 15 and -3 becomes 0.
     */
    public static final int MinGrayLevel = 0;
    public static final int MaxGrayLevel = 15;

    private final TextStyle textStyle;
    private final int fontSize;
    private final Align alignment;
    private final int grayLevel;
    private final String text;
    private final boolean isInvert;
    private final int lineHeight;
    private final int leftMargin;

    private StringSpan(Builder builder) {
        this.text = builder.text;
        this.textStyle = builder.textStyle;
        this.fontSize = builder.fontSize;
        this.alignment = builder.alignment;
        this.grayLevel = builder.grayLevel;
        this.isInvert = builder.isInvert;
        this.lineHeight = builder.lineHeight;
        this.leftMargin = builder.leftMargin;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public boolean isInvert() {
        return isInvert;
    }

    public int getLineHeight() {
        return lineHeight;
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
     * Clamps the size the same way as Builder.fontSize, then multiplies it by FontSize.getFontCoef
     * for that size; the int cast truncates toward zero, so a product of 30.9 gives 30.
     */
    public static int getMaxStringLength(int fontSize0) {

        if (fontSize0 < MinFontSize) {
            fontSize0 = MinFontSize;
        } else if (fontSize0 > MaxFontSize) {
            fontSize0 = MaxFontSize;
        }

        return (int) (FontSize.getFontCoef(fontSize0) * fontSize0);
    }

    /**
     * Defaults are Normal style, the Normal font size, left alignment and gray level 0; the
     * constructor adds no inversion, line height 60 and left margin 10.
     */
    public static class Builder {
        private TextStyle textStyle = TextStyle.Normal;
        private int fontSize = FontSize.Normal.getCode();
        private Align alignment = Align.Left;
        private int grayLevel = MinGrayLevel;

        /**
         * Left margin and line height are stored as given, without any clamping.
         */
        public Builder leftMargin(int leftMargin) {
            this.leftMargin = leftMargin;
            return this;
        }

        private int leftMargin;
        private final String text;
        private boolean isInvert;
        private int lineHeight;

        public Builder lineHeight(int lineHeight) {
            this.lineHeight = lineHeight;
            return this;
        }

        public Builder isInvert(boolean isInvert) {
            this.isInvert = isInvert;
            return this;
        }

        /**
         * The text is required and fixed at construction; it is not checked for null.
         */
        public Builder(String text) {
            this.text = text;
            this.isInvert = false;
            this.lineHeight = 60;
            this.leftMargin = 10;
        }

        public Builder textStyle(TextStyle textStyle) {
            this.textStyle = textStyle;
            return this;
        }

        /**
         * A size below MinFontSize or above MaxFontSize is replaced by that bound instead of being
         * rejected.
         */
        public Builder fontSize(int fontSize) {
            if (fontSize < MinFontSize) {
                fontSize = MinFontSize;
            } else if (fontSize > MaxFontSize) {
                fontSize = MaxFontSize;
            }
            this.fontSize = fontSize;
            return this;
        }


        public Builder alignment(Align alignment) {
            this.alignment = alignment;
            return this;
        }

        public Builder graylevel(int grayLevel) {
            if (grayLevel < MinGrayLevel) {
                grayLevel = MinGrayLevel;
            } else if (grayLevel > MaxGrayLevel) {
                grayLevel = MaxGrayLevel;
            }
            this.grayLevel = grayLevel;
            return this;
        }

        /**
         * Each call creates a new span from the builder's current values, so one builder can be
         * changed and built again for further spans.
         */
        public StringSpan build() {
            return new StringSpan(this);
        }


    }

    @Override
    public String toString() {
        return "StringSpan{" +
                "textStyle=" + textStyle +
                ", fontSize=" + fontSize +
                ", alignment=" + alignment +
                ", grayLevel=" + grayLevel +
                ", text='" + text + '\'' +
                ", isInvert=" + isInvert +
                ", lineHeight=" + lineHeight +
                ", leftMargin=" + leftMargin +
                '}';
    }
}
