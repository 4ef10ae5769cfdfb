/*
 * Registers SBP QR codes, reads payment status, requests refunds and reads refund status over the
 * bank's JSON API. Each public call builds a path from a constant, turns its request model into
 * JSON with Gson when there is a body, and hands method, full URL and headers to the WebClient;
 * parse then turns the Response into the wanted model or throws. An IOException means no answer, a
 * ContractViolationException means the body is not the agreed JSON, and an SbpException means the
 * API answered with a code other than "SUCCESS". Domain, merchant id, key and WebClient are fixed
 * at construction and shared by every call.
 */
package ru.quaralix.paygate.sbp.raiffeisen.sdk.client;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.Closeable;
import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import ru.quaralix.paygate.configs.RaiffeisenSBPConfig;
import ru.quaralix.paygate.sbp.raiffeisen.sdk.exception.ContractViolationException;
import ru.quaralix.paygate.sbp.raiffeisen.sdk.exception.SbpException;
import ru.quaralix.paygate.sbp.raiffeisen.sdk.model.Response;
import ru.quaralix.paygate.sbp.raiffeisen.sdk.model.in.PaymentInfo;
import ru.quaralix.paygate.sbp.raiffeisen.sdk.model.in.QRUrl;
import ru.quaralix.paygate.sbp.raiffeisen.sdk.model.in.RefundStatus;
import ru.quaralix.paygate.sbp.raiffeisen.sdk.model.out.QR;
import ru.quaralix.paygate.sbp.raiffeisen.sdk.model.out.QRId;
import ru.quaralix.paygate.sbp.raiffeisen.sdk.model.out.RefundId;
import ru.quaralix.paygate.sbp.raiffeisen.sdk.model.out.RefundInfo;
import ru.quaralix.paygate.sbp.raiffeisen.sdk.web.CustomHTTPClient;
import ru.quaralix.paygate.sbp.raiffeisen.sdk.web.WebClient;

/**
 * Client of the bank's SBP API (JSON over HTTP). Every answer carries "code": "SUCCESS", or an
 * error code and a "message", which become an SbpException. The server URL, merchant id and
 * secret key given here are used unless the app's settings name others (RaiffeisenSBPConfig).
 */
public class SbpClient implements Closeable {

    /** The bank's test environment. */
    public static final String TEST_URL = "https://test.ecom.raiffeisen.ru";

    /**
     * Every path starts with '/', so domain must not end in one; the %s in the two info paths
     * takes an id that encode has already made URL-safe.
     */
    private static final String REGISTER_PATH = "/api/sbp/v1/qr/register";
    private static final String PAYMENT_INFO_PATH = "/api/sbp/v1/qr/%s/payment-info";
    private static final String REFUND_PATH = "/api/sbp/v1/refund";
    private static final String REFUND_INFO_PATH = "/api/sbp/v1/refund/%s";

    /**
     * Kept without a trailing slash, so that domain + path never gives "//".
     */
    private final String domain;
    private final String sbpMerchantId;
    private final String secretKey;
    private final WebClient webClient;
    private final Gson gson = new Gson();

    public SbpClient(String domain, String sbpMerchantId, String secretKey) {
        String url = RaiffeisenSBPConfig.getServerUrl(domain);
        this.domain = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
        this.sbpMerchantId = RaiffeisenSBPConfig.getSbpMerchantId(sbpMerchantId);
        this.secretKey = RaiffeisenSBPConfig.getSecretKey(secretKey);
        this.webClient = new CustomHTTPClient();
    }

