package ru.fenvavo.mpos.service.transactions.network.reports.xreport;

import ru.fenvavo.mpos.service.transactions.network.reports.ReportResponse;

/**
 * Response containing X-Report information.
 */
public class XReportResponse extends ReportResponse {

}
