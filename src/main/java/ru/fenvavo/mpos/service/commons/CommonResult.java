/*
 * Fixes the error side of the generic result to this package's Error class, which shadows
 * java.lang.Error here. Instances come only from the static factories: commonSuccess marks SUCCESS
 * with a null error, commonError marks FAIL with null data, and the two copy factories re-wrap an
 * existing result field by field.
 */
package ru.fenvavo.mpos.service.commons;

import ru.fenvavo.mpos.service.commons.architecture.Result;
import ru.fenvavo.mpos.service.commons.architecture.ResultType;

public class CommonResult<SuccessData> extends Result<SuccessData, Error> {
	private CommonResult(ResultType resultType, SuccessData successData, Error error) {
		super(resultType, successData, error);
	}

	public static <SuccessData> CommonResult<SuccessData> commonSuccess(SuccessData successData) {
		return new CommonResult<>(ResultType.SUCCESS, successData, null);
	}

	public static <SuccessData> CommonResult<SuccessData> commonError(Error error) {
		return new CommonResult<>(ResultType.FAIL, null, error);
	}

	/**
	 * Copies all three fields unchanged, with no check that the type matches which field is set.
	 */
	public static <SuccessData> CommonResult<SuccessData> fromResult(final Result<SuccessData, Error> result) {
		return new CommonResult<>(result.getResultType(), result.getSuccessData(), result.getErrorData());
	}

	public static <SuccessData> CommonResult<SuccessData> fromCommonResult(final CommonResult<SuccessData> result) {
		return new CommonResult<>(result.getResultType(), result.getSuccessData(), result.getErrorData());
	}

	@Override
	public String toString() {
		return super.toString();
	}
}
