package ru.fenvavo.aisino_a90lib.transaction.reading;

import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.aisino_common.enums.ReadCardStatus;

/**
 * Callback for result of getCard usage
 */
public interface GetCardCallback
{
    /**
     * Callback after successful read card operation
     * @param getCardResult get card result
     */
    void onCardReadSuccess(GetCardResult getCardResult);

    /**
     * Callback after error during read card operation
     * @param error error
     * @param cardInteractionType card interaction type, that was selected during error occurring (can be null)
     */
    void onCardReadError(ru.fenvavo.aisino_a90lib.transaction.Error error, CardInteractionType cardInteractionType);

    /**
     * Notifies the listener, that getCard was started
     * @param maxAllowedStatus status to display instruction to present card
     */
    void onCardReadingStarted(ReadCardStatus maxAllowedStatus);

    /**
     * Notifies the listener, that card reading status has changed
     *
     * @param status To what status was changed or new tried to read card with
     */
    void onStatusChanged(ReadCardStatus status);
}
