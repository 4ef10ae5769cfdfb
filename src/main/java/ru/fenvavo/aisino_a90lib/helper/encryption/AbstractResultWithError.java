package ru.fenvavo.aisino_a90lib.helper.encryption;

/**
 * Either a result or an error; it is successful when no error is set.
 */
public class AbstractResultWithError<Result, Error> {

    private final Result result;
    private final Error error;

    public AbstractResultWithError(Result result, Error error) {
        this.result = result;
        this.error = error;
    }

    public Result getResult() {
        return result;
    }

    public Error getError() {
        return error;
    }

    public boolean isSuccessful() {
        return error == null;
    }
}
