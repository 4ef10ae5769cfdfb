/*
 * Separate from the architecture package's ResultType; BaseOutputData in this package uses these
 * values.
 */
package ru.fenvavo.mpos.service.commons.data;

/**
 * Output results of request execution
 *
 */
public enum ResultType {
	SUCCESSFUL,

	NEED_READER_PASSWORD,

	WITH_ERROR,

	WITH_EXCEPTION,

	ALREADY_AUTHORIZED,

	DECLINED_BY_HOST,

	REPEAT_ONLY_CONTACT_TRANSACTION,

	ISSUER_UNAVAILABLE
}
