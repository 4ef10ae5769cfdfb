/*
 * Post-connection step for flows that read card data instead of performing a payment. After
 * storing the reader details and reporting that reader acquisition is finished, it wraps the
 * device to use in a CurrentCardReaderDto. It then asks the dispatcher to read the card, passing a
 * CardReadingTransactionFlowHandlerImpl and the holder's additional data. Unlike the default
 * strategy, it neither saves last-transaction information nor calls executeNext.
 */
package ru.fenvavo.mpos.library.handling.transactions.connect.connected;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.CardReadingCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.handling.transactions.CardReadingTransactionFlowHandlerImpl;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ReaderInfoConv;
import ru.fenvavo.mpos.service.result.ReaderInformation;
import ru.fenvavo.mpos.service.transactions.dto.CurrentCardReaderDto;

public class ConnectionCompletedGetCardDataStrategy extends ConnectionCompletedAbstractStrategy {

    public ConnectionCompletedGetCardDataStrategy(M4BankMposClientInterface clientInterface,
                                                  ProcessDataHolder processDataHolder,
                                                  ServiceDispatcher serviceDispatcher,
                                                  GetCardReaderForTransactionCallbackHandler callbackHandler) {
        super(clientInterface, processDataHolder, serviceDispatcher, callbackHandler);
    }

    @Override
    public void performTransaction(ReaderInfoConv readerInfo) {
        appendInformationReaderInTransactionData(readerInfo);
        callbackHandler.onCardReaderForTransactionGettingCompleted();

        CurrentCardReaderDto currentCardReaderDto = new CurrentCardReaderDto();
        currentCardReaderDto.setCardReader(processDataHolder.getDeviceToUse());
        // Overwrites what the helper above just stored, this time with getReaderVersion as the
        // fourth value. readerInfo is dereferenced directly here, so it must not be null.
        processDataHolder.setCardReaderInformation(new ReaderInformation(
                readerInfo.getSerialNumber(), readerInfo.getVersions(), readerInfo.getKsn(), readerInfo.getReaderVersion()));

        serviceDispatcher.getCardData(
                currentCardReaderDto, createFlowHandler(), processDataHolder.getAdditionalData()
        );
    }

    /**
     * Protected so that subclasses can supply a different flow handler. callbackHandler must
     * implement CardReadingCallbackHandler, or the cast throws ClassCastException.
     */
    protected CardReadingTransactionFlowHandlerImpl createFlowHandler() {
        return new CardReadingTransactionFlowHandlerImpl(
                (CardReadingCallbackHandler) callbackHandler, processDataHolder, clientInterface);
    }
}
