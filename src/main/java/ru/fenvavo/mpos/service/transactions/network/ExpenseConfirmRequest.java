/*
 * Confirm request for an expense operation, bound to the path json/ExpenseConfirm.
 * AbstractConfirmRequest fills the common fields from the ConfirmDto, and this class adds the card
 * entry method.
 */
package ru.fenvavo.mpos.service.transactions.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.data.CardTransType;
import ru.fenvavo.mpos.service.transactions.dto.ConfirmDto;

@JsonPath(value = "json/ExpenseConfirm")
public class ExpenseConfirmRequest extends AbstractConfirmRequest
{
    /**
     * Written under the key "CardMethod"; it is null if the DTO has no entry type.
     */
    @Expose
    @SerializedName("CardMethod")
    private CardTransType cardEntryType;

    public ExpenseConfirmRequest(final ConfirmDto transactionConfirmDto)
    {
        super(transactionConfirmDto);
        cardEntryType = transactionConfirmDto.getCardEntryType();
    }
}
