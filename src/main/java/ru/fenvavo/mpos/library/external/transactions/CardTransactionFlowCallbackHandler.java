/*
 * Card-specific transaction events on top of the generic flow, plus reader reconnection.
 */
package ru.fenvavo.mpos.library.external.transactions;

import java.util.List;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.transactions.dto.OnlineCardDataDto;

public interface CardTransactionFlowCallbackHandler<T extends Result> extends
        TransactionFlowCallbackHandler<T>,
        TryToReconnectToCardReaderCallbackHandler<T> {

    /**
     * The chipData flag accompanies the online card data and tells whether the data came from the
     * chip.
     */
    void onReceiveCardData(OnlineCardDataDto cardData, boolean chipData);

    /**
     * Called with the candidate application IDs when an application must be chosen.
     */
    void onRequiredApplicationSelection(List<ApplicationIdConv> applicationIdList);

}
