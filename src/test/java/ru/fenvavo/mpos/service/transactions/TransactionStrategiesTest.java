package ru.fenvavo.mpos.service.transactions;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.fenvavo.mpos.service.data.CustomConfigurationHolder;
import ru.fenvavo.mpos.service.data.DataHolder;
import ru.fenvavo.mpos.service.data.MerchantDataHolder;
import ru.fenvavo.mpos.service.data.ServerTimeHolder;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;
import ru.fenvavo.mpos.service.data.dynamic.objects.DeviceType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataParameters;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PaymentInstrumentStructureData;
import ru.fenvavo.mpos.service.data.interfaces.SharedPreferencesManager;
import ru.fenvavo.mpos.service.hardware.configuration.data.ApplicationIdsData;
import ru.fenvavo.mpos.service.hardware.configuration.data.ConfigurationData;
import ru.fenvavo.mpos.service.hardware.configuration.data.TerminalProfileDataConv;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CompletionTransactionDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ParserComponentsConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ReaderInfoConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TransactionComponentsConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.VerificationComponentsConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CompleteActionConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CompleteTypeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.HostAnswerResultConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.OutcomeCvmConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.VirtualKeyboardStyleTypeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.CardDataStatusTransactionHandlerConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.CardReaderProgressHandlerConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.CardReaderResponseExternalHandlerConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ForceDisconnectCallbackConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.PinCodeResponseHandlerConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.WaitReaderHandlerConv;
import ru.fenvavo.mpos.service.network.DeviceIdHolder;
import ru.fenvavo.mpos.service.network.MessageNumberGenerator;
import ru.fenvavo.mpos.service.network.ServerChoose;
import ru.fenvavo.mpos.service.network.retrofit.Parameters;
import ru.fenvavo.mpos.service.network.retrofit.RequestConfiguration;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.transactions.data.LastTransactionHolder;
import ru.fenvavo.mpos.service.transactions.data.MessageButtonData;
import ru.fenvavo.mpos.service.transactions.data.RegisterTransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;
import ru.fenvavo.mpos.service.transactions.data.TransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.dto.OnlineCardDataDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionConfirmationDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmOutputData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Operations through the transaction module and its strategies, with a card reader that answers
 * like a chip card and a processing host on 127.0.0.1 that answers the JSON requests.
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionStrategiesTest {

    /**
     * The longest time awaitOn spends idling the main looper before giving up.
     */
    private static final long WAIT_MILLIS = 10_000;

    private HttpServer host;
    /**
     * Canned answers keyed by path without its leading slash; each test fills this before starting
     * the operation.
     */
    private final Map<String, String> answers = new HashMap<>();
    private final List<String> paths = Collections.synchronizedList(new ArrayList<>());
    /**
     * Keeps only the last body per path, which is enough because each test expects every path at
     * most once.
     */
    private final Map<String, String> bodies = Collections.synchronizedMap(new HashMap<>());
    private DynamicDataHolder dynamicDataHolder;
    private TransactionsModuleImpl module;

    @Before
    public void setUp() throws Exception {
        // Port 0 picks a free port; the manager's base URL below uses the port actually bound.
        host = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        host.createContext("/", exchange -> {
            // "/json/PaymentRegister" becomes "json/PaymentRegister", the form used as the key in
            // answers, paths and bodies.
            String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            paths.add(path);
            bodies.put(path, new String(body.toByteArray(), StandardCharsets.UTF_8));
            // A path with no answer gets result code 99, so an unexpected request still ends the
            // operation and shows up in paths.
            String answer = answers.containsKey(path) ? answers.get(path) : "{\"ResultCode\":\"99\",\"ResultStr\":\"unknown\"}";
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        host.start();

        // The base URL ends in "/" so paths such as json/PaymentRegister append to it; it is built
        // after host.start so the bound port is known.
        RetrofitNetworkManager.init(new Parameters(ServerChoose.API_2_0,
                new RequestConfiguration("http://127.0.0.1:" + host.getAddress().getPort() + "/", false, 5, 1, false, false),
                null, new HashMap<>(), new HashMap<>(), null, null));

        // One in-memory store is shared by all the holders initialised below.
        SharedPreferencesManager preferences = new MemoryPreferences();
        DataHolder.init(RuntimeEnvironment.getApplication(), "eng", "test", preferences, DeviceType.SMART_POS);
        DeviceIdHolder.init(preferences);
        MessageNumberGenerator.init(preferences);
        MerchantDataHolder.init(preferences);
        ServerTimeHolder.init();
        LastTransactionHolder.init();
        CustomConfigurationHolder.getInstance().setNeedFinalRequest(false);

        dynamicDataHolder = new DynamicDataHolder();
        dynamicDataHolder.getSessionDataHolder().setLogin("cashier");
        dynamicDataHolder.getSessionDataHolder().setSession("S-1");
        // Operational day 3 and transaction 15; the refund and cancel tests refer to the earlier
        // transaction 14 of day 3.
        dynamicDataHolder.getCountersDataHolder().setOperationalDayNumber(3);
        dynamicDataHolder.getCountersDataHolder().setTransactionNumber(15);
        dynamicDataHolder.getCurrencyDataHolder().setCurrency(new Currency().currency3DigitCode(643));
        // A card instrument with an operation timeout of 10; the cash test replaces this map with
        // an empty one.
        dynamicDataHolder.getPaymentInstrumentsDataHolder().setPaymentInstumentStructureData(Collections.singletonMap(PIDataType.CARD,
                new PaymentInstrumentStructureData.Builder()
                        .setParameters(new PIDataParameters.Builder().setOperationTimeout(10).build()).build()));
        // Built last, after the holders above are filled; every test uses this one instance.
        module = new TransactionsModuleImpl(RuntimeEnvironment.getApplication(), dynamicDataHolder);
    }

    @After
    public void tearDown() {
        // Stops the host at once; the static manager keeps this base URL until the next setUp
        // replaces it.
        host.stop(0);
    }

    @Test
    public void cardPaymentIsRegisteredApprovedByCardAndConfirmed() {
        // The host approves the payment: register and then confirm, with auth code A1B2C3 and RRN
        // 123456789012 expected both in the user data and at the reader.
        answers.put("json/PaymentRegister", "{\"ResultCode\":\"00\",\"AuthCode\":\"A1B2C3\",\"RRN\":\"123456789012\",\"HostResultCode\":\"00\",\"TerminalID\":\"T100\"}");
        answers.put("json/PaymentConfirm", "{\"ResultCode\":\"00\",\"Reversible\":true}");
        ChipReader reader = new ChipReader();
        Flow flow = new Flow();

        // performTransaction starts the reader; Flow answers the card-data callback with
        // sendOnline, which leads to the register request.
        module.performTransaction(cardDto(TransactionTypeConv.PAYMENT, reader), flow);
        flow.await();

        assertTrue(flow.completed);
        assertEquals(null, flow.error);
        assertEquals(java.util.Arrays.asList("json/PaymentRegister", "json/PaymentConfirm"), paths);
        // COMPLETE reached the reader, so ChipReader completed the card as approved.
        assertEquals(HostAnswerResultConv.COMPLETE, reader.hostAnswer);
        assertEquals("A1B2C3", reader.authCode);
        assertEquals("A1B2C3", flow.userData.getAuthorizationCode());
        assertEquals("123456789012", flow.userData.getRrn());
        // The confirm body holds the e-mail that Flow supplies through setUserInformation, so user
        // information is taken before the confirm is sent.
        assertTrue(bodies.get("json/PaymentConfirm").contains("buyer@example.com"));
        assertTrue(reader.disconnected);
    }

    @Test
    public void cardRefundGoesAsRefundRegisterAndRefundConfirm() {
        // Refund answers: register with auth code R00001, then a plain confirm.
        answers.put("json/RefundRegister", "{\"ResultCode\":\"00\",\"AuthCode\":\"R00001\",\"RRN\":\"223456789012\",\"HostResultCode\":\"00\"}");
        answers.put("json/RefundConfirm", "{\"ResultCode\":\"00\"}");
        ChipReader reader = new ChipReader();
        Flow flow = new Flow();
        TransactionDto dto = cardDto(TransactionTypeConv.REFUND, reader);
        // Points the refund at transaction 14 of day 3, one before the counter's 15, with the same
        // full card number ChipReader reads.
        dto.setOriginalOperationalDayNumber(3);
        dto.setOriginalTransactionNumber(14);
        dto.setOriginalCardNumber("4111111111111111");

        module.performTransaction(dto, flow);
        flow.await();

        assertTrue(flow.completed);
        assertEquals(java.util.Arrays.asList("json/RefundRegister", "json/RefundConfirm"), paths);
        // A refund always asks for the customer's signature.
        assertTrue(flow.signatureAsked);
        assertEquals("R00001", flow.userData.getAuthorizationCode());
    }

    @Test
    public void cancelWithTheCardSendsTheReversalOfTheOperation() {
        // Only the reversal is answered; any other request would get code 99 and show up in paths.
        answers.put("json/ReversalRegister", "{\"ResultCode\":\"00\",\"RRN\":\"323456789012\"}");
        ChipReader reader = new ChipReader();
        Flow flow = new Flow();
        TransactionDto dto = cardDto(TransactionTypeConv.CANCEL, reader);
        dto.setTransactionNumberForReversal(14);
        dto.setOperationalDayNumberForReversal(3);
        // A masked number whose first six and last four digits, 411111 and 1111, match the card
        // ChipReader reads.
        dto.setOriginalCardNumber("411111******1111");

        module.performTransaction(dto, flow);
        flow.await();

        // The failure message shows the error and the paths sent, to see where the cancel stopped.
        assertTrue(String.valueOf(flow.error) + paths, flow.completed);
        assertEquals(Collections.singletonList("json/ReversalRegister"), paths);
        String reversal = bodies.get("json/ReversalRegister");
        // The check only looks for "14" anywhere in the reversal body.
        assertTrue(reversal, reversal.contains("14"));
        assertNotNull(flow.receivedData);
        // The RRN from the reversal answer arrives through onTransactionDataReceived.
        assertEquals("323456789012", flow.receivedData.getRrn());
    }

    @Test
    public void processingErrorEndsTheOperationWithTheErrorAndNoConfirm() {
        // Code 96 with no host fields: the test expects the operation to end with server code 96
        // and without a confirm.
        answers.put("json/PaymentRegister", "{\"ResultCode\":\"96\",\"ResultStr\":\"System malfunction\"}");
        ChipReader reader = new ChipReader();
        Flow flow = new Flow();

        module.performTransaction(cardDto(TransactionTypeConv.PAYMENT, reader), flow);
        flow.await();

        assertFalse(flow.completed);
        assertNotNull(flow.error);
        assertEquals("96", flow.error.getServerCode());
        assertEquals(Collections.singletonList("json/PaymentRegister"), paths);
        // The card is not approved: the reader is let go without an online verification result.
        assertEquals(null, reader.hostAnswer);
        assertTrue(reader.disconnected);
    }

    @Test
    public void hostDeclineIsPassedToTheCardAndEndsInTheDeclineError() {
        // Result 05 with host code 05 reaches the reader as DECLINE; ChipReader then completes as
        // declined with action NO_REQUIRES, and the error of that name carries host code 05.
        answers.put("json/PaymentRegister", "{\"ResultCode\":\"05\",\"ResultStr\":\"Declined\",\"HostResultCode\":\"05\",\"HostResultString\":\"Do not honor\"}");
        ChipReader reader = new ChipReader();
        Flow flow = new Flow();

        module.performTransaction(cardDto(TransactionTypeConv.PAYMENT, reader), flow);
        flow.await();

        assertFalse(flow.completed);
        assertEquals(HostAnswerResultConv.DECLINE, reader.hostAnswer);
        assertEquals(AllError.DECLINE_NO_REQUIRES, flow.error);
        assertEquals("05", flow.error.getHostResultCode());
        assertEquals(Collections.singletonList("json/PaymentRegister"), paths);
    }

    @Test
    public void cashPaymentIsRegisteredOnlyWhenSentOnlineThenConfirmed() {
        answers.put("json/PaymentRegister", "{\"ResultCode\":\"00\",\"MerchantName\":\"Shop\"}");
        answers.put("json/PaymentConfirm", "{\"ResultCode\":\"00\"}");
        Flow flow = new Flow();
        // A cash payment sets no card reader and no configuration data.
        TransactionDto dto = new TransactionDto();
        dto.setTransactionType(TransactionTypeConv.PAYMENT);
        dto.setTransactionMoneyInteractionType(TransactionMoneyInteractionType.CASH);
        dto.setTransactionAmount(700L);
        // An empty instrument map, so no card instrument settings apply to the cash payment.
        dynamicDataHolder.getPaymentInstrumentsDataHolder().setPaymentInstumentStructureData(Collections.emptyMap());

        module.performTransaction(dto, flow);
        // Runs whatever performTransaction posted to the main looper before checking that nothing
        // was sent.
        shadowOf(Looper.getMainLooper()).idle();
        // The cash is taken first: nothing is registered before the operation is sent online.
        assertTrue(paths.isEmpty());

        // Going online sends the register and then the confirm; MerchantName from the register
        // answer is expected as firmTitle.
        module.sendOnline(false);
        flow.await();

        assertTrue(flow.completed);
        assertEquals(java.util.Arrays.asList("json/PaymentRegister", "json/PaymentConfirm"), paths);
        assertEquals("Shop", flow.receivedData.getFirmTitle());
    }

    @Test
    public void refundWithAnotherCardThanTheOriginalOneIsRefusedBeforeGoingOnline() {
        ChipReader reader = new ChipReader();
        Flow flow = new Flow();
        TransactionDto dto = cardDto(TransactionTypeConv.REFUND, reader);
        // 555555******4444 cannot match 4111111111111111, so an error is expected before any
        // request, with the reader let go.
        dto.setOriginalCardNumber("555555******4444");

        module.performTransaction(dto, flow);
        flow.await();

        assertFalse(flow.completed);
        assertNotNull(flow.error);
        assertTrue(paths.isEmpty());
        assertTrue(reader.disconnected);
    }

    /**
     * A card operation of 1500 with a FAKE_READER type; serial FAKE-0001 matches the one
     * ChipReader reports.
     */
    private TransactionDto cardDto(TransactionTypeConv type, CardReaderConv reader) {
        TransactionDto dto = new TransactionDto();
        dto.setTransactionType(type);
        dto.setTransactionMoneyInteractionType(TransactionMoneyInteractionType.CARD);
        dto.setTransactionAmount(1500L);
        dto.setCardReader(reader);
        dto.setCardReaderType(CardReaderType.FAKE_READER);
        dto.setSerialNumber("FAKE-0001");
        // The terminal profile allows chip cards, which ChipReader's contact EMV card is; the
        // other arguments are null or empty.
        dto.setConfigurationData(new ConfigurationData(new ApplicationIdsData(null, null, null), null, new HashMap<>(),
                true, null, "17", "FAKE-0001",
                new TerminalProfileDataConv.Builder().expDateValid(true).allowChipCards(true).mandatoryChip(false).build(),
                null, null, null));
        return dto;
    }

    /**
     * Runs the main looper until the operation ends (completed or failed), at most WAIT_MILLIS.
     */
    private static void awaitOn(Flow flow) {
        // Callbacks posted to the main looper only run when it is idled, so the loop idles it and
        // then sleeps 10 ms while the host thread answers.
        long end = System.currentTimeMillis() + WAIT_MILLIS;
        while (!flow.finished && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag for the caller and stops waiting; await then fails if
                // the operation had not ended.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * Preferences kept in memory for the holders the module reads.
     */
    private static class MemoryPreferences implements SharedPreferencesManager {
        /**
         * Shared by every chain this instance creates.
         */
        private final Map<String, Object> values = new HashMap<>();

        @Override
        public <T> T loadData(String key, T defaultValue, Class<T> classOfT) {
            // Absent keys give defaultValue; a stored object of a type other than classOfT makes
            // cast throw ClassCastException.
            return values.containsKey(key) ? classOfT.cast(values.get(key)) : defaultValue;
        }

        @Override
        public <T> ChainSaver chain(T object, String key, Class<T> classOfT) {
            // Starts a fresh chain holding one entry; nothing is stored until commit or apply.
            return chain().addData(object, key, classOfT);
        }

        @Override
        public ChainSaver chain() {
            // Each chain gets its own pending map, so a chain that is never committed or applied
            // leaves values unchanged.
            Map<String, Object> pending = new HashMap<>();
            return new ChainSaver() {
                @Override
                public <T> ChainSaver addData(T object, String key, Class<T> classOfT) {
                    pending.put(key, object);
                    return this;
                }

                @Override
                public void commit() {
                    // commit and apply behave the same here: both write the pending entries
                    // immediately.
                    values.putAll(pending);
                }

                @Override
                public void apply() {
                    values.putAll(pending);
                }
            };
        }
    }

    /**
     * A chip card reader: it reads the card, asks for online authorization, and completes the
     * operation as the host's answer says.
     */
    private static class ChipReader extends CardReaderConv {
        /**
         * Set in readCard and used by the other callbacks, so readCard must come first.
         */
        private CardReaderResponseExternalHandlerConv callbacks;
        /**
         * Stays null when the host result never reaches the reader, which the processing-error
         * test checks.
         */
        private HostAnswerResultConv hostAnswer;
        private String authCode;
        private boolean disconnected;

        ChipReader() {
            super(null);
        }

        private CardDataConv card() {
            CardDataConv card = new CardDataConv();
            // A contact EMV card with no CVM, accepted by the terminal profile built in cardDto.
            card.setCardType(CardTransTypeConv.CONTACT_EMV);
            // The refund and cancel tests compare their original card numbers against this one.
            card.setCardNumber("4111111111111111");
            card.setCardExpireDate("3012");
            card.setCardHolder("TEST CARD");
            card.setTlv("9F2608A1B2C3D4E5F60718");
            card.setOutcomeCvm(OutcomeCvmConv.NO_CVM);
            card.setTrackLen("37");
            return card;
        }

        @Override
        public void readCard(TransactionComponentsConv components, CardReaderResponseExternalHandlerConv callbacks,
                             CardReaderProgressHandlerConv progress, CardDataStatusTransactionHandlerConv status,
                             PinCodeResponseHandlerConv pin) {
            this.callbacks = callbacks;
            // Answers at once, on the caller's thread, with the card read.
            callbacks.onReceiveCardData(card());
        }

        @Override
        public void setCardDataProcessResultWithAdditionalSettings(ParserComponentsConv parserComponents) {
            // Whatever the parser components say, the reader asks for online verification, which
            // leads to the host request.
            callbacks.onRequiredOnlineVerification(card(), false);
        }

        @Override
        public void setOnlineVerificationResult(VerificationComponentsConv verification) {
            hostAnswer = verification.getHostAnswerResult();
            authCode = verification.getAuthCode();
            // Only COMPLETE counts as approved; any other answer, DECLINE included, completes as
            // declined with a different trailing TLV value.
            boolean approved = hostAnswer == HostAnswerResultConv.COMPLETE;
            callbacks.onCompleteTransaction(approved ? CompleteTypeConv.COMPLETE : CompleteTypeConv.DECLINE,
                    new CompletionTransactionDataConv(CompleteActionConv.NO_REQUIRES, "9F2701" + (approved ? "40" : "00"), null));
        }

        @Override
        public void completeTransaction(boolean showResult, WaitReaderHandlerConv handler) {
            // Lets the operation continue at once.
            handler.onOperationContinue();
        }

        @Override
        public void completeSwipedTransaction() {
        }

        @Override
        public void disconnectWithOutCallBacks(ForceDisconnectCallbackConv callback, Integer connectDelay) {
            // Records the disconnect and calls the callback at once, ignoring connectDelay.
            disconnected = true;
            callback.onCardReaderForceDisconnected();
        }

        @Override
        public boolean isSupportReversal() {
            return false;
        }

        @Override
        public boolean isConnected() {
            return true;
        }

        @Override
        public ReaderInfoConv getReaderInfo() {
            // The same serial that cardDto sets.
            return new ReaderInfoConv.Builder().serialNumber("FAKE-0001").build();
        }
    }

    /**
     * The caller's side: goes online when the card is read, gives the customer's e-mail when asked
     * and records how the operation ended.
     */
    private class Flow implements CardTransactionInternalHandler {
        /**
         * Volatile because the loop in awaitOn polls it; only onTransactionCompleted and the two
         * error callbacks set it.
         */
        volatile boolean finished;
        /**
         * True only after onTransactionCompleted; an error leaves it false and sets error instead.
         */
        boolean completed;
        boolean signatureAsked;
        ErrorHandler error;
        TransactionData userData;
        TransactionData receivedData;

        void await() {
            awaitOn(this);
            assertTrue("the operation did not end", finished);
        }

        @Override
        public void onReceiveCardData(OnlineCardDataDto onlineCardDataDto, boolean isCancelTransation) {
            // Goes online as soon as the card is read, which triggers the register request;
            // isCancelTransation is not looked at.
            module.sendOnline(false);
        }

        @Override
        public void onUserInformationRequested(boolean signaturePossibility, boolean showReceipt, TransactionData transactionData) {
            // The refund test expects the signature flag to be true; the payment tests read the
            // auth code and RRN from userData.
            signatureAsked = signaturePossibility;
            userData = transactionData;
            // Supplying the e-mail lets the operation go on to the confirm request, whose body the
            // payment test inspects.
            module.setUserInformation(new TransactionConfirmationDto.Builder().email("buyer@example.com").build());
        }

        @Override
        public void onTransactionCompleted() {
            completed = true;
            finished = true;
        }

        @Override
        public void onError(ErrorHandler errorHandler, TransactionErrorData transactionErrorData) {
            // Both error callbacks end the wait the same way: error set, completed left false.
            error = errorHandler;
            finished = true;
        }

        @Override
        public void onErrorWithPossibilityToRetry(ErrorHandler errorHandler) {
            error = errorHandler;
            finished = true;
        }

        @Override
        public void onTransactionDataReceived(TransactionData transactionData) {
            receivedData = transactionData;
            // as the app does once it has the confirmed data
            module.completeTransaction();
        }

        /**
         * The remaining callbacks do nothing; no test observes them.
         */
        @Override public void onTransactionStarted() { }
        @Override public void onSendRegisterRequest() { }
        @Override public void onSendOnlineRequest() { }
        @Override public void onSendConfirmRequest() { }
        @Override public void onResult(RegisterTransactionOutputData registerTransactionOutputData) { }
        @Override public void onResult(TransactionOutputData transactionOutputData) { }
        @Override public void onResult(ConfirmOutputData confirmOutputData) { }
        @Override public void onRepeat(int repeatCountAvailable) { }
        @Override public void onTransactionInit() { }
        @Override public void onConfigurationCompleted() { }
        @Override public void onAppendTransactionDayAndNumberForReversal() { }
        @Override public void onIncreaseTransactionNumberAndOperDay() { }
        @Override public void onTransactionDataReceivedError(TransactionData transactionData) { }
        @Override public void onInteractionStatusChanged(InteractionStatus status) { }
        @Override public void onPinpadPinEnterStarted() { }
        @Override public void onReconnectNeeded() { }
        @Override public void onActivityUpdateUiThread() { }
        @Override public void onRequiredApplicationSelection(List<ApplicationIdConv> applicationIdsConv) { }
        @Override public void onReceiveCardDataForParsing() { }
        @Override public void onSendingReversalLastRequest() { }
        @Override public void onUpdateElementPin(int index) { }
        @Override public void onCreatePinPadButtons() { }
        @Override public void onShowPinPadKeyBoard(MessageButtonData data) { }
        @Override public void onCloseKeyboard() { }
        @Override public void onRequiredAdditionalVirtualKeyboardSettings(VirtualKeyboardStyleTypeConv style) { }
    }
}
