package ru.fenvavo.util.spirelib.command;

import java.io.IOException;

import ru.fenvavo.util.spirelib.data.enums.SpireResponseValue;
import ru.fenvavo.util.spirelib.data.etc.StatusReportResponseData;
import ru.fenvavo.util.spirelib.enums.SpireMessageType;

/**
 * Accepts a status report the reader waits on: type code, the report's sequence number, the
 * response value and the accepted status code.
 */
public class AcceptCommand extends AbstractCommand {

    private final StatusReportResponseData statusReportData;

    public AcceptCommand(StatusReportResponseData statusReportData) {
        this.statusReportData = statusReportData;
    }

    @Override
    public void execute() throws IOException {
        writeData(SpireMessageType.STATUS_MESSAGE.getCode()
                + statusReportData.getSequenceNumber()
                + SpireResponseValue.REQUEST_SUCCESSFULLY_PROCESSED.getCode()
                + statusReportData.getSpireReportStatusCode().getCode());
    }
}
