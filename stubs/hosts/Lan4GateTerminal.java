// Stands in for the card terminal's payment app that serves the cash register over the card
// gate protocol (back end 1): it connects to the register's TCP server (127.0.0.1:20501 by
// default) and answers every request from its fields and from the operations it has answered
// before. Licence activation is always refused.
package hosts;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Messages are JSON objects {"__class": kind, "__object": {fields}}; requests come with kind
 * "request", answers go out as "response" and, during a card operation, "notification".
 * Run by hand: {@code java hosts.Lan4GateTerminal [host] [port]}.
 */
public class Lan4GateTerminal implements Closeable {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    // Operation codes
    static final int SALE = 1;
    static final int VOID = 2;
    static final int VOID_PARTIAL = 3;
    static final int REFUND = 500;
    static final int TEST_COMMUNICATION = 800;
    static final int INITIALIZATION = 802;
    static final int KEY_DOWNLOAD = 803;
    static final int PRINT_LAST_RECEIPT = 804;
    static final int PRINT_RECEIPT_COPY = 805;
    static final int DETAIL_REPORT = 806;
    static final int SUMMARY_REPORT = 807;
    static final int SETTLEMENT = 808;
    static final int FINALIZE = 814;
    static final int GET_PRINTER = 815;
    static final int SET_PRINTER = 816;
    static final int LICENCE_SERVER = 824;
    static final int LICENCE_FILE = 825;

    // Status codes
    static final int OK = 1;
    static final int ERROR = 2;
    static final int RECEIPT_NOT_FOUND = 8;
    static final int LICENCE_ERROR = 17;
    static final int ALREADY_CANCELLED = 18;

    // Notification codes
    static final int INSERT_CARD = 1;
    static final int CARD_READING = 2;

    /** One answered card operation. */
    static class Operation {
        int code;
        int merchant;
        long amount;
        /** What is left of a sale after voids and refunds. */
        long remaining;
        int currency;
        String rrn;
        String receipt;
        String transactionId;
        String authCode;
        String dateTime;
        boolean finalized;
    }

    private final String mHost;
    private final int mPort;
    private volatile boolean mRunning = false;
    private volatile Socket mSocket;
    private Thread mThread;

    private final List<Operation> mJournal = new ArrayList<>();
    private final List<Operation> mBatch = new ArrayList<>();
    private long mRrnSeq = 100000000000L;
    private long mReceiptSeq = 0;
    private long mTransactionSeq = 5000;
    private int mAuthSeq = 100000;
    private String mPrinter = "1";

    public Lan4GateTerminal(String host, int port) {
        mHost = host;
        mPort = port;
    }

