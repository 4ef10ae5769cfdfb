/*
 * Immutable outcome holder. It carries either success data or error data, tagged by a ResultType.
 */
package ru.fenvavo.cardreaderlib.architecture;

public class Result<SuccessData, ErrorData> {
	private final ResultType resultType;
	private final SuccessData successData;
	private final ErrorData errorData;

	private Result(ResultType resultType, SuccessData successData, ErrorData errorData) {
		this.resultType = resultType;
		this.successData = successData;
		this.errorData = errorData;
	}

	public ResultType getResultType() {
		return resultType;
	}

	public SuccessData getSuccessData() {
		return successData;
	}

	public ErrorData getErrorData() {
		return errorData;
	}

	/**
	 * Tags the result SUCCESS with null error data. The success data may itself be null.
	 */
	public static <SuccessData, ErrorData> Result<SuccessData, ErrorData> success(SuccessData successData) {
		return new Result<>(ResultType.SUCCESS, successData, null);
	}

	/**
	 * Tags the result FAIL; getSuccessData then returns null.
	 */
	public static <SuccessData, ErrorData> Result<SuccessData, ErrorData> error(ErrorData errorData) {
		return new Result<>(ResultType.FAIL, null, errorData);
	}

	@Override
	public String toString() {
		return String.format(
				"ResultType: %s, SuccessData: %s, ErrorData: %s",
				resultType,
				successData,
				errorData
		);
	}

}
