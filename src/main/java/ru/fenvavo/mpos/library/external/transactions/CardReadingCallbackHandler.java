/*
 * Callbacks for reading a card within a transaction. It combines the transaction flow, obtaining a
 * card reader, reconnecting, the missing-keys notice and a request for transaction data. It adds
 * two card-reading events.
 */
package ru.fenvavo.mpos.library.external.transactions;

import java.util.List;

import ru.fenvavo.mpos.library.external.TerminalKeysInitializationRequiringCallbackHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.transactions.data.SimpleCardTransactionData;

public interface CardReadingCallbackHandler<T extends Result> extends
        TransactionFlowCallbackHandler<T>,
        GetCardReaderForTransactionCallbackHandler<T>,
        TryToReconnectToCardReaderCallbackHandler<T>,
        TerminalKeysInitializationRequiringCallbackHandler<T>,
        SetTransactionDataCallbackHandler<T> {

    /**
     * Delivers the SimpleCardTransactionData read from the card, unlike the online card data
     * delivered in the card transaction flow.
     */
    void onReceiveCommonCardData(SimpleCardTransactionData simpleCardTransactionData);

    /**
     * Called when the card offers several applications; the list carries the candidate application
     * IDs for the choice.
     */
    void onRequiredApplicationSelection(List<ApplicationIdConv> applicationIdList);
}