    /** Connects in the background, again and again while running, and answers. */
    public synchronized void start() {
        if (mRunning) {
            return;
        }
        mRunning = true;
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                loop();
            }
        }, "Lan4GateTerminal");
        mThread.setDaemon(true);
        mThread.start();
    }

    @Override
    public void close() {
        Thread thread;
        synchronized (this) {
            mRunning = false;
            closeQuietly(mSocket);
            thread = mThread;
            mThread = null;
        }
        if (thread != null) {
            try {
                thread.join(3000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** True while a connection to the register is open. */
    public boolean isConnected() {
        Socket socket = mSocket;
        return socket != null && socket.isConnected() && !socket.isClosed();
    }

    public static void main(String[] args) throws Exception {
        String host = args.length > 0 ? args[0] : "127.0.0.1";
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 20501;
        Lan4GateTerminal terminal = new Lan4GateTerminal(host, port);
        terminal.start();
        System.out.println("terminal stand-in connecting to " + host + ":" + port + " (Ctrl-C ends)");
        Thread.currentThread().join();
    }

    private void loop() {
        while (mRunning) {
            Socket socket = new Socket();
            try {
                socket.connect(new InetSocketAddress(mHost, mPort), 1000);
                mSocket = socket;
                if (!mRunning) {
                    break;
                }
                serve(socket);
            } catch (IOException e) {
                // Register not listening yet, or the connection ended
            } finally {
                closeQuietly(socket);
                mSocket = null;
            }
            sleep(200);
        }
    }

    private void serve(Socket socket) throws IOException {
        Reader reader = new InputStreamReader(socket.getInputStream(), UTF8);
        OutputStream out = socket.getOutputStream();
        StringBuilder current = new StringBuilder();
        int depth = 0;
        boolean inString = false;
        boolean escaped = false;
        int c;
        while (mRunning && (c = reader.read()) != -1) {
            char ch = (char) c;
            if (depth == 0) {
                if (ch == '{') {
                    current.setLength(0);
                    current.append(ch);
                    depth = 1;
                }
                continue;
            }
            current.append(ch);
            if (inString) {
                if (escaped) {
                    escaped = false;
                } else if (ch == '\\') {
                    escaped = true;
                } else if (ch == '"') {
                    inString = false;
                }
            } else if (ch == '"') {
                inString = true;
            } else if (ch == '{') {
                depth++;
            } else if (ch == '}' && --depth == 0) {
                for (JSONObject message : handle(current.toString())) {
                    out.write((message.toString() + "\n").getBytes(UTF8));
                    out.flush();
                }
            }
        }
    }

    /** The messages to send back for one received text: none when it is no request. */
    synchronized List<JSONObject> handle(String text) {
        List<JSONObject> out = new ArrayList<>();
        try {
            JSONObject root = new JSONObject(text);
            JSONObject request = root.optJSONObject("__object");
            if (!"request".equals(root.optString("__class")) || request == null) {
                return out;
            }
            int code = request.optInt("OperationCode", -1);
            JSONObject answer = new JSONObject();
            answer.put("OperationCode", code);
            answer.put("EcrNumber", request.optInt("EcrNumber", 0));
            if (request.has("EcrMerchantNumber")) {
                answer.put("EcrMerchantNumber", request.optInt("EcrMerchantNumber"));
            }
            switch (code) {
                case SALE:
                    sale(request, answer, out);
                    break;
                case VOID:
                case VOID_PARTIAL:
                    cancel(code, request, answer);
                    break;
                case REFUND:
                    refund(request, answer);
                    break;
                case SETTLEMENT:
                case DETAIL_REPORT:
                    report(request, answer, true, code == SETTLEMENT);
                    break;
                case SUMMARY_REPORT:
                    report(request, answer, false, false);
                    break;
                case PRINT_LAST_RECEIPT:
                    copy(findLast(request), answer);
                    break;
                case PRINT_RECEIPT_COPY:
                    copy(findByReceipt(request.optString("ReceiptReference"), merchantOf(request), false), answer);
                    break;
                case FINALIZE:
                    finalizeLast(request, answer);
                    break;
                case SET_PRINTER:
                    setPrinter(request.optString("AdditionalInfo"), answer);
                    break;
                case GET_PRINTER:
                    status(answer, OK, "Принтер " + mPrinter);
                    answer.put("AdditionalInfo", mPrinter);
                    break;
                // The communication test, parameter load and key download all answer OK at once
                // without any host exchange, whereas a real terminal reports the result of
                // actually reaching its host.
                case TEST_COMMUNICATION:
                    status(answer, OK, "Связь с хостом есть");
                    break;
                case INITIALIZATION:
                    status(answer, OK, "Параметры загружены");
                    break;
                case KEY_DOWNLOAD:
                    status(answer, OK, "Ключи загружены");
                    break;
                case LICENCE_SERVER:
                case LICENCE_FILE:
                    status(answer, LICENCE_ERROR, "Лицензия не активирована");
                    break;
                default:
                    status(answer, ERROR, "Операция не поддерживается");
                    break;
            }
            out.add(message("response", answer));
        } catch (JSONException e) {
            // Not JSON: nothing to answer
        }
        return out;
    }

    private void sale(JSONObject request, JSONObject answer, List<JSONObject> out) throws JSONException {
        long amount = request.optLong("Amount", 0);
        int currency = request.optInt("CurrencyCode", 0);
        if (amount <= 0 || currency <= 0) {
            status(answer, ERROR, "Неверная сумма или валюта");
            return;
        }
        // Both notifications are sent straight away without waiting for a card, and any sale with
        // a positive amount and currency code is approved; a real terminal first reads a card and
        // can have the sale declined.
        out.add(notification(INSERT_CARD, "Приложите или вставьте карту"));
        out.add(notification(CARD_READING, "Чтение карты"));
        Operation sale = newOperation(SALE, merchantOf(request), amount, currency);
        sale.rrn = nextRrn();
        sale.remaining = amount;
        record(sale);
        approve(answer, sale);
        answer.put("TotalAmount", amount);
    }

    private void cancel(int code, JSONObject request, JSONObject answer) throws JSONException {
        Operation sale = findByReceipt(request.optString("ReceiptReference"), merchantOf(request), true);
        if (sale == null) {
            status(answer, RECEIPT_NOT_FOUND, "Чек не найден");
            return;
        }
        if (sale.remaining == 0) {
            status(answer, ALREADY_CANCELLED, "Операция уже отменена");
            return;
        }
        long amount = sale.remaining;
        if (code == VOID_PARTIAL) {
            amount = request.optLong("PartialAmount", 0);
            if (amount <= 0 || amount > sale.remaining) {
                status(answer, ERROR, "Неверная сумма отмены");
                return;
            }
        }
        sale.remaining -= amount;
        Operation cancel = newOperation(code, sale.merchant, amount, sale.currency);
        cancel.rrn = sale.rrn;
        record(cancel);
        approve(answer, cancel);
        if (code == VOID_PARTIAL) {
            answer.put("PartialAmount", amount);
        }
        answer.put("TotalAmount", sale.remaining);
    }

    private void refund(JSONObject request, JSONObject answer) throws JSONException {
        String transactionId = request.optString("TransactionID");
        String rrn = request.optString("RRN");
        Operation sale = null;
        for (Operation op : mJournal) {
            if (op.code == SALE && (transactionId.isEmpty() ? op.rrn.equals(rrn) : op.transactionId.equals(transactionId))) {
                sale = op;
            }
        }
        if (sale == null) {
            status(answer, RECEIPT_NOT_FOUND, "Операция для возврата не найдена");
            return;
        }
        long amount = request.optLong("Amount", 0);
        if (amount <= 0 || amount > sale.remaining) {
            status(answer, ERROR, "Неверная сумма возврата");
            return;
        }
        sale.remaining -= amount;
        Operation refund = newOperation(REFUND, sale.merchant, amount, sale.currency);
        refund.rrn = nextRrn();
        record(refund);
        approve(answer, refund);
        answer.put("TotalAmount", amount);
    }

    /**
     * Totals of the batch (of one merchant when the request names one): sales count and amount,
     * and the net amount after voids and refunds; the detail form lists the operations. A
     * settlement then closes those operations out of the batch.
     */
    private void report(JSONObject request, JSONObject answer, boolean detail, boolean close) throws JSONException {
        int merchant = request.has("EcrMerchantNumber") ? request.optInt("EcrMerchantNumber") : 0;
        int salesCount = 0;
        long salesAmount = 0;
        long total = 0;
        JSONArray records = new JSONArray();
        for (Iterator<Operation> it = mBatch.iterator(); it.hasNext(); ) {
            Operation op = it.next();
            if (merchant != 0 && op.merchant != merchant) {
                continue;
            }
            if (op.code == SALE) {
                salesCount++;
                salesAmount += op.amount;
                total += op.amount;
            } else {
                total -= op.amount;
            }
            records.put(toRecord(op));
            if (close) {
                it.remove();
            }
        }
        status(answer, OK, close ? "Итоги совпали" : "Отчёт сформирован");
        answer.put("SalesCount", salesCount);
        answer.put("SalesAmount", salesAmount);
        answer.put("TotalAmount", total);
        if (detail) {
            answer.put("SalesArray", records);
        }
    }

    private void copy(Operation op, JSONObject answer) throws JSONException {
        if (op == null) {
            status(answer, RECEIPT_NOT_FOUND, "Чек не найден");
            return;
        }
        approve(answer, op);
        answer.put("OriginalOperationCode", op.code);
        answer.put("OriginalOperationStatus", OK);
    }

    private void finalizeLast(JSONObject request, JSONObject answer) throws JSONException {
        Operation last = findLast(request);
        if (last == null || last.finalized) {
            status(answer, ERROR, "Нет операции для подтверждения");
            return;
        }
        last.finalized = true;
        status(answer, OK, "Операция подтверждена");
    }

    private void setPrinter(String printer, JSONObject answer) throws JSONException {
        if (!"1".equals(printer) && !"2".equals(printer)) {
            status(answer, ERROR, "Неизвестный принтер");
            return;
        }
        mPrinter = printer;
        status(answer, OK, "Принтер " + printer);
        answer.put("AdditionalInfo", printer);
    }

    private Operation findLast(JSONObject request) {
        int merchant = request.has("EcrMerchantNumber") ? request.optInt("EcrMerchantNumber") : 0;
        for (int i = mJournal.size() - 1; i >= 0; i--) {
            Operation op = mJournal.get(i);
            if (merchant == 0 || op.merchant == merchant) {
                return op;
            }
        }
        return null;
    }

    private Operation findByReceipt(String receipt, int merchant, boolean salesOnly) {
        for (Operation op : mJournal) {
            if (op.receipt.equals(receipt) && op.merchant == merchant && (!salesOnly || op.code == SALE)) {
                return op;
            }
        }
        return null;
    }

    private static int merchantOf(JSONObject request) {
        return request.optInt("EcrMerchantNumber", 1);
    }

    private Operation newOperation(int code, int merchant, long amount, int currency) {
        Operation op = new Operation();
        op.code = code;
        op.merchant = merchant;
        op.amount = amount;
        op.currency = currency;
        op.receipt = String.valueOf(++mReceiptSeq);
        op.transactionId = String.valueOf(++mTransactionSeq);
        op.authCode = String.valueOf(++mAuthSeq);
        op.dateTime = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        return op;
    }

    private String nextRrn() {
        return String.valueOf(++mRrnSeq);
    }

    private void record(Operation op) {
        mJournal.add(op);
        mBatch.add(op);
    }

    private static void approve(JSONObject answer, Operation op) throws JSONException {
        status(answer, OK, "Одобрено");
        answer.put("ResponseCode", "00");
        answer.put("EcrMerchantNumber", op.merchant);
        answer.put("Amount", op.amount);
        answer.put("CurrencyCode", String.valueOf(op.currency));
        answer.put("RRN", op.rrn);
        answer.put("ReceiptReference", op.receipt);
        answer.put("TransactionID", op.transactionId);
        answer.put("AuthCode", op.authCode);
        answer.put("TransDateTime", op.dateTime);
        // The masked card number, terminal id and merchant id are the same fixed values in every
        // approval, whereas a real terminal reports the card that was presented and its own ids.
        answer.put("CardPAN", "************0019");
        answer.put("TerminalID", "00000001");
        answer.put("MerchantId", "000000000000001");
    }

    private static JSONObject toRecord(Operation op) throws JSONException {
        JSONObject record = new JSONObject();
        record.put("OperationCode", op.code);
        record.put("EcrMerchantNumber", op.merchant);
        record.put("Amount", op.amount);
        record.put("CurrencyCode", String.valueOf(op.currency));
        record.put("RRN", op.rrn);
        record.put("ReceiptReference", op.receipt);
        record.put("TransactionID", op.transactionId);
        record.put("AuthCode", op.authCode);
        record.put("TransDateTime", op.dateTime);
        return record;
    }

    private static void status(JSONObject answer, int status, String text) throws JSONException {
        answer.put("Status", status);
        answer.put("ResponseText", text);
    }

    private static JSONObject notification(int code, String text) throws JSONException {
        JSONObject object = new JSONObject();
        object.put("Code", code);
        object.put("Message", text);
        object.put("Additional", "");
        return message("notification", object);
    }

    private static JSONObject message(String kind, JSONObject object) throws JSONException {
        JSONObject root = new JSONObject();
        root.put("__class", kind);
        root.put("__object", object);
        return root;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // nothing to do
            }
        }
    }
}
