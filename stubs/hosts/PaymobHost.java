// Stands in for the processing host of the Paymob card back end (card back end 2): the JSON POSTs
// the mpos library sends to <serverUrl>/json/<Name> and its STOMP websocket at
// <serverUrl with ws>/websocket. A small working host on 127.0.0.1: it checks the operator's login
// and password against its own, lists one card reader of type "17" (FAKE_READER, so card jobs run
// through CardReaderTest), approves payments (declining those above its limit), keeps the
// operations it approved and answers refunds, reversals, operation lists and details, the X report
// and close day from them. GetLicense is always refused. Served by okhttp's MockWebServer: POSTs
// and the websocket share its one port.
package hosts;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import okio.GzipSource;

public class PaymobHost implements Closeable {

    /** Codes of the host's answers. */
    static final String APPROVED = "00";
    static final String WRONG_LOGIN = "05";
    static final String NO_SESSION = "06";
    static final String DECLINED = "51";
    static final String NOT_FOUND = "25";
    static final String BAD_AMOUNT = "13";
    static final String REFUSED = "57";
    static final String ALREADY_REVERSED = "94";
    static final String UNSUPPORTED = "12";
    /** Salt the terminal software puts before the operator's password when it hashes it. */
    static final String OPERATOR_SALT = "OPERATOR_SALT_PLACEHOLDER";
    /** The terminal's master key (a test key of this stand-in). */
    static final byte[] MASTER_KEY = unhex("0123456789ABCDEFFEDCBA9876543210");
    /** MockWebServer logs every request at INFO; the host prints its own log when verbose. */
    private static final Logger SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());

    static {
        SERVER_LOG.setLevel(Level.WARNING);
    }

    /** One card operation the host approved. */
    public static class Operation {
        public final int transactionNumber;
        public final int operationalDay;
        public final String type;
        public final long amount;
        public final String rrn;
        public final String authCode;
        public final String date;
        public final String originalRrn;
        long reversedAmount;
        boolean confirmed;
        Operation original;

        Operation(int transactionNumber, int operationalDay, String type, long amount, String rrn,
                  String authCode, String date, String originalRrn) {
            this.transactionNumber = transactionNumber;
            this.operationalDay = operationalDay;
            this.type = type;
            this.amount = amount;
            this.rrn = rrn;
            this.authCode = authCode;
            this.date = date;
            this.originalRrn = originalRrn;
        }

        /** What is left of a payment after its refunds and reversals. */
        public long getRemainingAmount() {
            return amount - reversedAmount;
        }
    }

    private final String login;
    private final String password;
    private final String terminalId;
    private final MockWebServer server = new MockWebServer();
    private final List<String> requestLog = new CopyOnWriteArrayList<>();
    private final List<Operation> operations = new ArrayList<>();
    private final Map<String, Operation> pending = new LinkedHashMap<>();
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private long limit = Long.MAX_VALUE;
    private int operationalDay = 1;
    private int nextTransactionNumber = 1;
    private long nextRrn = 300000000001L;
    private final int deviceId = 7001;
    private String session;
    private boolean verbose;

    /**
     * A host whose one operator logs in with the given login and password; its one terminal has
     * the given id.
     */
    public PaymobHost(String login, String password, String terminalId) {
        this.login = login;
        this.password = password;
        this.terminalId = terminalId;
        server.setDispatcher(new Routes());
    }

    public PaymobHost(String login, String password) {
        this(login, password, "10000042");
    }

    /** Listens on 127.0.0.1 at the port (0: any free one). */
    public void start(int port) throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), port);
    }

    public void start() throws IOException {
        start(0);
    }

    public int getPort() {
        return server.getPort();
    }

    /** The value of the app's paymobServerAddressAndPort setting for this host. */
    public String getAddressAndPort() {
        return "127.0.0.1:" + getPort();
    }

    /** Payments above this amount (minor units) are declined with "51", insufficient funds. */
    public synchronized void setLimit(long limit) {
        this.limit = limit;
    }

    /** Prints each request and answer to stdout. */
    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    /**
     * Names of the requests received, in order ("OpenSession2", "PaymentRegister", ...), with the
     * websocket's STOMP frames as "STOMP COMMAND destination".
     */
    public List<String> getRequestLog() {
        return new ArrayList<>(requestLog);
    }

    public synchronized List<Operation> getOperations() {
        return new ArrayList<>(operations);
    }

    public synchronized int getOperationalDay() {
        return operationalDay;
    }

    @Override
    public void close() {
        try {
            server.shutdown();
        } catch (IOException ignored) {
            // already stopped
        }
    }

    // ---------------------------------------------------------------- requests

    private synchronized String answer(String path, String body) {
        String name = path.substring(path.lastIndexOf('/') + 1).trim();
        JsonObject request = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        requestLog.add(name);
        JsonObject answer;
        boolean opensSession = name.equals("TestConnection") || name.equals("OpenSession2") || name.equals("GetLicense");
        if (!opensSession && !inSession(request)) {
            name = "(no session)";
        }
        switch (name) {
            case "(no session)":
                answer = result(request, NO_SESSION, "No open session");
                break;
            case "TestConnection":
                answer = testConnection(request);
                break;
            case "OpenSession2":
                answer = openSession(request);
                break;
            case "GetOperationAccess":
                answer = operationAccess(request);
                break;
            case "PaymentRegister":
                answer = paymentRegister(request);
                break;
            case "PaymentConfirm":
                answer = confirm(request, "PAYMENT");
                break;
            case "GetOperations":
                answer = operationList(request);
                break;
            case "GetOperationDetails":
                answer = operationDetails(request);
                break;
            case "xReport":
                answer = report(request, false);
                break;
            case "CloseDay":
                answer = report(request, true);
                break;
            case "RefundRegister":
                answer = refundRegister(request);
                break;
            case "RefundConfirm":
                answer = confirm(request, "REFUND");
                break;
            case "ReversalRegister":
                answer = reversal(request);
                break;
            case "ReversalContinue":
                answer = result(request, APPROVED, "Reversal continued");
                break;
            case "UpdateKeys":
            case "InitKeys":
                answer = keys(request);
                break;
            case "TestSession":
                answer = result(request, APPROVED, "Session is open");
                break;
            case "GetLicense":
                answer = result(request, REFUSED, "No licence is issued to this device");
                break;
            default:
                answer = result(request, UNSUPPORTED, "Request not supported by this host");
        }
        String text = gson.toJson(answer);
        if (verbose) {
            System.out.println("PaymobHost <- " + name + " " + body);
            System.out.println("PaymobHost -> " + text);
        }
        return text;
    }

    private JsonObject result(JsonObject request, String code, String description) {
        JsonObject answer = new JsonObject();
        if (request.has("@MsgNum")) answer.add("@MsgNum", request.get("@MsgNum"));
        if (request.has("@MsgType")) answer.add("@MsgType", request.get("@MsgType"));
        answer.addProperty("ResultCode", code);
        answer.addProperty("ResultStr", description);
        return answer;
    }

    private JsonObject testConnection(JsonObject request) {
        JsonObject answer = result(request, APPROVED, "Connection is fine");
        answer.addProperty("DeviceId", deviceId);
        answer.addProperty("OnlineRegistration", "0");
        JsonArray languages = new JsonArray();
        JsonObject russian = new JsonObject();
        russian.addProperty("Code", "rus");
        russian.addProperty("Name", "Русский");
        languages.add(russian);
        answer.add("Languages", languages);
        return answer;
    }

    private JsonObject openSession(JsonObject request) {
        if (!login.equals(string(request, "OpLogin")) || !passwordHash().equals(string(request, "OpPwd"))) {
            session = null;
            return result(request, WRONG_LOGIN, "Wrong login or password");
        }
        session = UUID.randomUUID().toString();
        JsonObject answer = result(request, APPROVED, "Session is open");
        answer.addProperty("Session", session);
        answer.addProperty("OperDayNum", operationalDay);
        answer.addProperty("TransNum", nextTransactionNumber - 1);
        answer.addProperty("RTP", "17");
        answer.addProperty("MerchantId", 42L);
        answer.addProperty("FullName", "Operator " + login);
        answer.addProperty("MerchantName", "Test shop");
        answer.addProperty("MerchantNameAndLocation", "Test shop, Moscow");
        answer.addProperty("MerchantCategoryCode", "5411");
        answer.addProperty("ServerTime", now());
        answer.add("Readers", readers());
        answer.add("Currency", currency());
        answer.add("Access", access());
        answer.add("PaymentInstruments", paymentInstruments());
        JsonObject readerTypes = new JsonObject();
        JsonArray types = new JsonArray();
        JsonObject fake = new JsonObject();
        fake.addProperty("@rtp", "17");
        fake.addProperty("@rnm", "Test reader");
        types.add(fake);
        readerTypes.add("ReaderType", types);
        answer.add("ReaderTypes", readerTypes);
        return answer;
    }

    /**
     * Fresh working keys of the types asked for, each sent encrypted under the terminal's master
     * key (3DES, ECB) with the check value of the clear key.
     */
    private JsonObject keys(JsonObject request) {
        JsonArray asked = request.has("Keys") ? request.getAsJsonArray("Keys") : new JsonArray();
        JsonArray keys = new JsonArray();
        for (JsonElement element : asked) {
            String type = string(element.getAsJsonObject(), "Type");
            byte[] clear = new byte[16];
            random.nextBytes(clear);
            JsonObject key = new JsonObject();
            key.addProperty("Type", type);
            key.addProperty("Value", hex(des3(MASTER_KEY, clear)));
            key.addProperty("KCV", hex(des3(clear, new byte[8])).substring(0, 6));
            key.addProperty("Form", "TAMK");
            key.addProperty("Index", "1");
            keys.add(key);
        }
        JsonObject answer = result(request, APPROVED, "Keys issued");
        answer.add("Keys", keys);
        return answer;
    }

    private static byte[] des3(byte[] key, byte[] data) {
        try {
            byte[] key24 = new byte[24];
            System.arraycopy(key, 0, key24, 0, 16);
            System.arraycopy(key, 0, key24, 16, 8);
            Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key24, "DESede"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) hex.append(String.format("%02X", b & 0xFF));
        return hex.toString();
    }

    private static byte[] unhex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return bytes;
    }

    /**
     * True when the request names the session opened last by the host's operator (a session test
     * names only the operator).
     */
    private boolean inSession(JsonObject request) {
        return session != null && login.equals(string(request, "OpLogin"))
                && (!request.has("Session") || session.equals(string(request, "Session")));
    }

    /**
     * Access to an operation on the reader: the reader's terminal parameters (capabilities, AIDs,
     * limits, the terminal master key) and the merchant printed on the receipts.
     */
    private JsonObject operationAccess(JsonObject request) {
        JsonObject answer = result(request, APPROVED, "Access granted");
        answer.add("Operation", request.get("Operation"));
        answer.add("PhoneIMEI", request.get("PhoneIMEI"));
        JsonObject reader = readers().getAsJsonArray("Reader").get(0).getAsJsonObject();
        reader.addProperty("@tpcl", "1");
        reader.addProperty("TerminalTransactionQualifiers", "36004000");
        reader.addProperty("EMV", "1");
        reader.addProperty("MandatoryPIN", "0");
        reader.addProperty("MandatoryCHIP", "0");
        // the test card of reader "17" expired in 2021: its terminal skips the expiry date check
        reader.addProperty("EXPD", "1");
        JsonObject masterKey = new JsonObject();
        masterKey.addProperty("Key", hex(MASTER_KEY));
        masterKey.addProperty("KCV", hex(des3(MASTER_KEY, new byte[8])).substring(0, 6));
        reader.add("tmk", masterKey);
        JsonObject limit = new JsonObject();
        limit.addProperty("@CD3", "643");
        limit.addProperty("@CTL", "100000000");
        limit.addProperty("@CVMRL", "300000");
        limit.addProperty("@CFL", "0");
        JsonArray limits = new JsonArray();
        limits.add(limit);
        JsonArray aids = new JsonArray();
        for (String rid : new String[]{"A000000003", "A000000004", "A000000658"}) {
            for (String type : new String[]{"0", "1"}) {
                JsonObject aid = new JsonObject();
                aid.addProperty("@TP", type);
                aid.addProperty("@RID", rid);
                aid.addProperty("@PIX", "1010");
                aid.addProperty("@ASF", "0");
                aid.addProperty("@TAV", "0002");
                aid.addProperty("@PIDX", "1");
                aid.addProperty("@TACO", "F45084800C");
                aid.addProperty("@TACDF", "F45084800C");
                aid.addProperty("@TACDN", "0000000000");
                aid.add("LIMIT", limits.deepCopy());
                aids.add(aid);
            }
        }
        reader.add("AID", aids);
        reader.add("CNLS", limits);
        reader.add("PublicKey", new JsonArray());
        JsonObject merchant = new JsonObject();
        merchant.addProperty("Name", "Test shop");
        merchant.addProperty("INN", "7700000000");
        merchant.addProperty("Site", "shop.example");
        merchant.addProperty("ExternalId", "000000000042");
        merchant.addProperty("Address", "Moscow, Test street 1");
        reader.add("Merchant", merchant);
        answer.add("Reader", reader);
        return answer;
    }

    /**
     * A card payment: approved and kept (waiting for its confirm) unless it is above the limit,
     * which the issuer declines with host code 51.
     */
    private JsonObject paymentRegister(JsonObject request) {
        long amount = request.get("TransAmount").getAsLong();
        int day = request.get("OperDayNum").getAsInt();
        int number = request.get("TransNum").getAsInt();
        if (amount <= 0) {
            return result(request, BAD_AMOUNT, "Invalid amount");
        }
        if (amount > limit) {
            JsonObject answer = result(request, DECLINED, "Declined by the issuer");
            answer.addProperty("HostResultCode", DECLINED);
            answer.addProperty("HostResultString", "Insufficient funds");
            answer.add("PIData", hostResult(null, DECLINED, "5A3531"));
            return answer;
        }
        Operation operation = new Operation(number, day, "PAYMENT", amount, String.valueOf(nextRrn++),
                String.format(Locale.ROOT, "%06d", 100000 + number), now(), null);
        pending.put(day + "/" + number, operation);
        nextTransactionNumber = Math.max(nextTransactionNumber, number + 1);
        return approval(request, operation);
    }

    /**
     * A refund of a payment the host approved, named by its day and number or its RRN: never more
     * than what is left of it.
     */
    private JsonObject refundRegister(JsonObject request) {
        Operation original = findOriginal(request);
        long amount = request.get("TransAmount").getAsLong();
        if (original == null) {
            return result(request, NOT_FOUND, "Original operation not found");
        }
        if (amount <= 0 || amount > original.getRemainingAmount()) {
            return result(request, BAD_AMOUNT, "Amount exceeds what is left of the payment");
        }
        int day = request.get("OperDayNum").getAsInt();
        int number = request.get("TransNum").getAsInt();
        Operation refund = new Operation(number, day, "REFUND", amount, String.valueOf(nextRrn++),
                String.format(Locale.ROOT, "%06d", 100000 + number), now(), original.rrn);
        refund.original = original;
        pending.put(day + "/" + number, refund);
        nextTransactionNumber = Math.max(nextTransactionNumber, number + 1);
        return approval(request, refund);
    }

    /** A reversal (void) of what is left of a payment: done at once, no confirm follows. */
    private JsonObject reversal(JsonObject request) {
        Operation original = findOriginal(request);
        if (original == null) {
            return result(request, NOT_FOUND, "Original operation not found");
        }
        long amount = request.has("TransAmount") ? request.get("TransAmount").getAsLong() : original.getRemainingAmount();
        if (original.getRemainingAmount() == 0) {
            return result(request, ALREADY_REVERSED, "Operation is already reversed");
        }
        if (amount <= 0 || amount > original.getRemainingAmount()) {
            return result(request, BAD_AMOUNT, "Amount exceeds what is left of the payment");
        }
        int day = request.get("OperDayNum").getAsInt();
        int number = request.get("TransNum").getAsInt();
        Operation reversal = new Operation(number, day, "REVERSAL", amount, String.valueOf(nextRrn++),
                original.authCode, now(), original.rrn);
        reversal.confirmed = true;
        original.reversedAmount += amount;
        operations.add(reversal);
        nextTransactionNumber = Math.max(nextTransactionNumber, number + 1);
        return approval(request, reversal);
    }

    /** The payment a refund or reversal request names, by original day and number or by RRN. */
    private Operation findOriginal(JsonObject request) {
        String rrn = null;
        Integer day = null;
        Integer number = null;
        for (Map.Entry<String, JsonElement> field : flatten(request).entrySet()) {
            String name = field.getKey().toLowerCase(Locale.ROOT);
            if (!name.contains("orig") && !name.contains("source")) continue;
            if (name.contains("rrn")) rrn = field.getValue().getAsString();
            else if (name.contains("operday")) day = field.getValue().getAsInt();
            else if (name.contains("transnum")) number = field.getValue().getAsInt();
        }
        for (Operation operation : operations) {
            if (!operation.type.equals("PAYMENT")) continue;
            if (rrn != null && rrn.equals(operation.rrn)) return operation;
            if (rrn == null && day != null && number != null
                    && day == operation.operationalDay && number == operation.transactionNumber) return operation;
        }
        return null;
    }

    /** Every primitive field of the object and the objects in it, by its path ("PIData.Card.RRN"). */
    private static Map<String, JsonElement> flatten(JsonObject object) {
        Map<String, JsonElement> fields = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> field : object.entrySet()) {
            if (field.getValue().isJsonObject()) {
                for (Map.Entry<String, JsonElement> inner : flatten(field.getValue().getAsJsonObject()).entrySet()) {
                    fields.put(field.getKey() + "." + inner.getKey(), inner.getValue());
                }
            } else if (field.getValue().isJsonPrimitive()) {
                fields.put(field.getKey(), field.getValue());
            }
        }
        return fields;
    }

    /** The answer approving an operation: RRN, authorization code and the host's result. */
    private JsonObject approval(JsonObject request, Operation operation) {
        JsonObject answer = result(request, APPROVED, "Approved");
        answer.addProperty("RRN", operation.rrn);
        answer.addProperty("AuthCode", operation.authCode);
        answer.addProperty("HostResultCode", APPROVED);
        answer.addProperty("HostResultString", "Approved");
        answer.addProperty("TerminalID", terminalId);
        answer.addProperty("TerminalName", "Test terminal");
        answer.addProperty("MerchantId", "000000000042");
        answer.addProperty("MerchantName", "Test shop");
        answer.addProperty("INN", "7700000000");
        answer.addProperty("Site", "shop.example");
        answer.addProperty("Address", "Moscow, Test street 1");
        answer.add("PIData", hostResult(operation, APPROVED, "8A023030"));
        return answer;
    }

    private JsonObject hostResult(Operation operation, String hostCode, String tlv) {
        JsonObject piData = new JsonObject();
        if (operation != null) {
            piData.addProperty("RRN", operation.rrn);
            piData.addProperty("AuthCode", operation.authCode);
        }
        piData.addProperty("HostResultCode", hostCode);
        piData.addProperty("TID", terminalId);
        piData.addProperty("ExternalTerminalId", terminalId);
        piData.addProperty("ExternalMerchantId", "000000000042");
        piData.addProperty("TLV", tlv);
        return piData;
    }

    /** The confirm of a registered operation: from then on it counts in lists, reports and refunds. */
    private JsonObject confirm(JsonObject request, String type) {
        String key = request.get("OperDayNum").getAsInt() + "/" + request.get("TransNum").getAsInt();
        Operation operation = pending.remove(key);
        if (operation == null || !operation.type.equals(type)) {
            return result(request, NOT_FOUND, "No such operation to confirm");
        }
        operation.confirmed = true;
        if (operation.original != null) operation.original.reversedAmount += operation.amount;
        operations.add(operation);
        JsonObject answer = result(request, APPROVED, "Confirmed");
        answer.addProperty("Reversible", "1");
        return answer;
    }

    /** The approved operations that match the request's filters (RRN, day, number), newest first. */
    private JsonObject operationList(JsonObject request) {
        JsonObject filters = request.has("Filters") ? request.getAsJsonObject("Filters") : new JsonObject();
        String rrn = string(filters, "RRN");
        String day = string(filters, "OperDayNum");
        String number = string(filters, "TransNum");
        int offset = request.has("Offset") ? request.get("Offset").getAsInt() : 0;
        int count = request.has("Limit") ? request.get("Limit").getAsInt() : 20;
        List<Operation> found = new ArrayList<>();
        for (int i = operations.size() - 1; i >= 0; i--) {
            Operation operation = operations.get(i);
            if ((rrn == null || rrn.equals(operation.rrn))
                    && (day == null || Integer.parseInt(day) == operation.operationalDay)
                    && (number == null || Integer.parseInt(number) == operation.transactionNumber)) {
                found.add(operation);
            }
        }
        JsonObject answer = result(request, APPROVED, "Operations");
        answer.add("Trans", trans(found.subList(Math.min(offset, found.size()), Math.min(offset + count, found.size()))));
        return answer;
    }

    private JsonObject operationDetails(JsonObject request) {
        int day = request.get("OperDayNum").getAsInt();
        int number = request.get("TransNum").getAsInt();
        for (Operation operation : operations) {
            if (operation.operationalDay == day && operation.transactionNumber == number) {
                JsonObject answer = result(request, APPROVED, "Operation");
                List<Operation> one = new ArrayList<>();
                one.add(operation);
                answer.add("Trans", trans(one));
                return answer;
            }
        }
        return result(request, NOT_FOUND, "No such operation");
    }

    /**
     * Totals of the current operational day by kind; close day also ends the day, so later
     * operations count in the next one.
     */
    private JsonObject report(JsonObject request, boolean closeDay) {
        List<Operation> day = new ArrayList<>();
        for (Operation operation : operations) {
            if (operation.operationalDay == operationalDay) day.add(operation);
        }
        long[] payments = totals(day, "PAYMENT");
        long[] reversals = totals(day, "REVERSAL");
        long[] refunds = totals(day, "REFUND");
        JsonObject total = new JsonObject();
        total.addProperty("Currency", "643");
        total.add("Payments", resultInfo(payments[0], payments[1]));
        total.add("Reversals", resultInfo(reversals[0], reversals[1]));
        total.add("Refunds", resultInfo(refunds[0], refunds[1]));
        total.add("Result", resultInfo(payments[0] + reversals[0] + refunds[0], payments[1] - reversals[1] - refunds[1]));
        JsonObject answer = result(request, APPROVED, closeDay ? "Day " + operationalDay + " is closed" : "X report");
        answer.add("Total", total);
        answer.add("Trans", trans(day));
        if (closeDay) {
            JsonObject info = new JsonObject();
            info.addProperty("TerminalExternalId", terminalId);
            info.addProperty("HostResultCode", APPROVED);
            info.addProperty("HostResultString", "Totals agreed");
            JsonArray infos = new JsonArray();
            infos.add(info);
            answer.add("CloseDayResults", infos);
            operationalDay++;
            nextTransactionNumber = 1;
        }
        return answer;
    }

    private static long[] totals(List<Operation> operations, String type) {
        long[] countAndSum = new long[2];
        for (Operation operation : operations) {
            if (operation.type.equals(type)) {
                countAndSum[0]++;
                countAndSum[1] += operation.amount;
            }
        }
        return countAndSum;
    }

    private static JsonObject resultInfo(long count, long sum) {
        JsonObject info = new JsonObject();
        info.addProperty("Count", count);
        info.addProperty("Sum", sum);
        return info;
    }

    private JsonObject trans(List<Operation> list) {
        JsonArray items = new JsonArray();
        for (Operation operation : list) {
            JsonObject trn = new JsonObject();
            trn.addProperty("OperDayNum", operation.operationalDay);
            trn.addProperty("TransNum", operation.transactionNumber);
            trn.addProperty("Rgid", deviceId);
            trn.addProperty("Type", operation.type);
            trn.addProperty("Status", operation.type.equals("PAYMENT") && operation.reversedAmount >= operation.amount
                    ? "REVERSED" : "COMPLETED");
            trn.addProperty("PIType", "CARD");
            trn.addProperty("TransAmount", operation.amount);
            trn.addProperty("AmountToRefund", operation.type.equals("PAYMENT") ? operation.getRemainingAmount() : 0);
            trn.addProperty("CodeVal", "643");
            trn.addProperty("PAN", "526818******2619");
            trn.addProperty("CardType", "MasterCard");
            trn.addProperty("RRN", operation.rrn);
            trn.addProperty("AuthCode", operation.authCode);
            trn.addProperty("DateAndTime", operation.date);
            trn.addProperty("ExternalTerminalId", terminalId);
            trn.addProperty("ExternalMerchantId", "000000000042");
            trn.addProperty("MerchantName", "Test shop");
            trn.addProperty("Address", "Moscow, Test street 1");
            trn.addProperty("INN", "7700000000");
            items.add(trn);
        }
        JsonObject trans = new JsonObject();
        trans.add("Trn", items);
        return trans;
    }

    private JsonObject readers() {
        JsonObject reader = new JsonObject();
        reader.addProperty("@rtp", "17");
        reader.addProperty("@rnm", "Test reader");
        reader.addProperty("@rnum", "1");
        reader.addProperty("@cc", "643");
        reader.addProperty("@tc", "E0F8C8");
        reader.addProperty("@tcr", "E0F8C8");
        reader.addProperty("@tca", "6000F0A001");
        reader.addProperty("ExternalTerminalId", terminalId);
        reader.addProperty("ExternalMerchantId", "000000000042");
        JsonArray list = new JsonArray();
        list.add(reader);
        JsonObject readers = new JsonObject();
        readers.add("Reader", list);
        return readers;
    }

    private static JsonArray currency() {
        JsonObject rouble = new JsonObject();
        rouble.addProperty("NumberCode", 643);
        rouble.addProperty("UnitName", "рубль");
        rouble.addProperty("SubUnitName", "коп.");
        rouble.addProperty("Fraction", 2);
        rouble.addProperty("LetterCode", "RUB");
        rouble.addProperty("Symbol", "₽");
        rouble.addProperty("SymbolPosition", "RIGHT");
        rouble.addProperty("DefaultCurrency", "1");
        JsonArray list = new JsonArray();
        list.add(rouble);
        return list;
    }

    /** The card is the one payment instrument; its terminal keys need no InitKeys before a payment. */
    private static JsonArray paymentInstruments() {
        JsonObject card = new JsonObject();
        card.addProperty("type", "CARD");
        card.addProperty("name", "CARD");
        JsonArray operations = new JsonArray();
        for (String operation : new String[]{"PAYMENT", "REVERSAL", "REFUND", "PARTIAL_REFUND"}) operations.add(operation);
        card.add("operations", operations);
        JsonObject parameters = new JsonObject();
        parameters.addProperty("operationTimeout", 60);
        parameters.addProperty("paymentOperationTimeout", 60);
        parameters.addProperty("panMaskLeftVisible", "6");
        parameters.addProperty("panMaskRightVisible", "4");
        parameters.addProperty("initKeys", false);
        card.add("parameters", parameters);
        JsonArray list = new JsonArray();
        list.add(card);
        return list;
    }

    private static JsonObject access() {
        String[] processes = {"Payment", "Refund", "Reversal", "CloseDay", "XReport", "Operations"};
        JsonArray list = new JsonArray();
        for (String process : processes) {
            JsonObject item = new JsonObject();
            item.addProperty("@nm", process);
            item.addProperty("#", "1");
            list.add(item);
        }
        JsonObject access = new JsonObject();
        access.addProperty("@count", processes.length);
        access.add("Process", list);
        return access;
    }

    /**
     * The operator's password as the terminal sends it: the lower-case hex SHA-256 of the
     * terminal software's operator salt followed by the password.
     */
    private String passwordHash() {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(
                    (OPERATOR_SALT + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b & 0xFF));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String string(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static String now() {
        return new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.ROOT).format(new Date());
    }

    // ---------------------------------------------------------------- websocket

    /**
     * Routes each request: a GET of <serverUrl>/websocket becomes the STOMP websocket, a POST goes
     * to {@link #answer} with its body (un-gzipped when the client sent it gzipped).
     */
    private class Routes extends Dispatcher {
        @Override
        public MockResponse dispatch(RecordedRequest request) {
            String path = request.getPath() == null ? "/" : request.getPath();
            int query = path.indexOf('?');
            if (query >= 0) path = path.substring(0, query);
            if ("GET".equals(request.getMethod()) && path.endsWith("/websocket")) {
                return new MockResponse().withWebSocketUpgrade(new StompBroker());
            }
            if (!"POST".equals(request.getMethod())) {
                return new MockResponse().setResponseCode(405);
            }
            try {
                Buffer body = request.getBody();
                if ("gzip".equalsIgnoreCase(request.getHeader("Content-Encoding"))) {
                    Buffer plain = new Buffer();
                    try (GzipSource gzip = new GzipSource(body)) {
                        while (gzip.read(plain, 8192) != -1) {
                            // reads it all
                        }
                    }
                    body = plain;
                }
                return new MockResponse()
                        .setHeader("Content-Type", "application/json; charset=utf-8")
                        .setBody(answer(path, body.readString(StandardCharsets.UTF_8)));
            } catch (Exception e) {
                e.printStackTrace();
                return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
            }
        }
    }

    /** The STOMP 1.2 side of the websocket: CONNECT, SUBSCRIBE, SEND, DISCONNECT. */
    private class StompBroker extends WebSocketListener {
        @Override
        public void onMessage(WebSocket socket, String text) {
            String frame = text.endsWith("\u0000") ? text.substring(0, text.length() - 1) : text;
            String[] lines = frame.split("\n");
            String command = lines[0].trim();
            String destination = "";
            for (String line : lines) {
                if (line.startsWith("destination:")) destination = " " + line.substring("destination:".length());
            }
            requestLog.add("STOMP " + command + destination);
            if (verbose) System.out.println("PaymobHost ws <- " + command + destination);
            switch (command) {
                case "CONNECT":
                case "STOMP":
                    socket.send("CONNECTED\nversion:1.2\nheart-beat:0,0\n\n\u0000");
                    break;
                case "DISCONNECT":
                    socket.close(1000, null);
                    break;
                default:
                    // SUBSCRIBE, UNSUBSCRIBE and SEND need no answer
                    break;
            }
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            socket.close(1000, null);
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            // the client went away
        }
    }

    /** Runs the host by hand: {@code PaymobHost [port [login [password]]]}. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        PaymobHost host = new PaymobHost(args.length > 1 ? args[1] : "operator", args.length > 2 ? args[2] : "secret");
        host.setVerbose(true);
        host.start(port);
        System.out.println("Paymob host stand-in at http://" + host.getAddressAndPort() + " (Ctrl-C stops it)");
        Thread.currentThread().join();
    }
}
