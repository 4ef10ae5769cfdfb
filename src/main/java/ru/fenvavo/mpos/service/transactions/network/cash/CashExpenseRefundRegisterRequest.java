/*
 * Cash expense-refund registration request: it passes the refund DTO unchanged to the cash refund
 * constructor and differs from it only by its JsonPath value.
 */
package ru.fenvavo.mpos.service.transactions.network.cash;

import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.CardRefundRegisterDto;

@JsonPath("json/ExpenseRefundRegister")
public class CashExpenseRefundRegisterRequest extends CashRefundRegisterRequest {

    public CashExpenseRefundRegisterRequest(CardRefundRegisterDto dto) {
        super(dto);
    }
}
