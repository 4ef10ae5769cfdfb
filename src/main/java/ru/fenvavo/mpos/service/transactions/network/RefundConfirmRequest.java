/*
 * Confirm request for a refund, bound to json/RefundConfirm, adding nothing to what
 * AbstractConfirmRequest fills from the ConfirmDto.
 */
package ru.fenvavo.mpos.service.transactions.network;

import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.ConfirmDto;

@JsonPath(value = "json/RefundConfirm")
public class RefundConfirmRequest extends AbstractConfirmRequest
{
    public RefundConfirmRequest(final ConfirmDto transactionConfirmDto)
    {
        super(transactionConfirmDto);
    }
}
