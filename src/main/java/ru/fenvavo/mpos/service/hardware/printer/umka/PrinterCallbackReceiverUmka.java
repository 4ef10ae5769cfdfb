/*
 * Callback contract for the outcomes of printer operations. UmkaStrategyFiscal.setNewState
 * receives an instance and passes it on to the new state's makeOperation, so the state that runs
 * an operation can report through it.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka;

import ru.fenvavo.aisinoprinterlib.dto.InformationCheckData;
import ru.fenvavo.aisinoprinterlib.enums.TypePrint;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterErrorData;
import ru.fenvavo.mpos.service.hardware.printer.result.CheckingFiscalModuleResult;

public interface PrinterCallbackReceiverUmka {

	void onCompletePrinting(TypePrint type, InformationCheckData data);

	void onReportPrintingZ();

	void onErrorPrinting(PrinterErrorData errorData);

	void onReportAlreadyClosed();

	void onFiscalStatusReceived(CheckingFiscalModuleResult fiscalModuleResult);
}
