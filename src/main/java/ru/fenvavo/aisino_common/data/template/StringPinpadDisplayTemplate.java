/*
 * Describes one line of text for the pinpad screen: the message, its row and an alignment. A
 * Builder supplies defaults for each, and getType tags the result as STRING.
 */
package ru.fenvavo.aisino_common.data.template;

public class StringPinpadDisplayTemplate extends PinpadDisplayTemplate{

    private final String message;
    private final int rowNumber;
    private final MessageAlign align;

    private StringPinpadDisplayTemplate(Builder builder) {
        this.message = builder.message;
        this.rowNumber = builder.rowNumber;
        this.align = builder.align;
    }

    public String getMessage() {
        return message;
    }

    public int getRowNumber() {
        return rowNumber;
    }

    public MessageAlign getAlign() {
        return align;
    }

    /**
     * final, so no subclass can change the tag that consumers rely on when casting.
     */
    @Override
    public final PinpadDisplayTemplateType getType() {
        return PinpadDisplayTemplateType.STRING;
    }

    public static class Builder {

        /**
         * These defaults let build() succeed with no setters called, giving an empty message on
         * row 0, centered. No setter checks for null or range.
         */
        private String message = "";
        private int rowNumber = 0;
        private MessageAlign align = MessageAlign.ALIGN_CENTER;

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder rowNumber(int rowNumber) {
            this.rowNumber = rowNumber;
            return this;
        }

        public Builder align(MessageAlign align) {
            this.align = align;
            return this;
        }

        public StringPinpadDisplayTemplate build() {
            return new StringPinpadDisplayTemplate(this);
        }
    }
}
