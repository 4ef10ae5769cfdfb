// Stand-in for the SoftPOS (NFC) reader library (ru.fenvavo.softpaylibrary):
// the outcome of a PIN form shown by the app.
package ru.fenvavo.softpaylibrary.transaction.pin;

public class GetExternalPinFormResultData {

    private final ExternalPinFormData.ResultType resultType;
    private final String externalPinForm;
    private final String pinToken;
    private final String errorDescription;

    public GetExternalPinFormResultData(ExternalPinFormData.ResultType resultType, String externalPinForm,
                                        String pinToken, String errorDescription) {
        this.resultType = resultType;
        this.externalPinForm = externalPinForm;
        this.pinToken = pinToken;
        this.errorDescription = errorDescription;
    }

    public ExternalPinFormData.ResultType getResultType() {
        return resultType;
    }

    public String getExternalPinForm() {
        return externalPinForm;
    }

    public String getPinToken() {
        return pinToken;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
