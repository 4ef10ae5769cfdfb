/*
 * Turns the app's CardReaderResponseExternalHandlerConv into the library's
 * CardReaderResponseExternalHandler, which is used while a card transaction runs. Each library
 * callback converts its arguments to app types and forwards them to the captured handler. Card
 * data goes through CardDataConverter.backward, and completion type and data go through their own
 * converters. The application list is converted entry by entry, and common card data uses its own
 * converter. Plain values such as cardBlock, and the no-argument confirmOnlineVerification, go
 * through untouched.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces;

import java.util.List;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.CompletionTransactionData;
import ru.fenvavo.cardreaderlib.enums.CompleteType;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderResponseExternalHandler;
import ru.fenvavo.cardreaderlib.parser.carddata.CardData;
import ru.fenvavo.cardreaderlib.parser.carddata.CommonCardData;
import ru.fenvavo.mpos.service.commons.ListConverter;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.ApplicationIdentifierPartialConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.CardDataConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.CommonCardDataConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.CompletionTransactionDataConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.CompleteTypeConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.CardReaderResponseExternalHandlerConv;

public class CardReaderResponseExternalHandlerConverter
        extends NullableConverter<CardReaderResponseExternalHandlerConv, CardReaderResponseExternalHandler> {
    @Override
    protected CardReaderResponseExternalHandler convertForward(final CardReaderResponseExternalHandlerConv in) {
        return new CardReaderResponseExternalHandler() {
            @Override
            public void onReceiveCardData(CardData cardData) {
                in.onReceiveCardData(new CardDataConverter().backward(cardData));
            }

            @Override
            public void onRequiredOnlineVerification(CardData cardData, boolean cardBlock) {
                // Only the card data is converted. cardBlock is forwarded exactly as received, so
                // the app sees the same card block flag as the library.
                in.onRequiredOnlineVerification(new CardDataConverter().backward(cardData), cardBlock);
            }

            @Override
            public void confirmOnlineVerification() {
                in.confirmOnlineVerification();
            }

            @Override
            public void onCompleteTransaction(CompleteType completeType, CompletionTransactionData completionTransactionData) {
                // Both arguments are converted before the single forwarding call. If either
                // conversion throws, the app handler is never told that the transaction completed.
                in.onCompleteTransaction(
                        new CompleteTypeConverter().forward(completeType),
                        new CompletionTransactionDataConverter().convert(completionTransactionData));
            }

            @Override
            public void onRequiredApplicationSelection(List<ApplicationId> list) {
                // ListConverter applies the partial application identifier converter to every
                // entry of the list. The app therefore receives its own identifier type for each
                // candidate application.
                in.onRequiredApplicationSelection(
                        ListConverter.wrap(new ApplicationIdentifierPartialConverter()).convertAll(list)
                );
            }

            @Override
            public void onReceiveCommonCardData(CommonCardData commonCardData) {
                in.onReceiveCommonCardData(new CommonCardDataConverter().convert(commonCardData));
            }
        };
    }
}
