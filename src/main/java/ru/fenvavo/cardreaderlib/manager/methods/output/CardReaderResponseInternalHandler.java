/*
 * Internal counterpart of the external response handler: it receives online verification results,
 * application lists and common card data, and splits completion into three outcomes, advice
 * required, declined and completed, each with CompletionTransactionData.
 */
package ru.fenvavo.cardreaderlib.manager.methods.output;

import java.util.List;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.CompletionTransactionData;
import ru.fenvavo.cardreaderlib.parser.carddata.CommonCardData;

public interface CardReaderResponseInternalHandler {

    /**
     * The result arrives untyped as Object, so a receiver has to check and cast it before use; the
     * flag reports whether a card was detected.
     */
    void onlineVerificationResult(Object obj, boolean isCardDetectedStatus);

    void viewApplicationIdentifierOfList(List<ApplicationId> list);

    void onReceiveCommonCardData(CommonCardData commonCardData);

    void adviceRequiredTransactionData(CompletionTransactionData completionTransactionData);

    void declineTransactionData(CompletionTransactionData completionTransactionData);

    void completeTransactionData(CompletionTransactionData completionTransactionData);
}
