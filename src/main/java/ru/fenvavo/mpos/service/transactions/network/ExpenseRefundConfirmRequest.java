/*
 * Confirm request for an expense refund, bound to json/ExpenseRefundConfirm, with no fields beyond
 * those AbstractConfirmRequest fills from the ConfirmDto.
 */
package ru.fenvavo.mpos.service.transactions.network;

import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.ConfirmDto;

@JsonPath(value = "json/ExpenseRefundConfirm")
public class ExpenseRefundConfirmRequest extends AbstractConfirmRequest
{

    public ExpenseRefundConfirmRequest(final ConfirmDto transactionConfirmDto)
    {
        super(transactionConfirmDto);
    }
}
