/*
 * Parsed status report holding one SpireReportStatusCode; checking it against
 * SpireReportStatusCode.WAITING_FOR_ACCEPT_REQUESTS tells whether the reader is now waiting for
 * the terminal to accept that status.
 */
package ru.fenvavo.util.spirelib.data.etc;

import ru.fenvavo.util.spirelib.data.AbstractParsedSpireResponseData;
import ru.fenvavo.util.spirelib.data.enums.SpireReportStatusCode;
import ru.fenvavo.util.spirelib.enums.SpireMessageType;

public class StatusReportResponseData extends AbstractParsedSpireResponseData {

    private final SpireReportStatusCode spireReportStatusCode;

    public StatusReportResponseData(SpireMessageType type, int sequenceNumber, SpireReportStatusCode spireReportStatusCode) {
        super(type, sequenceNumber);
        this.spireReportStatusCode = spireReportStatusCode;
    }

    public SpireReportStatusCode getSpireReportStatusCode() {
        return spireReportStatusCode;
    }
}
