/*
 * Text line for the display with a row number and alignment, built through the nested Builder
 * whose defaults apply to any setting left unset.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects.template;

public class StringPinpadDisplayTemplate extends PinpadDisplayTemplate {

    private final String message;
    private final int rowNumber;
    private final PinpadDisplayMessageAlign align;

    /**
     * This constructor is public, unlike the image template's, so an instance can be made straight
     * from a Builder without calling build.
     */
    public StringPinpadDisplayTemplate(StringPinpadDisplayTemplate.Builder builder) {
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

    public PinpadDisplayMessageAlign getAlign() {
        return align;
    }

    @Override
    public PinpadDisplayTemplateType getType() {
        return PinpadDisplayTemplateType.STRING;
    }

    public static class Builder {

        /**
         * Defaults are an empty message, row -1 and centred alignment; the row is passed through
         * as given, nothing here checks its range.
         */
        private String message = "";
        private int rowNumber = -1;
        private PinpadDisplayMessageAlign align = PinpadDisplayMessageAlign.ALIGN_CENTER;

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder rowNumber(int rowNumber) {
            this.rowNumber = rowNumber;
            return this;
        }

        public Builder align(PinpadDisplayMessageAlign align) {
            this.align = align;
            return this;
        }

        public StringPinpadDisplayTemplate build() {
            return new StringPinpadDisplayTemplate(this);
        }

    }

}
