/*
 * Specializes Handler for SetAdditionalTransactionDataResult and adds no methods of its own.
 */
package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.SetAdditionalTransactionDataResult;

public interface SetAdditionalTransactionDataHandler extends Handler<SetAdditionalTransactionDataResult> {
}
