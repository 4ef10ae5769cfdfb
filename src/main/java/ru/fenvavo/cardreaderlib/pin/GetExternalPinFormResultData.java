/*
 * Holds the outcome of an external PIN form request: a SUCCESS or ERROR type with the form, a PIN
 * token and an error description, all fixed by the constructor.
 */
package ru.fenvavo.cardreaderlib.pin;

public class GetExternalPinFormResultData {

    private final String externalPinForm;

    private final String pinToken;

    private final ResultType resultType;

    private final String errorDescription;

    /**
     * The argument order differs from the field order (type first, then form, token and error
     * description), and no argument is checked for null.
     */
    public GetExternalPinFormResultData(final ResultType resultType, final String externalPinForm, final String pinToken, final String errorDescription) {
        this.externalPinForm = externalPinForm;
        this.pinToken = pinToken;
        this.resultType = resultType;
        this.errorDescription = errorDescription;
    }

    public String getExternalPinForm() {
        return externalPinForm;
    }

    public String getPinToken() {
        return pinToken;
    }

    public ResultType getResultType() {
        return resultType;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public enum ResultType {
        SUCCESS,

        ERROR
    }
}
