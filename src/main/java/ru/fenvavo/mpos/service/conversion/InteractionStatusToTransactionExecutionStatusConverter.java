/*
 * Translates card-reader interaction statuses reported through CardStatusInternalHandler into
 * TransactionExecutionStatus values. Sixteen statuses map one to one onto the constant of the same
 * name. The first five are card events and follow-up steps. The rest are prompts for the ways a
 * card may be presented.
 */
package ru.fenvavo.mpos.service.conversion;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.handling.CardStatusInternalHandler;

public class InteractionStatusToTransactionExecutionStatusConverter
    extends NullableConverter<CardStatusInternalHandler.InteractionStatus, TransactionExecutionStatus>
{
    
    @Override
    protected TransactionExecutionStatus convertForward(CardStatusInternalHandler.InteractionStatus source) {
        switch (source) {
            case CARD_INSERTED:
                return TransactionExecutionStatus.CARD_INSERTED;
            case CARD_TAPPED:
                return TransactionExecutionStatus.CARD_TAPPED;
            case CARD_SWIPED:
                return TransactionExecutionStatus.CARD_SWIPED;
            case REMOVE_CARD:
                return TransactionExecutionStatus.REMOVE_CARD;
            case COMPLETE_MOBILE_INSTRUCTION:
                return TransactionExecutionStatus.COMPLETE_MOBILE_INSTRUCTION;
            
            // Each combined prompt keeps its exact combination. For example, INSERT_OR_TAP_CARD
            // stays distinct from INSERT_OR_TAP_OR_SWIPE_CARD, so the caller can show exactly
            // which entry methods are allowed.
            case INSERT_CARD:
                return TransactionExecutionStatus.INSERT_CARD;
            case TAP_CARD:
                return TransactionExecutionStatus.TAP_CARD;
            case TAP_CARD_AGAIN:
                return TransactionExecutionStatus.TAP_CARD_AGAIN;
            case SWIPE_CARD:
                return TransactionExecutionStatus.SWIPE_CARD;
            case INSERT_OR_TAP_CARD:
                return TransactionExecutionStatus.INSERT_OR_TAP_CARD;
            case INSERT_OR_SWIPE_CARD:
                return TransactionExecutionStatus.INSERT_OR_SWIPE_CARD;
            case TAP_OR_SWIPE_CARD:
                return TransactionExecutionStatus.TAP_OR_SWIPE_CARD;
            case INSERT_OR_TAP_OR_SWIPE_CARD:
                return TransactionExecutionStatus.INSERT_OR_TAP_OR_SWIPE_CARD;
            case USE_CHIP:
                return TransactionExecutionStatus.USE_CHIP;
            case CARD_PRESENTED:
                return TransactionExecutionStatus.CARD_PRESENTED;
            case PRESENT_CARD:
                return TransactionExecutionStatus.PRESENT_CARD;
            // A status with no case here yields null, not an exception, so callers must handle a
            // missing execution status.
            default:
                return null;
        }
    }
}
