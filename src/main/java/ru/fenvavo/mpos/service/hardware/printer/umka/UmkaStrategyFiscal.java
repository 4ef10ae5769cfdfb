/*
 * Runs fiscal printer operations as a state machine. Each public operation resets the current
 * state to a fresh UnknownState, wraps the caller's handler in a new receiver, packs its inputs
 * into an operation-data object and hands both to that state. States hold this object as their
 * StateHolder and switch state through setNewState, which immediately runs the operation on the
 * new state. Fiscal and correction checks also carry a session id, which is reused only when an
 * operation is repeated from cache.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka;

import ru.fenvavo.mpos.service.commons.utils.RandomUtils;
import ru.fenvavo.mpos.service.hardware.printer.FiscalPrinterInternalHandler;
import ru.fenvavo.mpos.service.hardware.printer.FiscalReceiptType;
import ru.fenvavo.mpos.service.hardware.printer.PrinterCallbackReceiverUmkaImpl;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalCorrectionData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalFiscalData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalIntroductionData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalPayoutData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalRepeatData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.BaseUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.CorrectionUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.EncashmentUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.FiscalUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.RepeatLastFiscalUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.RepeatUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.XReportUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.ZReportUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.enums.UmkaOperation;
import ru.fenvavo.mpos.service.hardware.printer.umka.fiscalstate.FiscalState;
import ru.fenvavo.mpos.service.hardware.printer.umka.fiscalstate.StateHolder;
import ru.fenvavo.mpos.service.hardware.printer.umka.fiscalstate.UnknownState;
import ru.fenvavo.mpos.service.hardware.printer.umka.request.Document;
import ru.fenvavo.mpos.service.model.setdb.ReceiptSet;
import ru.fenvavo.mpos.service.model.setdb.SlipSet;

public class UmkaStrategyFiscal implements StateHolder, FiscalPrinterStrategy {

	/**
	 * The current state. Every public operation replaces it before delegating, so no state carries
	 * over from one call to the next.
	 */
	private FiscalState fiscalState;
	/**
	 * Null until a fiscal or correction check runs without the repeat-from-cache flag. A cached
	 * repeat before that passes null.
	 */
	private String lastSessionId;

	/**
	 * The initial UnknownState receives this object so it can later call setNewState.
	 */
	UmkaStrategyFiscal() {
		fiscalState = new UnknownState(this);
	}

	private void prepareOperation() {
		fiscalState = new UnknownState(this);
	}

	/**
	 * A new receiver is created per call, so callbacks from one operation go to that call's
	 * handler.
	 */
	private PrinterCallbackReceiverUmkaImpl getReceiver(final FiscalPrinterInternalHandler handler) {
		return new PrinterCallbackReceiverUmkaImpl(handler);
	}

	@Override
	public void printLastFiscalCheck(final FiscalPrinterInternalHandler callbackReceiver, final ReceiptSet receiptSet, final FiscalReceiptType receiptType) {
		prepareOperation();
		fiscalState.printRepeatLastCheck(getReceiver(callbackReceiver), new RepeatLastFiscalUmkaOperationData(receiptSet, receiptType));
	}

	@Override
	public void printRepeatedCheck(final FiscalPrinterInternalHandler callbackReceiver,
								   final InternalRepeatData internalRepeatData,
								   final PrinterInformationCheck printerInformationCheck,
								   final ReceiptSet receiptSet) {
		prepareOperation();
		fiscalState.printRepeatCheck(getReceiver(callbackReceiver), new RepeatUmkaOperationData(internalRepeatData, receiptSet));
	}

	@Override
	public void sendIntroduction(FiscalPrinterInternalHandler callbackReceiver, InternalIntroductionData internalIntroductionData) {
		prepareOperation();
		fiscalState.sendIntroduction(getReceiver(callbackReceiver), new EncashmentUmkaOperationData(internalIntroductionData.getCurrencyAmount().getAmount()));
	}

	@Override
	public void sendPayOut(FiscalPrinterInternalHandler callbackReceiver, InternalPayoutData internalPayoutData) {
		prepareOperation();
		fiscalState.sendPayOut(getReceiver(callbackReceiver), new EncashmentUmkaOperationData(internalPayoutData.getCurrencyAmount().getAmount()));
	}

	@Override
	public void printCorrectionCheck(final FiscalPrinterInternalHandler callbackReceiver, final InternalCorrectionData receiptData, final ReceiptSet receiptSet) {
		prepareOperation();
		fiscalState.printCorrectionCheck(getReceiver(callbackReceiver), new CorrectionUmkaOperationData(receiptData, getAppropriateSessionId(receiptData.isRepeatPrintOperationFromCache()), receiptSet));
	}

	@Override
	public void printFiscalCheck(final FiscalPrinterInternalHandler callbackReceiver, final InternalFiscalData receiptData, final ReceiptSet receiptSet) {
		prepareOperation();
		fiscalState.printFiscalCheck(getReceiver(callbackReceiver), new FiscalUmkaOperationData(receiptData, getAppropriateSessionId(receiptData.isRepeatPrintOperationFromCache()), receiptSet));
	}

	/**
	 * A repeat from cache reuses the previous id so the printer can match the repeated document.
	 * Any other call generates and stores a new id.
	 */
	private String getAppropriateSessionId(boolean repeatPrintOperationFromCache) {
		if (repeatPrintOperationFromCache) return lastSessionId;
		return refreshSessionId();
	}

	/**
	 * The assignment both stores the id for later repeats and returns it for the current
	 * operation.
	 */
	private String refreshSessionId() {
		return lastSessionId = RandomUtils.generateRandomDigitString(Document.SESSION_ID_LENGTH);
	}

	@Override
	public void printReportX(FiscalPrinterInternalHandler callbackReceiver, SlipSet reportSlipSet) {
		prepareOperation();
		fiscalState.printReportX(getReceiver(callbackReceiver), new XReportUmkaOperationData(reportSlipSet));
	}

	@Override
	public void printReportZ(FiscalPrinterInternalHandler callbackReceiver, ReceiptSet reportReceiptSet) {
		prepareOperation();
		fiscalState.printReportZ(getReceiver(callbackReceiver), new ZReportUmkaOperationData(reportReceiptSet));
	}

	@Override
	public void checkFiscalModule(FiscalPrinterInternalHandler callbackReceiver) {
		prepareOperation();
		fiscalState.checkFiscalModule(getReceiver(callbackReceiver), new BaseUmkaOperationData());
	}

	/**
	 * Sets the field before running makeOperation, so a state that changes state again during
	 * makeOperation is not overwritten afterwards.
	 */
	@Override
	public void setNewState(PrinterCallbackReceiverUmka callbackReceiver, FiscalState newState, UmkaOperation umkaOperation, BaseUmkaOperationData data) {
		this.fiscalState = newState;
		newState.makeOperation(callbackReceiver, umkaOperation, data);
	}
}
