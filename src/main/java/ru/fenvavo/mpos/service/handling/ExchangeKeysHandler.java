/*
 * Specializes Handler for ExchangeKeysResult and adds no methods of its own.
 */
package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.ExchangeKeysResult;

public interface ExchangeKeysHandler extends Handler<ExchangeKeysResult> {
}
