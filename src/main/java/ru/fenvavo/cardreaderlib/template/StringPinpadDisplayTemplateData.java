/*
 * Text template for the pinpad display: one message on a row with an alignment, built through
 * Builder where every setting is optional. Left unset, it gives an empty message on row 0 aligned
 * ALIGN_CENTER. getType is final and always returns STRING.
 */
package ru.fenvavo.cardreaderlib.template;

import androidx.annotation.NonNull;

public class StringPinpadDisplayTemplateData extends PinpadDisplayTemplateData {
    @NonNull
    private final String message;
    private final int rowNumber;
    @NonNull
    private final MessageAlign align;

    private StringPinpadDisplayTemplateData(@NonNull Builder builder) {
        this.message = builder.message;
        this.rowNumber = builder.rowNumber;
        this.align = builder.align;
    }

    @NonNull
    public String getMessage() {
        return message;
    }

    public int getRowNumber() {
        return rowNumber;
    }

    @NonNull
    public MessageAlign getAlign() {
        return align;
    }

    @NonNull
    @Override
    public final PinpadDisplayTemplateType getType() {
        return PinpadDisplayTemplateType.STRING;
    }

    public static class Builder {
        @NonNull
        private String message = "";
        private int rowNumber = 0;
        @NonNull
        private MessageAlign align = MessageAlign.ALIGN_CENTER;

        @NonNull
        public Builder message(@NonNull String val) {
            this.message = val;
            return this;
        }

        @NonNull
        public Builder rowNumber(int val) {
            // Any int is accepted; the row is not checked against a display size.
            this.rowNumber = val;
            return this;
        }

        @NonNull
        public Builder align(@NonNull MessageAlign val) {
            this.align = val;
            return this;
        }

        @NonNull
        public StringPinpadDisplayTemplateData build() {
            // Copies the current values, so one builder can produce several templates, and later
            // setter calls leave already built ones unchanged.
            return new StringPinpadDisplayTemplateData(this);
        }
    }
}
