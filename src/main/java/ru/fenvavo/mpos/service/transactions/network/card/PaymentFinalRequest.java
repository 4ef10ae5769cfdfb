/*
 * Payment status request under json/PaymentStatus: a FinalRequest whose websocket flag is set to
 * true once the base constructor finishes.
 */
package ru.fenvavo.mpos.service.transactions.network.card;

import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.FinalRequestDto;

@JsonPath("json/PaymentStatus")
public class PaymentFinalRequest extends FinalRequest {
    public PaymentFinalRequest(FinalRequestDto dto) {
        super(dto);
        canContainWebsocketInteraction = true;
    }
}
