/*
 * Cash expense registration request: it hands the cash payment DTO straight to the card-package
 * PaymentRegisterRequest constructor and differs from that parent only by its JsonPath annotation.
 */
package ru.fenvavo.mpos.service.transactions.network.cash;

import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.CashPaymentRegisterDto;
import ru.fenvavo.mpos.service.transactions.network.card.PaymentRegisterRequest;

@JsonPath("json/ExpenseRegister")
public class CashExpenseRequest extends PaymentRegisterRequest {
    public CashExpenseRequest(CashPaymentRegisterDto cashPaymentDto) {
        super(cashPaymentDto);
    }
}
