/*
 * Immutable set of optional identifiers. The constructor takes rrn, operDay, transNum in that
 * order, which differs from the field order. TransactionFiltersModel copies them into RRN,
 * OperDayNum and TransNum.
 */
package ru.fenvavo.mpos.service.network.request.collectors;

public class TransactionFilterIdsDto {

	private final Integer operDay;
	private final String rrn;
	private final Integer transNum;

	public TransactionFilterIdsDto(String rrn, Integer operDay, Integer transNum) {
		this.operDay = operDay;
		this.rrn = rrn;
		this.transNum = transNum;
	}

	public String getRrn() {
		return rrn;
	}

	public Integer getOperDay() {
		return operDay;
	}

	public Integer getTransNum() {
		return transNum;
	}
}
