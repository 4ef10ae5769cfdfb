/*
 * Callbacks through which a card transaction hands results back to the app: the card data that was
 * read, an optional common card data event, requests for online verification or application
 * selection, a verification confirmation, and the final completion with its type and data. Only
 * onReceiveCommonCardData has a default, an empty body, so implementers may leave it out.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces;

import java.util.List;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CommonCardDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CompletionTransactionDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CompleteTypeConv;

public interface CardReaderResponseExternalHandlerConv {

    void onReceiveCardData(CardDataConv cardData);

    default void onReceiveCommonCardData(CommonCardDataConv commonCardData) {}

    /**
     * The isRepeatedPin flag travels with the card data, so one callback serves both the first and
     * the repeated request.
     */
    void onRequiredOnlineVerification(CardDataConv cardData, boolean isRepeatedPin);

    void confirmOnlineVerification();

    void onRequiredApplicationSelection(List<ApplicationIdConv> applicationIdList);

    void onCompleteTransaction(CompleteTypeConv completeType, CompletionTransactionDataConv completedTransactionData);

}
