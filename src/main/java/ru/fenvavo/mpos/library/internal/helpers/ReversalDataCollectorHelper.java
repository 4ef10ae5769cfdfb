/*
 * Fills a reversal DTO. It first sets the card method to unknown and attaches the saved reversal
 * hashes and MAC data, which can exist without a selected transaction. When the holder also has a
 * selected transaction, its amount, currency, masked card number and terminal id are copied. Its
 * transaction and operational day numbers are set twice, both as the originals and as the numbers
 * to reverse.
 */
package ru.fenvavo.mpos.library.internal.helpers;

import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.data.EncryptedHashesContainer;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.transactions.data.CardTransType;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;

public class ReversalDataCollectorHelper extends DataCollectorHelper {

    public ReversalDataCollectorHelper(ProcessDataHolder processDataHolder) {
        super(processDataHolder);
    }

    @Override
    public TransactionDto collectData(TransactionDto dto) {
        dto.setCardMethod(CardTransType.UNKNOWN);
        dto.setEncryptedHashesContainer(createEncryptedHashesContainer(processDataHolder));
        // MAC data comes from the saved transaction data first and the selected transaction
        // second.
        dto.setMacDataContainer(new ReversalMacDataContainerExtractor().extract(processDataHolder));
        Transaction transaction = processDataHolder.getSelectedTransaction();

        if (transaction == null) { //no selected transaction: only the saved reversal data is set
            return dto;
        }

        // A null PI data type is skipped, so any value already on the DTO stays.
        if (transaction.getPiDataType() != null) {
            dto.setPiDataType(transaction.getPiDataType());
        }

        dto.setTransactionAmount(transaction.getAmount());
        dto.setTransactionCurrencyCode(transaction.getCurrency3DigitCode());
        dto.setCardNumber(transaction.getMaskedPan());
        dto.setOriginalCardNumber(transaction.getMaskedPan());
        dto.setMobileTerminalId(transaction.getMobileTerminalId());
        dto.setOriginalTransactionNumber(transaction.getTransactionNumber());
        dto.setOriginalOperationalDayNumber(transaction.getOperationalDayNumber());
        // The same operational day and transaction numbers go into both the original fields and
        // the fields used for reversal.
        dto.setOperationalDayNumberForReversal(transaction.getOperationalDayNumber());
        dto.setTransactionNumberForReversal(transaction.getTransactionNumber());

        return dto;
    }

    /**
     * Returns null when there are no saved reversal hashes, and the DTO then receives null.
     * Otherwise only the saved MAC and EWK are copied into the auto-reversal fields of a new
     * container.
     */
    private EncryptedHashesContainer createEncryptedHashesContainer(ProcessDataHolder processDataHolder) {
        if (processDataHolder.getSavedTransactionReversalHashesContainer() != null) {
            return new EncryptedHashesContainer.Builder()
                    .autoReversalMac(processDataHolder.getSavedTransactionReversalHashesContainer().getMac())
                    .autoReversalEwk(processDataHolder.getSavedTransactionReversalHashesContainer().getEwk())
                    .build();
        } else {
            return null;
        }
    }
}
