/*
 * Converts GetOrderOutputData into a GetOrderResult for the caller's handler. The order lines are
 * taken from the response array only when all three conditions below hold.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.handling.GetOrderHandler;
import ru.fenvavo.mpos.service.handling.result.GetOrderResult;
import ru.fenvavo.mpos.service.network.request.order.OrderData;
import ru.fenvavo.mpos.service.transactions.internal.GetOrderOutputData;

/**
 * Hands the order lines of an operation to the caller; none when the request failed or the
 * operation has no order.
 */
public class GetOrderInternalHandlerImpl extends BaseInternalHandler<GetOrderHandler>
        implements SessionInternalHandler<GetOrderOutputData> {

    public GetOrderInternalHandlerImpl(GetOrderHandler handler) {
        super(handler);
    }

    @Override
    public void onResult(GetOrderOutputData outputData) {
        // The empty default means the caller never gets null. A failed result, a missing response
        // or a missing order array all leave this immutable empty list.
        List<OrderData> order = Collections.emptyList();
        if (outputData.getResultType() == ResultType.SUCCESSFUL && outputData.getResponse() != null
                && outputData.getResponse().getOrder() != null) {
            // Arrays.asList gives a fixed-size view backed by the response's array, so lines
            // cannot be added or removed, and element changes show through both ways.
            order = Arrays.asList(outputData.getResponse().getOrder());
        }
        handler.handle(new GetOrderResult(outputData.getResultType(), outputData.getDescription(), outputData.getResultCode(), order));
    }
}
