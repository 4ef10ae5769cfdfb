/*
 * Carries the host's answer for finishing a card transaction, together with the interface the card
 * came through. The constructor reads five values out of a PaymentCompleteTransactionData once and
 * keeps them in final fields, so that object is not needed afterwards.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

import ru.fenvavo.aisino_common.data.PaymentCompleteTransactionData;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.aisino_common.enums.HostResponse;

/**
 * The host's answer for the kernel and the interface the card was read through.
 */
public class CompleteTransactionCommandData extends CommandData {

    private final HostResponse hostResponseCode;
    private final String rspCode;
    private final String authCode;
    private final String iAuthData;
    private final String script;
    private final CardInteractionType cardInteractionType;

    /**
     * A null data argument throws NullPointerException at the first getter call.
     */
    public CompleteTransactionCommandData(PaymentCompleteTransactionData data, CardInteractionType cardInteractionType) {
        this.hostResponseCode = data.getHostResponseCode();
        this.rspCode = data.getRspCode();
        this.authCode = data.getAuthCode();
        this.iAuthData = data.getiAuthData();
        this.script = data.getScript();
        this.cardInteractionType = cardInteractionType;
    }

    public HostResponse getHostResponseCode() {
        return hostResponseCode;
    }

    public String getRspCode() {
        return rspCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getiAuthData() {
        return iAuthData;
    }

    public String getScript() {
        return script;
    }

    public CardInteractionType getCardInteractionType() {
        return cardInteractionType;
    }

    @Override
    public String toString() {
        // Prints only the host response, response code and interface, which keeps authCode,
        // iAuthData and script out of this text.
        return String.format("HostResponse: %s RspCode: %s CardInteractionType: %s", hostResponseCode, rspCode, cardInteractionType);
    }
}
