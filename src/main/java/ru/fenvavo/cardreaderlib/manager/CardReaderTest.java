/*
 * Simulates a card reader so the rest of the library can run without hardware; device lists,
 * reader details and card data come from a BuilderDataFakeReader instead of a device. The calls
 * follow the usual reader flow: connect shows the fake devices, selectedReader marks the chosen
 * one as connected, and startCardReading hands prepared card data to the read handling.
 * Verification is then reported as passed, and the transaction completes with no further action.
 * Every configuration write reports success at once. The connection flag, card data and reader
 * info are fields shared with CardReader.
 */
package ru.fenvavo.cardreaderlib.manager;

import android.content.Context;

import com.example.dmitry.roamlib.external.enums.Parameter;

import java.util.List;
import java.util.Map;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.ApplicationIdComponents;
import ru.fenvavo.cardreaderlib.data.BuilderDataFakeReader;
import ru.fenvavo.cardreaderlib.data.CompletionTransactionData;
import ru.fenvavo.cardreaderlib.data.ParserComponents;
import ru.fenvavo.cardreaderlib.data.PublicKey;
import ru.fenvavo.cardreaderlib.data.TerminalKeyData;
import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.cardreaderlib.data.VerificationComponents;
import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.cardreaderlib.enums.CompleteAction;
import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderProgressHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ConfigurationStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ReaderInfoStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.StatusTransactionHandler;
import ru.fenvavo.cardreaderlib.parser.carddata.CardData;
import ru.fenvavo.cardreaderlib.readers.allreader.tlv.transaction.TestReaderTransactionTlvBuilder;

public class CardReaderTest extends CardReader<CardData> {
    CardTransType cardTransType;
    private Map<Parameter, Object> mapCardData;
    TransactionComponents transactionComponents;
    private BuilderDataFakeReader builderDataFakeReader;
    /**
     * Default device name, replaced by whatever model is passed to selectedReader.
     */
    String selectDevice = "RP750-10001386";


    /**
     * Private, so instances come from newInstance; it sets up the card data, fake data source and
     * test TLV builder before any reading starts.
     */
    private CardReaderTest(Context context, CardReaderConnectionHandler readerConnectionHandler) {
        super(context, readerConnectionHandler);
        this.cardData = new CardData();
        builderDataFakeReader = new BuilderDataFakeReader();
        this.tlvBuilder = new TestReaderTransactionTlvBuilder();
    }

    public static CardReaderTest newInstance(Context context, CardReaderConnectionHandler readerConnectionHandler) {
        return new CardReaderTest(context, readerConnectionHandler);
    }


    @Override
    public void connect() {
        super.connect();
        statusConnect = true;
        // The flag is set before the list is shown, so the reader counts as connected while the
        // fake devices are offered for selection.
        viewDeviceOfList(builderDataFakeReader.getDeviceList());
    }

    /**
     * передаем объект с параметрами карты заполняем  <CardData>
     */
    @Override
    protected void startCardReading(CardReaderProgressHandler progressHandler) {
        // The fake read never finds out whether the card was contact or contactless, so the type
        // stays UNKNOWN.
        cardTransType = CardTransType.UNKNOWN;
        createObjectForParser(builderDataFakeReader.getCardData());
    }

    /**
     * передаем информацию об устройстве
     */
    @Override
    public void getCardReaderInformation(ReaderInfoStatusTransactionHandler handler) {
        // The assignment inside the call stores the fake info in readerInfo and passes that same
        // object to the handler.
        handler.success(readerInfo = builderDataFakeReader.getReaderInformation());
    }

    @Override
    public void writeAids(List<ApplicationId> aids, List<ApplicationId> pboc_aids, ApplicationIdComponents applicationIdComponents, StatusTransactionHandler handler) {
        // Nothing is written anywhere; success is reported at once, and the configuration methods
        // below work the same way.
        handler.success();
    }

    @Override
    public void writePublicKeys(List<PublicKey> publicKeys, ConfigurationStatusTransactionHandler handler) {
        handler.success();
    }

    @Override
    public void writeKey(TerminalKeyData terminalKeyData, ConfigurationStatusTransactionHandler handler) {
        handler.success();
    }

    @Override
    public void enableContactLess(StatusTransactionHandler handler) {
        handler.success();
    }

    @Override
    public void disableContactLess(StatusTransactionHandler handler) {
        handler.success();
    }

    @Override
    public void installFirmWare(byte[] fw, StatusTransactionHandler handler) {
        handler.success();
    }

    @Override
    public void disconnect() {
        // Unlike connect, this does not call the superclass; it only clears the flag and raises
        // the disconnect event.
        statusConnect = false;
        onReaderDisconnected();
    }

    @Override
    public void selectedReader(String readerModel) {
        // The superclass runs first, then this class records the model and raises the connect
        // event.
        super.selectedReader(readerModel);
        statusConnect = true;
        selectDevice = readerModel;
        onReaderConnected();
    }

    @Override
    public void setCardDataProcessResultWithAdditionalSettings(ParserComponents parserComponents) {
        // The parser components are ignored; verification is reported as passed with null data.
        onlineVerificationResult(null, true);
    }

    @Override
    public void setOnlineVerificationResult(VerificationComponents onlineVerificationData) {
        // Completes from the inherited state with NO_REQUIRES, so no step follows after
        // verification.
        completeTransactionData(new CompletionTransactionData.Builder(state)
                .completeAction(CompleteAction.NO_REQUIRES)
                .build());
    }

    private void createObjectForParser(CardData analyzeCardInfo) {
        // Replaces the empty CardData made in the constructor, then passes it to read handling
        // with a null second argument.
        cardData = analyzeCardInfo;
        handleCardReadEvent(cardData, null);
    }

    @Override
    public TransactionType[] getSupportedTransactionTypes() {
        // Six transaction types are offered.
        return new TransactionType[]{TransactionType.INCOMING, TransactionType.INCOMING_REFUND, TransactionType.EXPENSE, TransactionType.EXPENSE_REFUND, TransactionType.CANCEL, TransactionType.REVERSAL_OF_LAST};
    }
}
