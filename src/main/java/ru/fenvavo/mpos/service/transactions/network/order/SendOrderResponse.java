/*
 * Response for the json/SetOrder call, adding no fields to those BaseSessionResponse defines.
 */
package ru.fenvavo.mpos.service.transactions.network.order;

import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;

@JsonPath("json/SetOrder")
public class SendOrderResponse extends BaseSessionResponse {
}
