/*
 * Wraps an order from the host with the outcome, message and details; the caller picks the order's
 * type, and the order may be null.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;

/**
 * An order the host keeps for an operation.
 */
public class GetOrderResult<Order> extends BaseResult {

    private final Order order;

    public GetOrderResult(ResultType resultType, String message, String details, Order order) {
        super(resultType, message, details);
        this.order = order;
    }

    public Order getOrder() {
        return order;
    }
}
