/*
 * Wraps one PrintingTemplate as the data of a free-form print job, keeping the reference as given,
 * null included.
 */
package ru.fenvavo.aisinoprinterlib.dto.operations;

import ru.fenvavo.aisinoprinterlib.template.PrintingTemplate;

/**
 * A free-form receipt job.
 */
public class PrinterTemplateData extends PrinterOperationData {

    private final PrintingTemplate printingTemplate;

    public PrinterTemplateData(PrintingTemplate printingTemplate) {
        this.printingTemplate = printingTemplate;
    }

    public PrintingTemplate getPrintingTemplate() {
        return printingTemplate;
    }
}
