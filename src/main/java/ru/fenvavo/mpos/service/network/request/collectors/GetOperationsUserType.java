/*
 * Two user scopes, each with a code equal to its constant name, sent by TransactionFiltersModel as
 * User.
 */
package ru.fenvavo.mpos.service.network.request.collectors;

public enum GetOperationsUserType {

	CURRENT("CURRENT"),
	ALL("ALL");

	private final String code;

	GetOperationsUserType(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
