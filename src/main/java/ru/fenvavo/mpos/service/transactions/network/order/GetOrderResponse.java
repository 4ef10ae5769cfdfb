/*
 * Gson fills order from the answer's "Order" array; the common fields come from the base session
 * answer.
 */
package ru.fenvavo.mpos.service.transactions.network.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.request.order.OrderData;
import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;

/**
 * Answer to json/GetOrder: the order of an operation.
 */
public class GetOrderResponse extends BaseSessionResponse {

    @Expose
    @SerializedName("Order")
    private OrderData[] order;

    /**
     * Returns the parsed array itself, or null when the answer had no Order key.
     */
    public OrderData[] getOrder() {
        return order;
    }
}
