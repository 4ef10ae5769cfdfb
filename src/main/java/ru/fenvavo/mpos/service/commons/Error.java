/*
 * Abstract base for errors placed in results: the code and description are fixed at construction,
 * and each subclass reports its category through getErrorType.
 */
package ru.fenvavo.mpos.service.commons;

import ru.fenvavo.mpos.service.commons.data.ErrorEnum;
import ru.fenvavo.mpos.service.commons.data.ErrorType;

public abstract class Error {
	private final ErrorEnum errorCode;
	private final String description;

	public Error(ErrorEnum errorCode, String description) {
		this.errorCode = errorCode;
		this.description = description;
	}

	public ErrorEnum getErrorCode() {
		return errorCode;
	}

	public String getDescription() {
		return description;
	}

	@Override
	public String toString() {
		// Shows Object's identity string and the code, not the description.
		return String.format("format %s, %s", super.toString(), errorCode);
	}

	public abstract ErrorType getErrorType();
}
