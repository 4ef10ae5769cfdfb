/*
 * Turns a status message from the reader into a status report for the given step.
 */
package ru.fenvavo.util.spirelib.parsing.etc;

import ru.fenvavo.util.spirelib.data.enums.SpireReportStatusCode;
import ru.fenvavo.util.spirelib.data.etc.StatusReportResponseData;
import ru.fenvavo.util.spirelib.enums.SpireMessageType;
import ru.fenvavo.util.spirelib.enums.SpireSpecialSymbolCode;
import ru.fenvavo.util.spirelib.parsing.SpireResponseMessageParser;

/**
 * The two digits after the header are the status code; an unknown code gives UNKNOWN.
 */
public class StatusReportResponseMessageParser implements SpireResponseMessageParser<StatusReportResponseData> {
    @Override
    public StatusReportResponseData parse(int step, String input) {
        // Only the first field is read; everything in it past the three-character header is passed
        // to getByCode as the code, and later fields are ignored.
        String code = input.split(SpireSpecialSymbolCode.DELIMITERS_REGEXP)[0].substring(3);
        return new StatusReportResponseData(SpireMessageType.STATUS_MESSAGE, step, SpireReportStatusCode.getByCode(code));
    }
}
