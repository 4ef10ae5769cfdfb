/*
 * Holds the parameters of a card-read request, a timeout and an optional pinpad display template,
 * assembled through a Builder that substitutes a default timeout when none is given.
 */
package ru.fenvavo.aisino_common.data;

import ru.fenvavo.aisino_common.data.template.PinpadDisplayTemplateDto;

public class GetCardData {
    private static final int DefaultTimeout = 60000;

    private final int timeout;
    private final PinpadDisplayTemplateDto pinpadDisplayTemplateDto;

    /**
     * A Builder whose timeout was never set holds null and yields 60000; an explicit timeout(0) is
     * kept as 0, because only null triggers the default.
     */
    private GetCardData(Builder builder) {
        if (builder.timeout == null)
            this.timeout = DefaultTimeout;
        else
            this.timeout = builder.timeout;

        this.pinpadDisplayTemplateDto = builder.pinpadDisplayTemplateDto;
    }

    public int getTimeout() {
        return timeout;
    }

    public PinpadDisplayTemplateDto getPinpadDisplayTemplateDto() {
        return pinpadDisplayTemplateDto;
    }

    public static class Builder {
        /**
         * A boxed Integer, so that an unset value (null) can be told apart from any int the caller
         * passes.
         */
        private Integer timeout;
        private PinpadDisplayTemplateDto pinpadDisplayTemplateDto;

        public Builder timeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder pinpadDisplayTemplateDto(PinpadDisplayTemplateDto pinpadDisplayTemplateDto) {
            this.pinpadDisplayTemplateDto = pinpadDisplayTemplateDto;
            return this;
        }

        public GetCardData build() {
            return new GetCardData(this);
        }
    }
}
