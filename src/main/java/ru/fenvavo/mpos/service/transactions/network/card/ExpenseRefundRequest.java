/*
 * Expense refund request sent to json/ExpenseRefundRegister, built by RefundRequest with websocket
 * interaction then switched off.
 */
package ru.fenvavo.mpos.service.transactions.network.card;

import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.CardRefundDto;

@JsonPath("json/ExpenseRefundRegister")
public class ExpenseRefundRequest extends RefundRequest {
    public ExpenseRefundRequest(CardRefundDto dto) {
        super(dto);
        canContainWebsocketInteraction = false;
    }
}
