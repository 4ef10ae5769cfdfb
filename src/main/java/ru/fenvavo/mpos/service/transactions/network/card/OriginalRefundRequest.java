/*
 * Original refund registration request under json/OriginalRefundRegister, built wholly by
 * RefundRequest from a CardRefundDto.
 */
package ru.fenvavo.mpos.service.transactions.network.card;

import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.CardRefundDto;

@JsonPath("json/OriginalRefundRegister")
public class OriginalRefundRequest extends RefundRequest {
    public OriginalRefundRequest(CardRefundDto dto) {
        super(dto);
    }

}
