/*
 * Immutable pair of date strings. TransactionFiltersModel appends " 00:00:00" to dateMin and "
 * 23:59:59" to dateMax before sending them.
 */
package ru.fenvavo.mpos.service.network.request.collectors;

import ru.fenvavo.mpos.service.network.Mappable;

public class TransactionFilterDatesDto implements Mappable {

	private final String dateMin;
	private final String dateMax;

	public TransactionFilterDatesDto(String dateMin, String dateMax) {
		this.dateMin = dateMin;
		this.dateMax = dateMax;
	}

	public String getDateMin() {
		return dateMin;
	}

	public String getDateMax() {
		return dateMax;
	}
}
