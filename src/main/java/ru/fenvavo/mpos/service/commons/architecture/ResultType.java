package ru.fenvavo.mpos.service.commons.architecture;

/**
 * Outcome of an architecture-level Result: data on SUCCESS, an error on FAIL.
 */
public enum ResultType {
	SUCCESS,
	FAIL
}
