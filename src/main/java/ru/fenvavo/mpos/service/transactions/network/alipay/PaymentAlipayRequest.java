/*
 * Payment-register request built from a cash payment DTO and sent to json/Payment2, with an extra
 * WorkFlow field.
 */
package ru.fenvavo.mpos.service.transactions.network.alipay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.CashPaymentRegisterDto;
import ru.fenvavo.mpos.service.transactions.network.card.PaymentRegisterRequest;

@JsonPath("json/Payment2")
public class PaymentAlipayRequest extends PaymentRegisterRequest {

    /**
     * Written to JSON under the key WorkFlow. The constructor always sets it to the fixed text
     * "Base Payment".
     */
    @Expose
    @SerializedName(value = "WorkFlow")
    private String workflow;

    public PaymentAlipayRequest(CashPaymentRegisterDto dto) {
        super(dto);
        workflow = "Base Payment";
    }


}
