/*
 * Callbacks an app implements to receive the results of a card read: full or common card data, a
 * request to choose from a list of applications or to verify online, and the final CompleteType
 * with its CompletionTransactionData.
 */
package ru.fenvavo.cardreaderlib.manager.methods.output;

import java.util.List;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.CompletionTransactionData;
import ru.fenvavo.cardreaderlib.enums.CompleteType;
import ru.fenvavo.cardreaderlib.parser.carddata.CardData;
import ru.fenvavo.cardreaderlib.parser.carddata.CommonCardData;

public interface CardReaderResponseExternalHandler {

    void onReceiveCardData(CardData cardData);

    void onReceiveCommonCardData(CommonCardData commonCardData);

    void onRequiredApplicationSelection(List<ApplicationId> applicationIdList);

    void onRequiredOnlineVerification(CardData cardData, boolean isLimitExceeded);

    void confirmOnlineVerification();

    void onCompleteTransaction(CompleteType state, CompletionTransactionData completionTransactionData);
}
