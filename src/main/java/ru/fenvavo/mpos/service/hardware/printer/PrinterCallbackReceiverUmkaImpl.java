/*
 * Turns callbacks from the Umka printer library into FiscalPrinterOutputData results for a single
 * FiscalPrinterInternalHandler. Each callback builds one output object and passes it to onResult.
 * That object holds a ResultType, optional error data, an optional payload, a
 * PrinterReceiptListenerResult tag and a PrintingType. Library types such as TypePrint,
 * InformationCheckData and UmkaTaxSystem are mapped to the application's own types by converter
 * classes.
 */
package ru.fenvavo.mpos.service.hardware.printer;

import java.util.List;

import ru.fenvavo.aisinoprinterlib.dto.InformationCheckData;
import ru.fenvavo.aisinoprinterlib.enums.TypePrint;
import ru.fenvavo.mpos.service.commons.ListConverter;
import ru.fenvavo.mpos.service.commons.data.ErrorCodeDescription;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxSystem;
import ru.fenvavo.mpos.service.hardware.printer.conversion.aisino.ExternalPrinterInformationCheckConverterAisino;
import ru.fenvavo.mpos.service.hardware.printer.conversion.aisino.PrintingTypeConverter;
import ru.fenvavo.mpos.service.hardware.printer.dto.FiscalPrinterOutputData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.FiscalModuleStatusData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.OnCompletePrintingData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.OnReportPrintingZData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterErrorData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterReceiptListenerResult;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.ErrorCode;
import ru.fenvavo.mpos.service.hardware.printer.result.CheckingFiscalModuleResult;
import ru.fenvavo.mpos.service.hardware.printer.umka.PrinterCallbackReceiverUmka;
import ru.fenvavo.mpos.service.hardware.printer.umka.conversion.ExternalTaxSystemConverter;
import ru.fenvavo.mpos.service.hardware.printer.umka.enums.UmkaTaxSystem;

public class PrinterCallbackReceiverUmkaImpl implements PrinterCallbackReceiverUmka {

    /**
     * Set once at construction and used by every callback without a null check, so a null handler
     * fails at the first callback.
     */
    private final FiscalPrinterInternalHandler fiscalPrinterInternalHandler;

    public PrinterCallbackReceiverUmkaImpl(FiscalPrinterInternalHandler fiscalPrinterInternalHandler) {
        this.fiscalPrinterInternalHandler = fiscalPrinterInternalHandler;
    }

    @Override
    public void onCompletePrinting(TypePrint typePrint, InformationCheckData informationCheckData) {
        // May be null: see formPrinterInformationCheck for which print kinds carry check details.
        PrinterInformationCheck lastCheckPrint = formPrinterInformationCheck(typePrint, informationCheckData);
        PrintingType printingType = new PrintingTypeConverter().convert(typePrint);
        // The same converted PrintingType goes both into the payload and onto the result, with
        // COMPLETE_PRINTING as the tag.
        fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.SUCCESSFUL, null, new OnCompletePrintingData(printingType, null, lastCheckPrint), PrinterReceiptListenerResult.COMPLETE_PRINTING, printingType));
    }

    @Override
    public void onFiscalStatusReceived(CheckingFiscalModuleResult checkingFiscalModuleResult) {
        // A valid status gives a success tagged EXIST_FISCAL_MODULE, carrying the converted tax
        // systems. An invalid one gives an error tagged NOT_EXIST_FISCAL_MODULE with
        // ErrorCode.UNKNOWN and no payload.
        if (checkingFiscalModuleResult.isFiscalStatusValid()) {
            fiscalPrinterInternalHandler.onResult(
                    new FiscalPrinterOutputData(ResultType.SUCCESSFUL, null,
                            new FiscalModuleStatusData(PrintingType.GET_STATUS, null, null, checkingFiscalModuleResult.isFiscalStatusValid(), convertTaxSystemList(checkingFiscalModuleResult.getTaxSystems())),
                            PrinterReceiptListenerResult.EXIST_FISCAL_MODULE, PrintingType.GET_STATUS));
        } else {
            fiscalPrinterInternalHandler.onResult(
                    new FiscalPrinterOutputData(ResultType.WITH_ERROR,
                            new PrinterErrorData(null, ErrorCode.UNKNOWN, PrintingType.GET_STATUS),
                            null, PrinterReceiptListenerResult.NOT_EXIST_FISCAL_MODULE, PrintingType.GET_STATUS));
        }
    }

    private List<TaxSystem> convertTaxSystemList(List<UmkaTaxSystem> externalTaxSystemList) {
        // Wraps the single-item tax system converter so it maps each element of the list in turn.
        return ListConverter.wrap(new ExternalTaxSystemConverter()).convertAll(externalTaxSystemList);
    }

    @Override
    public void onErrorPrinting(PrinterErrorData printerErrorData) {
        // The result's printing type is read from the error data so the caller can tell which
        // operation failed; a null printerErrorData throws here.
        fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.WITH_ERROR, printerErrorData, null, PrinterReceiptListenerResult.ERROR_PRINTING, printerErrorData.getPrintingType()));
    }

    @Override
    public void onReportPrintingZ() {
        // The payload is empty and the printing type is null, so only the REPORT_Z tag marks this
        // as a finished Z report.
        fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.SUCCESSFUL, null, new OnReportPrintingZData(null, null, null), PrinterReceiptListenerResult.REPORT_Z, null));
    }

    @Override
    public void onReportAlreadyClosed() {
        // An already closed shift is reported as an error with the REPORT_ALREADY_CLOSED code. Its
        // own tag lets the caller tell it apart from a failed print.
        fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.WITH_ERROR,
                new PrinterErrorData(ErrorCodeDescription.REPORT_ALREADY_CLOSED.getErrorCode(), ErrorCode.UNKNOWN, PrintingType.Z_REPORT), null,
                PrinterReceiptListenerResult.REPORT_ALREADY_CLOSED, PrintingType.Z_REPORT));
    }

    /**
     * Null data returns null before the switch. Otherwise only the four transaction kinds produce
     * a converted check, and reports and other kinds give null; a null typePrint with non-null
     * data throws on the switch.
     */
    private PrinterInformationCheck formPrinterInformationCheck(TypePrint typePrint, InformationCheckData informationCheckData) {
        if (informationCheckData == null) {
            return null;
        } else {
            switch (typePrint) {
                case FISCAL_TRANSACTION:
                case REPEAT_TRANSACTION:
                case REPEAT_LAST_FISCAL:
                case REPEAT_LAST_SUCCESSFUL_FISCAL:
                    return new ExternalPrinterInformationCheckConverterAisino().convert(informationCheckData);
            }
        }
        return null;
    }
}
