/*
 * Confirm request for a payment, bound to the path json/PaymentConfirm. AbstractConfirmRequest
 * fills the shared fields from the ConfirmDto, and this class adds the card entry method.
 */
package ru.fenvavo.mpos.service.transactions.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.data.CardTransType;
import ru.fenvavo.mpos.service.transactions.dto.ConfirmDto;

@JsonPath(value = "json/PaymentConfirm")
public class PaymentConfirmRequest extends AbstractConfirmRequest
{
    /**
     * Sent as "CardMethod", copied from the DTO after the base constructor runs.
     */
    @Expose
    @SerializedName("CardMethod")
    private CardTransType cardEntryType;

    public PaymentConfirmRequest(final ConfirmDto transactionConfirmDto)
    {
        super(transactionConfirmDto);
        cardEntryType = transactionConfirmDto.getCardEntryType();
    }
}
