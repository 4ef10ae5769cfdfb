// Stand-in for the Raiffeisen SBP API: HTTP JSON on 127.0.0.1 (JDK HttpServer). It registers QR
// codes, answers their payment info, carries out refunds and answers refund info, all from what
// it was sent. A payment stays pending until pay() or decline() is called, or until it has been
// polled the number of times set by setPaidAfterPolls.
package hosts;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Paths: POST /api/sbp/v1/qr/register, GET /api/sbp/v1/qr/{qrId}/payment-info,
 * POST /api/sbp/v1/refund, GET /api/sbp/v1/refund/{refundId}. Every request must carry
 * "Authorization: Bearer {secretKey}" (else HTTP 401). Answers are HTTP 200 JSON with "code":
 * "SUCCESS", or an "ERROR..." code and a "message" when the request is refused. Payment statuses
 * are IN_PROGRESS, SUCCESS, DECLINED; refund statuses IN_PROGRESS, COMPLETED.
 */
public class RaiffeisenSbpHost implements Closeable {

    private final String sbpMerchantId;
    private final String secretKey;
    private final Gson gson = new Gson();
    private final AtomicLong transactionIds = new AtomicLong(7000);
    private HttpServer server;
    private volatile int paidAfterPolls = -1;
    private volatile int refundDoneAfterPolls = 0;

    private final Map<String, Qr> qrs = new LinkedHashMap<>();
    private final Map<String, Qr> qrsByOrder = new LinkedHashMap<>();
    private final Map<String, Refund> refunds = new LinkedHashMap<>();

    private static class Qr {
        String qrId;
        String order;
        BigDecimal amount;
        String createDate;
        String qrExpirationDate;
        String paymentDetails;
        String additionalInfo;
        String paymentStatus = "IN_PROGRESS";
        Long transactionId;
        String transactionDate;
        BigDecimal refunded = BigDecimal.ZERO;
        int polls;
    }

    private static class Refund {
        BigDecimal amount;
        String status = "IN_PROGRESS";
        int polls;
    }

    private static final Pattern PAYMENT_INFO = Pattern.compile("/api/sbp/v1/qr/([^/]+)/payment-info");
    private static final Pattern REFUND_INFO = Pattern.compile("/api/sbp/v1/refund/([^/]+)");

    public RaiffeisenSbpHost(String sbpMerchantId, String secretKey) {
        this.sbpMerchantId = sbpMerchantId;
        this.secretKey = secretKey;
    }

