/*
 * Carries a refund's final-status data built wholly by the FinalRequest constructor, and also
 * turns on the websocket-interaction flag.
 */
package ru.fenvavo.mpos.service.transactions.network.card;

import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.FinalRequestDto;

@JsonPath("json/RefundStatus")
public class RefundFinalRequest extends FinalRequest {

    public RefundFinalRequest(FinalRequestDto data) {
        super(data);
        this.canContainWebsocketInteraction = true;
    }
}
