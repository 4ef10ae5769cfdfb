/*
 * Maps each message key of the service dictionary to the card reader library's message key of the
 * same name, so text shown on the reader can be looked up on the library side. A single switch
 * pairs the constants one to one in groups: card presentation prompts, PIN and reading prompts,
 * currency labels, and final or scanning statuses. Any constant not listed falls through to the
 * library's unknown key.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.dictionary;

import ru.fenvavo.cardreaderlib.dictionary.MessageReaders;
import ru.fenvavo.mpos.service.data.dictionary.MessageCore;

public class MessageConverter {

    /**
     * A null message makes the switch throw NullPointerException. Every other value returns a
     * library key and never throws.
     */
    public MessageReaders convert(MessageCore message) {
        switch (message) {
            // Prompts asking the cardholder how to present the card, from insert, tap or swipe
            // alone up to all three combined.
            case AisinoPinpadStatusUseChip:
                return MessageReaders.AisinoPinpadStatusUseChip;
            case AisinoPinpadStatusRemoveCard:
                return MessageReaders.AisinoPinpadStatusRemoveCard;
            case AisinoPinpadStatusTapCard:
                return MessageReaders.AisinoPinpadStatusTapCard;
            case AisinoPinpadStatusSwipeCard:
                return MessageReaders.AisinoPinpadStatusSwipeCard;
            case AisinoPinpadStatusInsertCard:
                return MessageReaders.AisinoPinpadStatusInsertCard;
            case AisinoPinpadStatusInsertOrSwipeCard:
                return MessageReaders.AisinoPinpadStatusInsertOrSwipeCard;
            case AisinoPinpadStatusTapOrSwipeCard:
                return MessageReaders.AisinoPinpadStatusTapOrSwipeCard;
            case AisinoPinpadStatusInsertOrTapCard:
                return MessageReaders.AisinoPinpadStatusInsertOrTapCard;
            case AisinoPinpadStatusInsertOrTapOrSwipeCard:
                return MessageReaders.AisinoPinpadStatusInsertOrTapOrSwipeCard;
            case AisinoPinpadStatusCompleteMobileInstructions:
                return MessageReaders.AisinoPinpadStatusCompleteMobileInstructions;
            case AisinoPinpadGreeting:
                return MessageReaders.AisinoPinpadGreeting;
            // PIN entry, read success, contact and contactless messages, followed by the default
            // bottom button text.
            case AisinoA90InputPWD:
                return MessageReaders.AisinoA90InputPWD;
            case AisinoA90OnlinePin:
                return MessageReaders.AisinoA90OnlinePin;
            case AisinoA90OfflinePin:
                return MessageReaders.AisinoA90OfflinePin;
            case AisinoA90ReadSuccess:
                return MessageReaders.AisinoA90ReadSuccess;
            case AisinoA90ContactMessage:
                return MessageReaders.AisinoA90ContactMessage;
            // Separate keys for remaining offline PIN attempt counts 1 through 4.
            case AisinoA90OfflinePinRemain1:
                return MessageReaders.AisinoA90OfflinePinRemain1;
            case AisinoA90OfflinePinRemain2:
                return MessageReaders.AisinoA90OfflinePinRemain2;
            case AisinoA90OfflinePinRemain3:
                return MessageReaders.AisinoA90OfflinePinRemain3;
            case AisinoA90OfflinePinRemain4:
                return MessageReaders.AisinoA90OfflinePinRemain4;
            case AisinoA90ContactlessMessage:
                return MessageReaders.AisinoA90ContactlessMessage;
            case AisinoA90CompletingTransaction:
                return MessageReaders.AisinoA90CompletingTransaction;
            case AisinoA90DefaultBottomButtonsText:
                return MessageReaders.AisinoA90DefaultBottomButtonsText;
            // Currency labels, one key for each currency code listed.
            case BynCurrency:
                return MessageReaders.BynCurrency;
            case EurCurrency:
                return MessageReaders.EurCurrency;
            case GelCurrency:
                return MessageReaders.GelCurrency;
            case JpyCurrency:
                return MessageReaders.JpyCurrency;
            case KwdCurrency:
                return MessageReaders.KwdCurrency;
            case KztCurrency:
                return MessageReaders.KztCurrency;
            case RubCurrency:
                return MessageReaders.RubCurrency;
            case UsdCurrency:
                return MessageReaders.UsdCurrency;
            // Final status and bar code scanning messages.
            case AisinoPinpadDeclined:
                return MessageReaders.AisinoPinpadDeclined;
            case AisinoPinpadCompleted:
                return MessageReaders.AisinoPinpadCompleted;
            case AisinoPinpadAmountHint:
                return MessageReaders.AisinoPinpadAmountHint;
            case AisinoPinpadScanning:
                return MessageReaders.AisinoPinpadScanning;
            case AisinoPinpadScanningCompleted:
                return MessageReaders.AisinoPinpadScanningCompleted;
            // Unlike MasterKeyFormConverter, an unmapped constant is not an error here. It yields
            // MessageReaders.unknown, so a dictionary key without a case maps to unknown instead
            // of failing.
            default:
                return MessageReaders.unknown;
        }
    }
}
