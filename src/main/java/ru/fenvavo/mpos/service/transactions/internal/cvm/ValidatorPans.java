/*
 * Checks a card number against rules set by the transaction type, using only the last four
 * characters of each number. Refunds compare with the original card unless the refund type is
 * ORIGINAL, and cancels always compare. Every other type, and ORIGINAL refunds, only need a usable
 * current number. A null transaction type accepts anything.
 */
package ru.fenvavo.mpos.service.transactions.internal.cvm;

import ru.fenvavo.mpos.service.data.dynamic.objects.transaction.RefundType;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

public class ValidatorPans {

    public boolean isPansValid(String currentCardNumber, String originalCardNumber, TransactionTypeConv transactionType, RefundType refundType) {
        String currentCardLastFourDigits = getLastFourDigits(currentCardNumber);
        String originalCardLastFourDigits = getLastFourDigits(originalCardNumber);
        if (transactionType == null) {
            return true;
        }
        switch (transactionType) {
            case REFUND:
                // For example, current "...1234" against original "...1234" passes, and against
                // "...9999" fails.
                return refundStrategy(currentCardLastFourDigits, originalCardLastFourDigits, refundType);

            case CANCEL:
                return reversalStrategy(currentCardLastFourDigits, originalCardLastFourDigits);
            default:
                return defaultStrategy(currentCardLastFourDigits);
        }

    }

    private boolean refundStrategy(String currentCardLastFourDigits, String originalCardLastFourDigits, RefundType refundType) {
        // A null refund type is handled like any non-ORIGINAL type, so the original card must
        // match.
        if (refundType == null) {
            return generalRefundStrategy(currentCardLastFourDigits, originalCardLastFourDigits);
        }

        switch (refundType) {
            case ORIGINAL:
                return originalRefundStrategy(currentCardLastFourDigits);
            default:
                return generalRefundStrategy(currentCardLastFourDigits, originalCardLastFourDigits);
        }
    }


    /**
     * ORIGINAL refunds skip the comparison. Only a current number of at least four characters is
     * needed.
     */
    private boolean originalRefundStrategy(String currentCardLastFourDigits) {
        return currentCardLastFourDigits != null;
    }

    private boolean generalRefundStrategy(String currentCardLastFourDigits, String originalCardLastFourDigits) {
        // A null original suffix never equals a non-null current one, so a missing or too-short
        // original number fails.
        return currentCardLastFourDigits != null &&
                currentCardLastFourDigits.equals(originalCardLastFourDigits);
    }


    private boolean reversalStrategy(String currentCardLastFourDigits, String originalCardLastFourDigits) {
        // Same rule as generalRefundStrategy: cancels always require the last four characters to
        // match.
        return currentCardLastFourDigits != null &&
                currentCardLastFourDigits.equals(originalCardLastFourDigits);
    }

    private String getLastFourDigits(String cardNumber) {
        if (cardNumber == null) {
            return null;
        }

        // Numbers shorter than four characters count as missing. For example, "123" gives null,
        // and "12345678" gives "5678".
        if (cardNumber.length() < 4) {
            return null;
        }

        return cardNumber.substring(cardNumber.length() - 4);

    }

    /**
     * Applies to every transaction type except REFUND and CANCEL.
     */
    private boolean defaultStrategy(String currentCardLastFourDigits) {
        return currentCardLastFourDigits != null;
    }
}
