package ru.fenvavo.mpos.service.utils;

import java.util.List;

import java9.util.stream.Collectors;
import java9.util.stream.StreamSupport;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;

/**
 * Class, which contains utility method for works with {@link Transaction} of terminal.
 */
public class TransactionUtils {

    /**
     * Take from full list only transactions of card.
     *
     * @param transactions list of {@link Transaction}.
     * @return filtered list of {@link Transaction}.
     */
    public static List<Transaction> filterCardTransaction(List<Transaction> transactions) {
        // The result is a new list and the input is left unchanged; an empty input gives an empty
        // list.
        return StreamSupport.stream(transactions)
                .filter(transaction -> isCardTransaction(transaction))
                .collect(Collectors.toList());
    }

    /**
     * Verify that transaction has card data.
     *
     * @param transaction POJO object which is describing stored transaction.
     * @return true if transaction has some card data.
     */
    private static boolean isCardTransaction(Transaction transaction) {
        // Any one of the three signals is enough. An empty card type or masked PAN counts as
        // absent, but a whitespace-only value counts as card data.
        return (transaction.getPiDataType() == PIDataType.CARD) ||
                (transaction.getCardType() != null && !transaction.getCardType().equals("")) ||
                (transaction.getMaskedPan() != null && !transaction.getMaskedPan().equals(""));
    }

}
