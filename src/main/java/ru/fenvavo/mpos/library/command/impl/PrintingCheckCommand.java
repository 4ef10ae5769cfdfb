/*
 * Chooses and starts a print job from the shared process data: the printing type selects a
 * dispatcher print method, the stored printer input is cast to the matching data class and
 * converted, and the handler receives the outcome. A repeat counter, advanced on each execution
 * and by repeat notifications, is passed to the fiscal, correction and repeat converters.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.PrintingCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.transactions.PrintReceiptTransactionHandler;
import ru.fenvavo.mpos.service.hardware.printer.FiscalReceiptType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.transactions.conversion.hardware.ExternalCorrectionDataConverter;
import ru.fenvavo.mpos.service.transactions.conversion.hardware.ExternalFiscalDataConverter;
import ru.fenvavo.mpos.service.transactions.conversion.hardware.ExternalReconciliationDataConverter;
import ru.fenvavo.mpos.service.transactions.conversion.hardware.ExternalRepeatDataConverter;
import ru.fenvavo.mpos.service.transactions.conversion.hardware.ExternalSlipDataConverter;
import ru.fenvavo.mpos.service.transactions.conversion.hardware.ExternalTemplateDataConverter;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalCorrectionData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalFiscalData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalReconciliationData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalRepeatData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalSlipData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalTemplateData;

public class PrintingCheckCommand implements Command<PrintReceiptTransactionHandler> {
    /**
     * A value of -1 means never executed; the first execution turns it into 0.
     */
    private int repeatsNumber = -1;
    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public PrintingCheckCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public int getRepeatsNumber() {
        return repeatsNumber;
    }

    @Override
    public void onRepeatHasBeenMade() {
        // Advances the counter outside execute, so the next execution starts one higher still.
        repeatsNumber++;
    }

    @Override
    public void execute(PrintReceiptTransactionHandler handler) {
        // Trace: a new command gives 0 on the first run and 1 on the second; if
        // onRepeatHasBeenMade ran between them, the second run gives 2.
        repeatsNumber = repeatsNumber < 0
                ? 0
                : repeatsNumber + 1;

        // The input must be of the data class the printing type expects; a mismatch makes the cast
        // below throw ClassCastException.
        ExternalData externalData = processDataHolder.getPrinterInputData();
        // Only used when printing a repeated check.
        PrinterInformationCheck printerInformationCheck = processDataHolder.getPrinterInformationCheck();

        // Null is handled before the switch, since switching on a null enum throws; it prints a
        // slip, the same as the default branch.
        if (processDataHolder.getPrintingType() == null) {
            serviceDispatcher.printSlipCheck(handler,
                    new ExternalSlipDataConverter().convert((ExternalSlipData) externalData));
            return;
        }

        switch (processDataHolder.getPrintingType()) {
            case FISCAL_TRANSACTION:
                serviceDispatcher.printFiscalCheck(handler,
                        new ExternalFiscalDataConverter(repeatsNumber, processDataHolder.isRepeatPrintOperationFromCache())
                                .convert((ExternalFiscalData) externalData));
                break;
            case CORRECTION_CHECK:
                serviceDispatcher.printCorrectionCheck(handler,
                        new ExternalCorrectionDataConverter(repeatsNumber, processDataHolder.isRepeatPrintOperationFromCache())
                                .convert((ExternalCorrectionData) externalData));
                break;
            case TEMPLATE_PRINT:
                // A null template input is passed on as null instead of being converted.
                serviceDispatcher.printTemplate(handler, externalData == null ? null
                        : new ExternalTemplateDataConverter().convert((ExternalTemplateData) externalData));
                break;
            case REPEAT_TRANSACTION:
                serviceDispatcher.printRepeatedCheck(
                        handler,
                        new ExternalRepeatDataConverter(repeatsNumber).convert((ExternalRepeatData) externalData),
                        printerInformationCheck);
                break;
            case RECONCILIATION_FULL_REPORT:
                // Full and short reconciliation reports share the same converter and input type
                // and differ only in the dispatcher call.
                serviceDispatcher.printReconciliationFullReport(
                        handler,
                        new ExternalReconciliationDataConverter().convert((ExternalReconciliationData) externalData));
                break;
            case RECONCILIATION_SHORT_REPORT:
                serviceDispatcher.printReconciliationShortReport(
                        handler,
                        new ExternalReconciliationDataConverter().convert((ExternalReconciliationData) externalData));
                break;
            case REPEAT_LAST_FISCAL:
                // Both last-fiscal cases ignore the stored input and pick the receipt by type
                // alone: last successful or last formed.
                serviceDispatcher.printLastFiscalCheck(handler, FiscalReceiptType.LAST_SUCCESSFUL_FISCAL_RECEIPT);
                break;
            case REPEAT_LAST_FORMED_BUT_NOT_PRINTED_FISCAL:
                serviceDispatcher.printLastFiscalCheck(handler, FiscalReceiptType.LAST_FORMED_FISCAL_RECEIPT);
                break;
            default:
                serviceDispatcher.printSlipCheck(
                        handler,
                        new ExternalSlipDataConverter().convert((ExternalSlipData) externalData));
                break;
        }
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return callbackHandler instanceof PrintingCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        // Reported as not required.
        return false;
    }
}
