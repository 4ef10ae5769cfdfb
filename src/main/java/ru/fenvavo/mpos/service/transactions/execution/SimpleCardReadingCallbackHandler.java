/*
 * Receives card reader events for a read that only collects card data. Of the reader callbacks,
 * only application selection and common card data are acted on; the rest are logged. On common
 * card data it copies the plain and the encrypted fields into two objects and force-disconnects
 * the reader. It delivers both objects to the internal handler once the disconnect completes.
 */
package ru.fenvavo.mpos.service.transactions.execution;

import java.util.List;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.service.hardware.ForceDisconnectCallbackWithAutoTimeout;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CommonCardDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CompletionTransactionDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CompleteTypeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.CardReaderResponseExternalHandlerConv;
import ru.fenvavo.mpos.service.transactions.data.EncryptedCardData;
import ru.fenvavo.mpos.service.transactions.data.SimpleCardTransactionData;
import ru.fenvavo.mpos.service.transactions.handling.SimpleCardTransactionInternalHandler;

public class SimpleCardReadingCallbackHandler implements CardReaderResponseExternalHandlerConv {

    private final SimpleCardTransactionInternalHandler handler;
    private final CardReaderConv cardReader;

    public SimpleCardReadingCallbackHandler(final CardReaderConv cardReader,
                                            final SimpleCardTransactionInternalHandler handler) {
        this.handler = handler;
        this.cardReader = cardReader;
    }

    /**
     * Payment-flow callbacks are only logged, so an event arriving here does not advance the read.
     */
    @Override
    public void onReceiveCardData(CardDataConv cardData) {
        Logger.d("onReceiveCardData");
    }

    @Override
    public void onRequiredOnlineVerification(CardDataConv cardData, boolean reInsertCard) {
        Logger.d("onRequiredOnlineVerification");
    }

    @Override
    public void confirmOnlineVerification() {
        Logger.d("confirmOnlineVerification");
    }

    @Override
    public void onCompleteTransaction(CompleteTypeConv type, CompletionTransactionDataConv completionData) {
        Logger.d("onCompleteTransaction");
    }

    @Override
    public void onRequiredApplicationSelection(List<ApplicationIdConv> aidList) {
        // The AID list goes to the internal handler unchanged.
        handler.onRequiredApplicationSelection(aidList);
    }

    @Override
    public void onReceiveCommonCardData(CommonCardDataConv commonCardData) {
        Logger.i("onReceiveCommonCardData");

        // Both data objects are built before the disconnect and captured as finals, so the
        // callback does not read commonCardData after the reader is disconnected.
        final SimpleCardTransactionData simpleCardTransactionData = new SimpleCardTransactionData(commonCardData.getCardNumber(),
                commonCardData.getCardExpireDate(),
                commonCardData.getCardHolder(),
                commonCardData.getMifareData());

        final EncryptedCardData encryptedCardData = new EncryptedCardData(
                commonCardData.getKsn(),
                commonCardData.getTlv(),
                commonCardData.getEncryptedTrack());

        // Card data reaches the handler only after the forced disconnect completes; only the
        // disconnected case is overridden, and timeout handling is left to
        // ForceDisconnectCallbackWithAutoTimeout.
        cardReader.disconnectWithOutCallBacks(new ForceDisconnectCallbackWithAutoTimeout() {
            @Override
            public void onCardReaderForceDisconnected() {
                handler.onCardDataReceived(simpleCardTransactionData, encryptedCardData);
            }
        }, null);
    }

}
