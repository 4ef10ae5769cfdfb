/*
 * Expense registration request under json/ExpenseRegister, built as a PaymentRegisterRequest from
 * a card DTO, with websocket interaction switched off afterwards.
 */
package ru.fenvavo.mpos.service.transactions.network.card;

import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.CardPaymentRegisterDto;

@JsonPath("json/ExpenseRegister")
public class ExpenseRegisterRequest extends PaymentRegisterRequest {


    public ExpenseRegisterRequest(CardPaymentRegisterDto dto) {
        super(dto);

        canContainWebsocketInteraction = false;
    }
}
