/*
 * Base for the step that runs once a card reader has connected for a transaction. Each subclass
 * implements performTransaction and uses the shared collaborators and two helpers. One helper
 * copies the connected reader's details into ProcessDataHolder; the other records the reader type
 * code and the selected reader in LastTransactionHolder.
 */
package ru.fenvavo.mpos.library.handling.transactions.connect.connected;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ReaderInfoConv;
import ru.fenvavo.mpos.service.result.ReaderInformation;
import ru.fenvavo.mpos.service.transactions.data.LastTransactionHolder;

public abstract class ConnectionCompletedAbstractStrategy {

    protected final M4BankMposClientInterface clientInterface;
    protected final ProcessDataHolder processDataHolder;
    protected final ServiceDispatcher serviceDispatcher;
    protected final GetCardReaderForTransactionCallbackHandler callbackHandler;

    public ConnectionCompletedAbstractStrategy(M4BankMposClientInterface clientInterface,
                                               ProcessDataHolder processDataHolder,
                                               ServiceDispatcher serviceDispatcher,
                                               GetCardReaderForTransactionCallbackHandler callbackHandler) {
        this.clientInterface = clientInterface;
        this.processDataHolder = processDataHolder;
        this.serviceDispatcher = serviceDispatcher;
        this.callbackHandler = callbackHandler;
    }

    /**
     * Receives the details from the connection; each implementation decides whether to advance the
     * client flow or start a follow-up dispatcher request.
     */
    public abstract void performTransaction(ReaderInfoConv readerInfo);

    /**
     * Does nothing when readerInfo is null, which leaves any earlier reader information in
     * processDataHolder unchanged.
     */
    protected void appendInformationReaderInTransactionData(ReaderInfoConv readerInfo) {
        if (readerInfo != null) {
            processDataHolder.setCardReaderInformation(new ReaderInformation(
                    readerInfo.getSerialNumber(), readerInfo.getVersions(), readerInfo.getKsn(), readerInfo.getKsn()));
        }
    }

    /**
     * Requires processDataHolder to already hold a reader to use with a type set, since both are
     * dereferenced without checks.
     */
    protected void saveLastTransactionInformation() {
        LastTransactionHolder.getInstance().setInformationReader(
                processDataHolder.getCardReaderToUse().getCardReaderType().getCode(),
                processDataHolder.getSelectedCardReader()
        );
    }
}
