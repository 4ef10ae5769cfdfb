/*
 * Callback contract for a card-reading transaction flow. Beyond the shared transaction events, it
 * receives read card data with its encrypted form, a list of applications to choose from, and a
 * request to reconnect.
 */
package ru.fenvavo.mpos.service.handling.transactions;

import java.util.List;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.transactions.data.EncryptedCardData;
import ru.fenvavo.mpos.service.transactions.data.SimpleCardTransactionData;

public interface CardReadingTransactionFlowHandler extends TransactionFlowHandler {

    void onReceiveCardData(SimpleCardTransactionData simpleCardTransactionData, EncryptedCardData rawDataCard);

    void onRequiredApplicationSelection(List<ApplicationIdConv> apps);

    void onReconnectNeededToProcess();

}
