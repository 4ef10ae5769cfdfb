package ru.fenvavo.mpos.service.transactions.util;

import ru.fenvavo.mpos.service.data.dynamic.objects.ReversalHashesContainer;
import ru.fenvavo.mpos.service.data.dynamic.objects.SavedLastTransactionData;
import ru.fenvavo.mpos.service.transactions.data.LastTransactionHolder;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;

/**
 * Stores the transaction data for future use.
 */
public class SaveTransactionUtil {

    /**
     * Saves transaction data for future reversal.
     *
     * @param transaction instance of {@link TransactionDto} contains data about transaction.
     */
    public static void saveUnsuccessfulTransactionDataInHolder(TransactionDto transaction) {
        // The entry is marked as accepting reversal so a later reversal can be built from it.
        // Because it is stored through a shared singleton, any later code that reads the last
        // transaction sees it.
        SavedLastTransactionData savedTransactionData = new SavedLastTransactionData.Builder(
                transaction.getCardNumber(),
                transaction.getTransactionAmount(),
                transaction.getOperationalDayNumber(),
                transaction.getTransactionNumber())
                .acceptReversal(true)
                .reversalHashesContainer(createReversalHashesContainer(transaction))
                .macData(transaction.getMacDataContainer())
                .build();
        LastTransactionHolder.getInstance().setLastTransaction(savedTransactionData);
    }

    /**
     * Collects the hashes encrypted with MAC and EWK to perform reversal.
     *
     * @param transaction data about transaction.
     * @return the {@link ReversalHashesContainer} container with MAC and EWK hashes to perform reversal.
     */
    private static ReversalHashesContainer createReversalHashesContainer(TransactionDto transaction) {

        // Without encrypted hashes the container is null, and the saved data then carries no
        // auto-reversal MAC or EWK.
        if (transaction.getEncryptedHashesContainer() != null) {
            // Only the auto-reversal MAC and EWK are kept from the encrypted hashes.
            return new ReversalHashesContainer(transaction.getEncryptedHashesContainer().getAutoReversalMac(),
                    transaction.getEncryptedHashesContainer().getAutoReversalEwk());
        }

        return null;
    }

}
