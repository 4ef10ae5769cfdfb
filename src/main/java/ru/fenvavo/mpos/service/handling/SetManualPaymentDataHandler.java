/*
 * Specializes Handler for SetManualCardPaymentDataResult and adds no methods of its own.
 */
package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.SetManualCardPaymentDataResult;

public interface SetManualPaymentDataHandler extends Handler<SetManualCardPaymentDataResult> {
}
