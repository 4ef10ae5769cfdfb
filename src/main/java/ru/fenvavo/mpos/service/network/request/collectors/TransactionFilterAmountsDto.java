/*
 * Immutable pair of optional amount bounds. The constructor takes min before max, and
 * TransactionFiltersModel turns each non-null bound into its decimal string.
 */
package ru.fenvavo.mpos.service.network.request.collectors;

public class TransactionFilterAmountsDto {

	private final Long amountMax;
	private final Long amountMin;

	public TransactionFilterAmountsDto(Long amountMin, Long amountMax) {
		this.amountMax = amountMax;
		this.amountMin = amountMin;
	}

	public Long getAmountMin() {
		return amountMin;
	}

	public Long getAmountMax() {
		return amountMax;
	}
}
