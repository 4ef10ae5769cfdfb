/*
 * Specializes RepeatHandler for CloseDayResult and adds no methods of its own.
 */
package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.reports.CloseDayResult;

public interface CloseDayHandler extends RepeatHandler<CloseDayResult> {
}
