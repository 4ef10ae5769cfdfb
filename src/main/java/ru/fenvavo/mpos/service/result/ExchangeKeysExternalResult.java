/*
 * Result of an external key exchange, carrying only a result type and an error message with the
 * base error and data types.
 */
package ru.fenvavo.mpos.service.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.BaseData;
import ru.fenvavo.mpos.service.data.BaseErrorData;

public class ExchangeKeysExternalResult extends Result<BaseErrorData, BaseData> {
	public ExchangeKeysExternalResult(ResultType resultType, String errorMessage) {
		super(resultType, errorMessage);
	}
}
