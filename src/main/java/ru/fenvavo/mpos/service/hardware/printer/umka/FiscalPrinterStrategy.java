/*
 * Declares the fiscal operations a printing job can delegate, each reporting through the
 * FiscalPrinterInternalHandler passed with it, plus a static factory for the one implementation
 * named here. Its nine methods mirror fiscal calls of FiscalPrinterModule. Slips, templates, bank
 * reports and printer binding have no counterpart here and are not part of it.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka;

import ru.fenvavo.mpos.service.hardware.printer.FiscalPrinterInternalHandler;
import ru.fenvavo.mpos.service.hardware.printer.FiscalReceiptType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalCorrectionData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalFiscalData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalIntroductionData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalPayoutData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalRepeatData;
import ru.fenvavo.mpos.service.model.setdb.ReceiptSet;
import ru.fenvavo.mpos.service.model.setdb.SlipSet;

/**
 * How the fiscal part of a printing job is done: on a fiscal cash register reached over the
 * network (Umka).
 */
public interface FiscalPrinterStrategy {

    /**
     * The strategy over the Umka cash register.
     */
    static FiscalPrinterStrategy createUmkaStrategy() {
        // Builds a new instance on every call, so callers wanting one shared strategy should keep
        // and reuse the returned object.
        return new UmkaStrategyFiscal();
    }

    void printLastFiscalCheck(FiscalPrinterInternalHandler callbackReceiver, ReceiptSet receiptSet, FiscalReceiptType receiptType);

    void printRepeatedCheck(FiscalPrinterInternalHandler callbackReceiver, InternalRepeatData internalRepeatData,
                            PrinterInformationCheck printerInformationCheck, ReceiptSet receiptSet);

    void sendIntroduction(FiscalPrinterInternalHandler callbackReceiver, InternalIntroductionData internalIntroductionData);

    void sendPayOut(FiscalPrinterInternalHandler callbackReceiver, InternalPayoutData internalPayoutData);

    void printCorrectionCheck(FiscalPrinterInternalHandler callbackReceiver, InternalCorrectionData receiptData, ReceiptSet receiptSet);

    void printFiscalCheck(FiscalPrinterInternalHandler callbackReceiver, InternalFiscalData receiptData, ReceiptSet receiptSet);

    /**
     * The X report takes a SlipSet while the Z report takes a ReceiptSet, matching the
     * FiscalPrinterModule signatures.
     */
    void printReportX(FiscalPrinterInternalHandler callbackReceiver, SlipSet reportSlipSet);

    void printReportZ(FiscalPrinterInternalHandler callbackReceiver, ReceiptSet reportReceiptSet);

    /**
     * Only the handler is passed, since the check takes no job data.
     */
    void checkFiscalModule(FiscalPrinterInternalHandler callbackReceiver);
}
