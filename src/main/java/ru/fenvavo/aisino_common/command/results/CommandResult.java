package ru.fenvavo.aisino_common.command.results;

/**
 * Outcome of one command: either result data or an error. The first type parameter is the error
 * type, the second the result data type; the constructor takes the data first.
 */
public class CommandResult<Error, ResultData> {

    private final ResultData resultData;
    private final Error error;

    public CommandResult(ResultData resultData, Error error) {
        this.resultData = resultData;
        this.error = error;
    }

    public ResultData getResultData() {
        return resultData;
    }

    public Error getError() {
        return error;
    }

    @Override
    public String toString() {
        return "CommandResult{resultData=" + resultData + ", error=" + error + '}';
    }
}
