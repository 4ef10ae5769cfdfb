/*
 * Describes one text line for the pinpad display: the message, the row it goes on and its
 * alignment, tagged as STRING. Values come from the nested Builder, which defaults to an empty
 * message, row 0 and centered alignment when a setter is not called.
 */
package ru.fenvavo.aisino_a90lib.helper.pinpad.template;

public class StringPinpadDisplayTemplateInternal extends PinpadDisplayTemplateInternal {

    private final String message;
    private final int rowNumber;
    private final MessageAlign align;

    /**
     * Public, unlike the image template's constructor, so it can be called with a Builder directly
     * as well as through build().
     */
    public StringPinpadDisplayTemplateInternal(Builder builder) {
        message = builder.message;
        rowNumber = builder.rowNumber;
        align = builder.align;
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

    @Override
    public final PinpadDisplayTemplateTypeInternal getType() {
        return PinpadDisplayTemplateTypeInternal.STRING;
    }


    public static class Builder {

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

        /**
         * Accepts null. StringPinpadDisplayTemplateConverter always calls this with
         * MessageAlignConverter's result, which is null for an unmapped value, and that replaces
         * the ALIGN_CENTER default.
         */
        public Builder align(MessageAlign align) {
            this.align = align;
            return this;
        }

        public StringPinpadDisplayTemplateInternal build() {
            return new StringPinpadDisplayTemplateInternal(this);
        }

    }

}
