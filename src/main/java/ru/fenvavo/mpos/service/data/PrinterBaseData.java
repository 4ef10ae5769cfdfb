package ru.fenvavo.mpos.service.data;

import java.util.List;

import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;

/**
 * What a printing step gives on success: the host's result code, the printers found and the
 * printed check's fiscal details.
 */
public class PrinterBaseData extends BaseData {
    private final String resultCode;
    private final List<String> deviceList;
    private final PrinterInformationCheck printerInformationCheck;

    public PrinterBaseData(String resultCode, List<String> deviceList, PrinterInformationCheck printerInformationCheck) {
        this.resultCode = resultCode;
        this.deviceList = deviceList;
        this.printerInformationCheck = printerInformationCheck;
    }

    public String getResultCode() {
        return resultCode;
    }

    public List<String> getDeviceList() {
        return deviceList;
    }

    public PrinterInformationCheck getPrinterInformationCheck() {
        return printerInformationCheck;
    }
}
