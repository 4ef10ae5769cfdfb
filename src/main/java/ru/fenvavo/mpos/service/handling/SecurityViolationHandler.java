/*
 * Specializes Handler for SecurityViolationResult and adds no methods of its own.
 */
package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.SecurityViolationResult;

public interface SecurityViolationHandler extends Handler<SecurityViolationResult> {

}
