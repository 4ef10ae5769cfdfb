package ru.fenvavo.mpos.service.transactions.network.reversal;

import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.ConfirmDto;
import ru.fenvavo.mpos.service.transactions.network.AbstractConfirmRequest;

/**
 * Confirm step of a reversal, sent with the customer's contacts.
 */
@JsonPath("json/ReversalContinue")
public class ReversalContinueRequest extends AbstractConfirmRequest {

    public ReversalContinueRequest(ConfirmDto confirmDto) {
        super(confirmDto);
    }
}
