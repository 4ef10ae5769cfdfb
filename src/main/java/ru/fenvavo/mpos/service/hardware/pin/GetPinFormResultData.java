/*
 * Immutable result of a PIN form request. On success it carries the form and a token, and on
 * failure an error description; the result type says which of these is filled. The builder takes
 * the result type up front and the rest through optional chained setters.
 */
package ru.fenvavo.mpos.service.hardware.pin;

import ru.fenvavo.mpos.service.commons.architecture.ResultType;

public class GetPinFormResultData {
    private final String externalPinForm;
    private final String pinToken;
    private final ResultType resultType;
    private final String errorDescription;

    private GetPinFormResultData(final Builder builder) {
        this.externalPinForm = builder.externalPinForm;
        this.pinToken = builder.pinToken;
        this.resultType = builder.resultType;
        this.errorDescription = builder.errorDescription;
    }

    public String getExternalPinForm() {
        return externalPinForm;
    }

    public String getPinToken() {
        return pinToken;
    }

    public ResultType getExternalResultType() {
        return resultType;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public static class Builder {
        private String externalPinForm;
        private String pinToken;
        private ResultType resultType;
        private String errorDescription;

        /**
         * The result type is the only constructor argument, so it cannot be left out, unlike the
         * other three, which default to null.
         */
        public Builder(final ResultType resultType) {
            this.resultType = resultType;
        }

        public Builder externalPinForm(final String externalPinForm) {
            this.externalPinForm = externalPinForm;
            return this;
        }

        public Builder pinToken(final String pinToken) {
            this.pinToken = pinToken;
            return this;
        }

        public Builder errorDescription(final String errorDescription) {
            this.errorDescription = errorDescription;
            return this;
        }

        /**
         * Copies the builder's values into a new object, and the builder can be reused afterwards.
         */
        public GetPinFormResultData build() {
            return new GetPinFormResultData(this);
        }
    }
}
