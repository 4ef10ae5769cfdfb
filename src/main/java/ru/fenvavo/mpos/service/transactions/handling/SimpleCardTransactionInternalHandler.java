package ru.fenvavo.mpos.service.transactions.handling;

import java.util.List;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.transactions.data.EncryptedCardData;
import ru.fenvavo.mpos.service.transactions.data.SimpleCardTransactionData;

/**
 * Обрботчик, с помощью которого можно получить информацию о текущем статусе операции.<br>
 * Includes callback to operate with Transaction and Card(Reader)
 */
public interface SimpleCardTransactionInternalHandler
        extends TransactionInternalHandler, CardStatusInternalHandler {

    void onCardDataReceived(SimpleCardTransactionData simpleCardTransactionData,
                            EncryptedCardData encryptedCardData);

    /**
     * Same signature as in CardTransactionInternalHandler, but the two interfaces are unrelated.
     */
    void onRequiredApplicationSelection(List<ApplicationIdConv> applicationIdsConv);

    /**
     * Declared here because this interface does not extend CardReaderInternalHandler.
     */
    void onReconnectNeeded();
}
