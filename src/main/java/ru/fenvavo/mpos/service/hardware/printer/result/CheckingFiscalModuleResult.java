/*
 * Holds the outcome of a fiscal module check: the tax systems reported for the module and whether
 * its fiscal status passed. Both values are set once by the constructor and only read afterwards.
 */
package ru.fenvavo.mpos.service.hardware.printer.result;

import java.util.List;

import ru.fenvavo.mpos.service.hardware.printer.umka.enums.UmkaTaxSystem;

public class CheckingFiscalModuleResult {
	private final List<UmkaTaxSystem> taxSystems;
	private final boolean isFiscalStatusValid;

	public CheckingFiscalModuleResult(List<UmkaTaxSystem> taxSystems, boolean isFiscalStatusValid) {
		this.taxSystems = taxSystems;
		this.isFiscalStatusValid = isFiscalStatusValid;
	}

	public List<UmkaTaxSystem> getTaxSystems() {
		return taxSystems;
	}

	public boolean isFiscalStatusValid() {
		return isFiscalStatusValid;
	}
}
