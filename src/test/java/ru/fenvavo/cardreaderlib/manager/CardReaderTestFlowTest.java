/*
 * Drives the fake reader from CardReaderTestBuilder through a whole payment under Robolectric:
 * connect, choose the listed device, read a card, answer the online request, complete, then
 * disconnect. Handler callbacks write into the test's fields. The assertions right after each call
 * expect those fields to be set already, so the fake delivers its callbacks during connect() and
 * readCard().
 */
package ru.fenvavo.cardreaderlib.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.CompletionTransactionData;
import ru.fenvavo.cardreaderlib.data.ParserComponents;
import ru.fenvavo.cardreaderlib.data.TerminalProfileData;
import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.cardreaderlib.data.VerificationComponents;
import ru.fenvavo.cardreaderlib.enums.CompleteAction;
import ru.fenvavo.cardreaderlib.enums.CompleteType;
import ru.fenvavo.cardreaderlib.enums.HostAnswerResult;
import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.cardreaderlib.manager.methods.input.Controller;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardDataStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderResponseExternalHandler;
import ru.fenvavo.cardreaderlib.parser.carddata.CardData;
import ru.fenvavo.cardreaderlib.parser.carddata.CommonCardData;
import ru.fenvavo.cardreaderlib.manager.builder.CardReaderTestBuilder;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;

/**
 * The fake reader driven the way the payment library drives a reader: connect, pick the device,
 * read the card, go online, complete.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardReaderTestFlowTest {

    /**
     * Connection events, in the order the handler received them.
     */
    private final List<String> events = new ArrayList<>();
    private Controller connected;
    private CardData cardRead;
    private CompleteType completeType;
    private CompletionTransactionData completion;

    @Test
    public void paymentThroughTheFakeReaderReachesCompletion() {
        // The handler needs the reader before create() returns, so the reference goes through a
        // one-element array filled right after.
        final CardReader<?>[] holder = new CardReader<?>[1];
        holder[0] = CardReaderTestBuilder.create(RuntimeEnvironment.getApplication(), new CardReaderConnectionHandler() {
            // Once connected, the reader itself serves as the Controller.
            @Override public void onReaderConnected() { connected = holder[0]; events.add("connected"); }
            @Override public void onReaderDisconnected() { events.add("disconnected"); }
            @Override public void onReaderDisconnectedWithOutCallbacks() { events.add("dropped"); }
            @Override public void onReaderError() { events.add("error"); }
            @Override public void viewDeviceOfList(List<String> devicesList) {
                events.add("devices " + devicesList);
                // Picks the first listed device, and the fake then reports the connection.
                holder[0].selectedReader(devicesList.get(0));
            }
        });

        holder[0].connect();
        assertEquals("[devices [RP750-10001386], connected]", events.toString());
        assertTrue(connected.isConnected());

        TransactionComponents components = new TransactionComponents();
        components.setTransactionType(TransactionType.INCOMING);
        components.setTerminalProfileData(new TerminalProfileData.Builder()
                .serverTime(new Date()).skipExpireDateChecking(true).build());
        final Controller reader = connected;
        // Expected flow: card data arrives and is handed back as parser components. The reader
        // then asks for online verification, the host answer is set, and completion follows.
        reader.readCard(components, new CardReaderResponseExternalHandler() {
            @Override public void onReceiveCardData(CardData cardData) {
                cardRead = cardData;
                ParserComponents parserComponents = new ParserComponents();
                parserComponents.setCardData(cardData);
                // Handing the card data back is what lets the reader continue to the online step.
                reader.setCardDataProcessResultWithAdditionalSettings(parserComponents);
            }
            @Override public void onReceiveCommonCardData(CommonCardData commonCardData) { }
            @Override public void onRequiredApplicationSelection(List<ApplicationId> applicationIdList) { }
            @Override public void onRequiredOnlineVerification(CardData cardData, boolean isLimitExceeded) {
                VerificationComponents answer = new VerificationComponents();
                answer.setHostAnswerResult(HostAnswerResult.COMPLETE);
                // Tag 8A, length 2, value 3030: the authorization response code "00" in ASCII.
                answer.setTlv("8A023030");
                reader.setOnlineVerificationResult(answer);
            }
            @Override public void confirmOnlineVerification() { }
            @Override public void onCompleteTransaction(CompleteType state, CompletionTransactionData data) {
                completeType = state;
                completion = data;
            }
        }, null, new CardDataStatusTransactionHandler() {
            @Override public void success(CardData cardData) { }
            @Override public void error(ErrorEnumInterface errorEnumInterface) { events.add("read error " + errorEnumInterface); }
            @Override public void unsupportedMethod() { events.add("unsupported"); }
        }, null);

        assertNotNull(cardRead);
        assertEquals("5268180000002619", cardRead.getCardNumber());
        // With the host answer COMPLETE, the transaction completes with no further action and
        // records that an online request was sent.
        assertEquals(CompleteType.COMPLETE, completeType);
        assertEquals(CompleteAction.NO_REQUIRES, completion.getCompleteAction());
        assertTrue(completion.getCardReaderProcessState().isOnlineRequestSent());

        connected.disconnect();
        // Disconnecting reports onReaderDisconnected as the last event.
        assertEquals("disconnected", events.get(events.size() - 1));
    }
}
