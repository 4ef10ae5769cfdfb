// Stands in for the processing host of the Paymob card back end (card back end 2): the JSON POSTs
// the mpos library sends to <serverUrl>/json/<Name> and its STOMP websocket at
// <serverUrl with ws>/websocket. A small working host on 127.0.0.1: it checks the operator's login
// and password against its own, lists one card reader of type "17" (FAKE_READER, so card jobs run
// through CardReaderTest), approves payments (declining those above its limit), keeps the
// operations it approved and answers refunds, reversals, operation lists and details, the X report
// and close day from them. GetLicense is always refused.
package hosts;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Closeable;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class PaymobHost implements Closeable {

    /** Codes of the host's answers. */
    static final String APPROVED = "00";
    static final String WRONG_LOGIN = "05";
    static final String NO_SESSION = "06";
    static final String DECLINED = "51";
    static final String NOT_FOUND = "25";
    static final String BAD_AMOUNT = "13";
    static final String REFUSED = "57";
    /** Salt the terminal software puts before the operator's password when it hashes it. */
    static final String OPERATOR_SALT = "OPERATOR_SALT_PLACEHOLDER";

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
    private final HttpWebSocketServer server;
    private final List<String> requestLog = new CopyOnWriteArrayList<>();
    private final List<Operation> operations = new ArrayList<>();
    private final Map<String, Operation> pending = new LinkedHashMap<>();
    private final Gson gson = new Gson();
    private long limit = Long.MAX_VALUE;
    private int operationalDay = 1;
    private int nextTransactionNumber = 1;
    private long nextRrn = 300000000001L;
    private int deviceId = 7001;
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
        this.server = new HttpWebSocketServer(this::answer, new StompBroker());
    }

    public PaymobHost(String login, String password) {
        this(login, password, "10000042");
    }

    /** Listens on 127.0.0.1 at the port (0: any free one). */
    public void start(int port) throws IOException {
        server.start(port);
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

    /** Names of the requests received, in order ("OpenSession2", "PaymentRegister", ...). */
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
        server.close();
    }

    // ---------------------------------------------------------------- requests

    private synchronized String answer(String path, String body) {
        String name = path.substring(path.lastIndexOf('/') + 1).trim();
        JsonObject request = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        requestLog.add(name);
        JsonObject answer;
        switch (name) {
            case "TestConnection":
                answer = testConnection(request);
                break;
            case "OpenSession2":
                answer = openSession(request);
                break;
            case "GetLicense":
                answer = result(request, REFUSED, "No licence is issued to this device");
                break;
            default:
                answer = result(request, APPROVED, "Approved");
                System.out.println("PaymobHost: unhandled " + name + " " + body);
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
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(new Date());
    }

    // ---------------------------------------------------------------- websocket

    /** The STOMP 1.2 side of the websocket: CONNECT, SUBSCRIBE, SEND, DISCONNECT. */
    private class StompBroker implements HttpWebSocketServer.WebSocketHandler {
        @Override
        public void onOpen(HttpWebSocketServer.WebSocket socket) {
        }

        @Override
        public void onText(HttpWebSocketServer.WebSocket socket, String text) {
            String frame = text.endsWith("\u0000") ? text.substring(0, text.length() - 1) : text;
            String command = frame.split("\n", 2)[0].trim();
            if (verbose) System.out.println("PaymobHost ws <- " + command);
            try {
                switch (command) {
                    case "CONNECT":
                    case "STOMP":
                        socket.send("CONNECTED\nversion:1.2\nheart-beat:0,0\n\n\u0000");
                        break;
                    case "DISCONNECT":
                        socket.close();
                        break;
                    default:
                        // SUBSCRIBE, UNSUBSCRIBE and SEND need no answer
                        break;
                }
            } catch (IOException e) {
                socket.close();
            }
        }

        @Override
        public void onClose(HttpWebSocketServer.WebSocket socket) {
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
