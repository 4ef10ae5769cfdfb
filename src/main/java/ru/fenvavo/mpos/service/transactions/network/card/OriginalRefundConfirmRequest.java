/*
 * Confirmation request for an original refund, sent to json/OriginalRefundConfirm and otherwise
 * built entirely by RefundConfirmRequest.
 */
package ru.fenvavo.mpos.service.transactions.network.card;

import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.ConfirmDto;
import ru.fenvavo.mpos.service.transactions.network.RefundConfirmRequest;

@JsonPath("json/OriginalRefundConfirm")
public class OriginalRefundConfirmRequest extends RefundConfirmRequest {
    public OriginalRefundConfirmRequest(ConfirmDto dto) {
        super(dto);
    }
}
