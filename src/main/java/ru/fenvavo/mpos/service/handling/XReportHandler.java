/*
 * Specializes RepeatHandler for XReportResult and adds no methods of its own.
 */
package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.reports.XReportResult;

public interface XReportHandler extends RepeatHandler<XReportResult> {

}