    /** Listens on 127.0.0.1 on a free port. */
    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/sbp/v1/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
    }

    /** The base URL to give the client, e.g. "http://127.0.0.1:40123". */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** A pending payment becomes paid at this payment info poll; -1 (the default) never. */
    public void setPaidAfterPolls(int polls) {
        paidAfterPolls = polls;
    }

    /** A refund is completed at this refund info poll (default 0: at the first). */
    public void setRefundDoneAfterPolls(int polls) {
        refundDoneAfterPolls = polls;
    }

    /** The ids of the registered QR codes, oldest first. */
    public synchronized List<String> getQrIds() {
        return new ArrayList<>(qrs.keySet());
    }

    /** The payer paid the QR. */
    public synchronized void pay(String qrId) {
        Qr qr = qrs.get(qrId);
        if (qr != null && qr.paymentStatus.equals("IN_PROGRESS")) {
            markPaid(qr);
        }
    }

    /** The payer's bank refused the QR's payment. */
    public synchronized void decline(String qrId) {
        Qr qr = qrs.get(qrId);
        if (qr != null && qr.paymentStatus.equals("IN_PROGRESS")) {
            qr.paymentStatus = "DECLINED";
        }
    }

    @Override
    public void close() {
        if (server != null) server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (!("Bearer " + secretKey).equals(auth)) {
                send(exchange, 401, error("ERROR.UNAUTHORIZED", "bad secret key"));
                return;
            }
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            String body = read(exchange.getRequestBody());
            JsonObject answer;
            Matcher m;
            synchronized (this) {
                if (method.equals("POST") && path.equals("/api/sbp/v1/qr/register")) {
                    answer = register(JsonParser.parseString(body).getAsJsonObject());
                } else if (method.equals("POST") && path.equals("/api/sbp/v1/refund")) {
                    answer = refund(JsonParser.parseString(body).getAsJsonObject());
                } else if (method.equals("GET") && (m = PAYMENT_INFO.matcher(path)).matches()) {
                    answer = paymentInfo(m.group(1));
                } else if (method.equals("GET") && (m = REFUND_INFO.matcher(path)).matches()) {
                    answer = refundInfo(m.group(1));
                } else {
                    send(exchange, 404, error("ERROR.NOT_FOUND", "no such path " + path));
                    return;
                }
            }
            send(exchange, 200, answer);
        } catch (RuntimeException e) {
            send(exchange, 400, error("ERROR.BAD_REQUEST", String.valueOf(e.getMessage())));
        }
    }

    private JsonObject register(JsonObject request) {
        if (!sbpMerchantId.equals(string(request, "sbpMerchantId"))) {
            return error("ERROR.MERCHANT_NOT_FOUND", "unknown sbpMerchantId");
        }
        if (!"QRDynamic".equals(string(request, "qrType"))) {
            return error("ERROR.QR_TYPE", "only QRDynamic is served");
        }
        if (!"RUB".equals(string(request, "currency"))) {
            return error("ERROR.CURRENCY", "currency must be RUB");
        }
        String order = string(request, "order");
        if (order == null || order.isEmpty() || qrsByOrder.containsKey(order)) {
            return error("ERROR.ORDER", "order missing or already used");
        }
        BigDecimal amount = request.has("amount") ? request.get("amount").getAsBigDecimal() : null;
        if (amount == null || amount.signum() <= 0 || amount.scale() > 2) {
            return error("ERROR.AMOUNT", "amount must be positive with at most two decimals");
        }
        Qr qr = new Qr();
        qr.qrId = "AD" + UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.US).substring(0, 30);
        qr.order = order;
        qr.amount = amount;
        qr.createDate = string(request, "createDate");
        qr.qrExpirationDate = string(request, "qrExpirationDate");
        qr.paymentDetails = string(request, "paymentDetails");
        qr.additionalInfo = string(request, "additionalInfo");
        qrs.put(qr.qrId, qr);
        qrsByOrder.put(order, qr);
        JsonObject answer = success();
        answer.addProperty("qrId", qr.qrId);
        // The payload and qrUrl are built from this host's own address under /qr/, a path start()
        // registers no handler for, so neither leads to an SBP payment link or a QR image the way
        // the bank's answers do; they only carry the qrId and amount in kopecks (e.g. 150.5 gives
        // sum=15050).
        answer.addProperty("payload", getUrl() + "/qr/" + qr.qrId + "?type=02&sum="
                + amount.movePointRight(2).longValueExact() + "&cur=RUB");
        answer.addProperty("qrUrl", getUrl() + "/qr/" + qr.qrId + "/image");
        return answer;
    }

    private JsonObject paymentInfo(String qrId) {
        Qr qr = qrs.get(qrId);
        if (qr == null) {
            return error("ERROR.QR_NOT_FOUND", "no QR " + qrId);
        }
        qr.polls++;
        if (qr.paymentStatus.equals("IN_PROGRESS") && paidAfterPolls >= 0 && qr.polls > paidAfterPolls) {
            markPaid(qr);
        }
        JsonObject answer = success();
        answer.addProperty("qrId", qr.qrId);
        answer.addProperty("sbpMerchantId", sbpMerchantId);
        answer.addProperty("order", qr.order);
        answer.addProperty("amount", qr.amount);
        answer.addProperty("currency", "RUB");
        answer.addProperty("paymentStatus", qr.paymentStatus);
        answer.addProperty("createDate", qr.createDate);
        answer.addProperty("additionalInfo", qr.additionalInfo);
        answer.addProperty("paymentDetails", qr.paymentDetails);
        if (qr.transactionId != null) {
            answer.addProperty("transactionId", qr.transactionId);
            answer.addProperty("transactionDate", qr.transactionDate);
        }
        return answer;
    }

    private JsonObject refund(JsonObject request) {
        Qr qr = qrsByOrder.get(string(request, "order"));
        if (qr == null || !qr.paymentStatus.equals("SUCCESS")) {
            return error("ERROR.ORDER_NOT_PAID", "no paid order " + string(request, "order"));
        }
        String refundId = string(request, "refundId");
        if (refundId == null || refundId.isEmpty() || refunds.containsKey(refundId)) {
            return error("ERROR.REFUND_ID", "refundId missing or already used");
        }
        BigDecimal amount = request.has("amount") ? request.get("amount").getAsBigDecimal() : null;
        if (amount == null || amount.signum() <= 0 || amount.compareTo(qr.amount.subtract(qr.refunded)) > 0) {
            return error("ERROR.REFUND_AMOUNT", "refund amount exceeds what is left of the payment");
        }
        qr.refunded = qr.refunded.add(amount);
        Refund refund = new Refund();
        refund.amount = amount;
        refunds.put(refundId, refund);
        JsonObject answer = success();
        answer.addProperty("amount", amount);
        answer.addProperty("refundStatus", refund.status);
        return answer;
    }

    private JsonObject refundInfo(String refundId) {
        Refund refund = refunds.get(refundId);
        if (refund == null) {
            return error("ERROR.REFUND_NOT_FOUND", "no refund " + refundId);
        }
        if (refund.status.equals("IN_PROGRESS") && refund.polls++ >= refundDoneAfterPolls) {
            refund.status = "COMPLETED";
        }
        JsonObject answer = success();
        answer.addProperty("amount", refund.amount);
        answer.addProperty("refundStatus", refund.status);
        return answer;
    }

    private void markPaid(Qr qr) {
        qr.paymentStatus = "SUCCESS";
        qr.transactionId = transactionIds.incrementAndGet();
        qr.transactionDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).format(new Date());
    }

    private static String string(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : null;
    }

    private static JsonObject success() {
        JsonObject json = new JsonObject();
        json.addProperty("code", "SUCCESS");
        return json;
    }

    private static JsonObject error(String code, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("message", message);
        return json;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
