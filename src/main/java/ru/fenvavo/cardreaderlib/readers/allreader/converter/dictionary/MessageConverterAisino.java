/*
 * Translates the program's reader-independent message keys into the device message dictionary,
 * name for name. It covers pinpad status prompts, A90 screen texts and currency labels. Every
 * other key becomes MessageAisino.unknown, so callers get a value rather than an exception when
 * the device has no text for a message.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.dictionary;

import ru.fenvavo.aisino_common.dictionary.MessageAisino;
import ru.fenvavo.cardreaderlib.dictionary.MessageReaders;

/**
 * Holds no state, so one instance can be reused for any number of calls.
 */
public class MessageConverterAisino {

    /**
     * Each case returns the constant with the same name. Switching on a null argument throws
     * NullPointerException before any case is checked.
     */
    public MessageAisino convert(MessageReaders independentMessage) {
        switch (independentMessage) {

            //Pinpad messages
            case AisinoPinpadDeclined:
                // The combined status keys, such as insert-or-tap-or-swipe, are mapped on their
                // own and not built from the single ones, so every combination needs a matching
                // constant on both sides.
                return MessageAisino.AisinoPinpadDeclined;
            case AisinoPinpadCompleted:
                return MessageAisino.AisinoPinpadCompleted;
            case AisinoPinpadAmountHint:
                return MessageAisino.AisinoPinpadAmountHint;
            case AisinoPinpadScanning:
                return MessageAisino.AisinoPinpadScanning;
            case AisinoPinpadScanningCompleted:
                return MessageAisino.AisinoPinpadScanningCompleted;
            case AisinoPinpadGreeting:
                return MessageAisino.AisinoPinpadGreeting;
            case AisinoPinpadStatusTapCard:
                return MessageAisino.AisinoPinpadStatusTapCard;
            case AisinoPinpadStatusSwipeCard:
                return MessageAisino.AisinoPinpadStatusSwipeCard;
            case AisinoPinpadStatusInsertCard:
                return MessageAisino.AisinoPinpadStatusInsertCard;
            case AisinoPinpadStatusUseChip:
                return MessageAisino.AisinoPinpadStatusUseChip;
            case AisinoPinpadStatusInsertOrSwipeCard:
                return MessageAisino.AisinoPinpadStatusInsertOrSwipeCard;
            case AisinoPinpadStatusTapOrSwipeCard:
                return MessageAisino.AisinoPinpadStatusTapOrSwipeCard;
            case AisinoPinpadStatusInsertOrTapCard:
                return MessageAisino.AisinoPinpadStatusInsertOrTapCard;
            case AisinoPinpadStatusInsertOrTapOrSwipeCard:
                return MessageAisino.AisinoPinpadStatusInsertOrTapOrSwipeCard;
            case AisinoPinpadStatusRemoveCard:
                return MessageAisino.AisinoPinpadStatusRemoveCard;
            case AisinoPinpadStatusCompleteMobileInstructions:
                return MessageAisino.AisinoPinpadStatusCompleteMobileInstructions;


            //A90 messages
            case AisinoA90InputPWD:
                return MessageAisino.AisinoA90InputPWD;
            case AisinoA90ReadSuccess:
                return MessageAisino.AisinoA90ReadSuccess;
            case AisinoA90ContactMessage:
                return MessageAisino.AisinoA90ContactMessage;
            case AisinoA90OnlinePin:
                return MessageAisino.AisinoA90OnlinePin;
            case AisinoA90DefaultBottomButtonsText:
                return MessageAisino.AisinoA90DefaultBottomButtonsText;
            case AisinoA90ContactlessMessage:
                return MessageAisino.AisinoA90ContactlessMessage;
            case AisinoA90CompletingTransaction:
                return MessageAisino.AisinoA90CompletingTransaction;
            case AisinoA90OfflinePin:
                return MessageAisino.AisinoA90OfflinePin;
            // Each OfflinePinRemain suffix from 1 to 4 has its own constant. This switch has no
            // key for any other suffix.
            case AisinoA90OfflinePinRemain1:
                return MessageAisino.AisinoA90OfflinePinRemain1;
            case AisinoA90OfflinePinRemain2:
                return MessageAisino.AisinoA90OfflinePinRemain2;
            case AisinoA90OfflinePinRemain3:
                return MessageAisino.AisinoA90OfflinePinRemain3;
            case AisinoA90OfflinePinRemain4:
                return MessageAisino.AisinoA90OfflinePinRemain4;

            //Currencies
            case BynCurrency:
                // Currency labels are mapped one code at a time; a currency key without a case
                // here yields unknown rather than a label.
                return MessageAisino.BynCurrency;
            case EurCurrency:
                return MessageAisino.EurCurrency;
            case GelCurrency:
                return MessageAisino.GelCurrency;
            case JpyCurrency:
                return MessageAisino.JpyCurrency;
            case KwdCurrency:
                return MessageAisino.KwdCurrency;
            case KztCurrency:
                return MessageAisino.KztCurrency;
            case RubCurrency:
                return MessageAisino.RubCurrency;
            case UsdCurrency:
                return MessageAisino.UsdCurrency;

            default:
                // Reached for any key without a case, including keys meant for other readers, so
                // callers must handle unknown as a possible result.
                return MessageAisino.unknown;
        }
    }

}
