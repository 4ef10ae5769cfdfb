package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.GetOrderResult;

/**
 * Receives an order from the host.
 */
public interface GetOrderHandler extends Handler<GetOrderResult> {
}