    /**
     * Registers a QR under this client's merchant id; the creation date is now.
     */
    public QRUrl registerQR(QR qr) throws IOException, SbpException, ContractViolationException {
        // Both values are written into the caller's own QR object, so it still holds them after
        // the call.
        qr.setSbpMerchantId(sbpMerchantId);
        // No time zone is set on the format, so the JVM default zone is used; XXX writes the
        // offset with a colon, such as "+03:00", and writes "Z" for UTC.
        qr.setCreateDate(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).format(new Date()));
        return post(REGISTER_PATH, gson.toJson(qr), QRUrl.class);
    }

    public PaymentInfo getPaymentInfo(QRId qrId) throws IOException, SbpException, ContractViolationException {
        // The QR id goes into the path, not the body, so it is encoded first: an id "a/b" becomes
        // "a%2Fb" and stays one path segment.
        return get(String.format(PAYMENT_INFO_PATH, encode(qrId.getQrId())), PaymentInfo.class);
    }

    public RefundStatus refundPayment(RefundInfo refundInfo) throws IOException, SbpException, ContractViolationException {
        // Gson leaves null fields out by default, so a RefundInfo made with a negative transaction
        // id sends no transactionId at all.
        return post(REFUND_PATH, gson.toJson(refundInfo), RefundStatus.class);
    }

    public RefundStatus getRefundInfo(RefundId refundId) throws IOException, SbpException, ContractViolationException {
        return get(String.format(REFUND_INFO_PATH, encode(refundId.getRefundId())), RefundStatus.class);
    }

    @Override
    public void close() throws IOException {
        webClient.close();
    }

    /**
     * A new map on every request, carrying the key as a Bearer token; no Content-Type is put here.
     */
    private Map<String, String> headers() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + secretKey);
        headers.put("Accept", "application/json");
        return headers;
    }

    private <T> T get(String path, Class<T> type) throws IOException, SbpException, ContractViolationException {
        return parse(webClient.request("GET", domain + path, headers(), null), path, type);
    }

    private <T> T post(String path, String json, Class<T> type) throws IOException, SbpException, ContractViolationException {
        return parse(webClient.request("POST", domain + path, headers(), json), path, type);
    }

    private <T> T parse(Response response, String path, Class<T> type) throws IOException, SbpException, ContractViolationException {
        // The WebClient contract returns null for a method other than GET or POST; here that
        // becomes an IOException naming the path.
        if (response == null) {
            throw new IOException("no successful answer to " + path);
        }
        JsonObject json;
        try {
            // The HTTP status is not checked: an error status with a JSON body is judged by its
            // "code" like any other answer, and the status only travels inside
            // ContractViolationException.
            JsonElement element = JsonParser.parseString(response.getBody());
            if (!element.isJsonObject()) {
                throw new ContractViolationException(response.getCode(), "answer to " + path + " is not a JSON object");
            }
            json = element.getAsJsonObject();
        } catch (JsonParseException e) {
            throw new ContractViolationException(response.getCode(), "answer to " + path + " is not JSON: " + e.getMessage());
        }
        // "code" must be a primitive; a number passes and is read as its text, so 5 becomes "5"
        // and then fails the SUCCESS test.
        if (!json.has("code") || !json.get("code").isJsonPrimitive()) {
            throw new ContractViolationException(response.getCode(), "answer to " + path + " has no code");
        }
        String code = json.get("code").getAsString();
        if (!"SUCCESS".equals(code)) {
            // Without a usable "message" the code doubles as the text, so {"code":"ERROR.X"} gives
            // an SbpException whose code and message are both "ERROR.X".
            String message = json.has("message") && json.get("message").isJsonPrimitive()
                    ? json.get("message").getAsString() : code;
            throw new SbpException(code, message);
        }
        try {
            // The whole object, "code" included, is mapped onto the model; Gson ignores fields the
            // model lacks and leaves missing ones null.
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            throw new ContractViolationException(response.getCode(), "answer to " + path + " does not fit: " + e.getMessage());
        }
    }

    private static String encode(String pathPart) throws IOException {
        // The "UTF-8" overload throws UnsupportedEncodingException, an IOException, hence the
        // throws clause; this is form encoding, so a space becomes '+', not "%20".
        return URLEncoder.encode(pathPart, "UTF-8");
    }
}
