// Stand-in for the ABRussia SBP host: TLS TCP on 127.0.0.1 speaking TPTP frames. It registers QR
// codes for an amount, answers their payment status and carries out refunds, all from what it was
// sent. A payment stays pending until pay() or decline() is called, or until it has been polled
// the number of times set by setPaidAfterPolls.
package hosts;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.TrustManagerFactory;

/**
 * Exchange, once per connection: the host sends ENQ, reads one frame (a bad frame gets NAK),
 * answers one frame and closes. The answer echoes the request's header with the response code
 * set. Transaction codes: 56 register a QR (FID B amount in kopecks, FID a/b paymentPurpose and
 * codeExpiration) answering qrcId, payload, status; 58 payment status (a/b qrcId) answering qrcId,
 * status (IN_PROGRESS, SUCCESS or REJECTED) and, when paid, TID; 59 refund verification (B amount,
 * a/b qrcId and TID of a paid QR) answering FID t, the refund order; 71 refund (t, B, a/b TID)
 * answering refundStatus 2; 72 refund status (t) answering refundStatus 2 (in progress), 1 (done)
 * or 3 (declined). Response codes: 001 done, 050 failed, 055 not allowed, 056 unknown operation,
 * 069 bad format, 820 unknown terminal.
 *
 * TLS: the host presents the key "host" of the given key store and asks the client for a
 * certificate, which must be the store's "terminal" one.
 */
public class ABRussiaSbpHost implements Closeable {

    public static final String RC_OK = "001";
    public static final String RC_FAILED = "050";
    public static final String RC_NOT_ALLOWED = "055";
    public static final String RC_NOT_SUPPORTED = "056";
    public static final String RC_FORMAT = "069";
    public static final String RC_BAD_TERMINAL = "820";

    public static final String STATUS_PENDING = "IN_PROGRESS";
    public static final String STATUS_PAID = "SUCCESS";
    public static final String STATUS_REJECTED = "REJECTED";

    public static final String REFUND_DONE = "1";
    public static final String REFUND_PENDING = "2";
    public static final String REFUND_DECLINED = "3";

    private final KeyStore keyStore;
    private final char[] password;
    private final String terminalId;

    private SSLServerSocket serverSocket;
    private ExecutorService executor;
    private volatile int paidAfterPolls = -1;
    private volatile int refundDoneAfterPolls = 0;
    private final AtomicLong transactionNumbers = new AtomicLong(100000);

    private final Map<String, Qr> qrs = new LinkedHashMap<>();
    private final Map<String, Refund> refunds = new LinkedHashMap<>();

    private static class Qr {
        String qrcId;
        long amount;
        String purpose;
        String expiration;
        String status = STATUS_PENDING;
        String tid = "";
        int polls;
        long refunded;
    }

    private static class Refund {
        String order;
        Qr qr;
        long amount;
        boolean started;
        String status = REFUND_PENDING;
        int polls;
    }

    /**
     * @param keyStore   the key store with the entries "host" and "terminal"
     * @param password   its password
     * @param terminalId the terminal id the host knows; requests from others get 820
     */
    public ABRussiaSbpHost(KeyStore keyStore, char[] password, String terminalId) {
        this.keyStore = keyStore;
        this.password = password;
        this.terminalId = terminalId;
    }

    /** Listens on 127.0.0.1 on a free port. */
    public void start() throws IOException, GeneralSecurityException {
        KeyStore hostKeys = KeyStore.getInstance("PKCS12");
        hostKeys.load(null, null);
        hostKeys.setKeyEntry("host", keyStore.getKey("host", password), password,
                keyStore.getCertificateChain("host"));
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(hostKeys, password);

        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        Certificate terminal = keyStore.getCertificate("terminal");
        trusted.setCertificateEntry("terminal", terminal);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trusted);

        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        serverSocket = (SSLServerSocket) context.getServerSocketFactory()
                .createServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        serverSocket.setNeedClientAuth(true);
        executor = Executors.newCachedThreadPool();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                acceptLoop();
            }
        });
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /** A pending payment becomes paid at this status poll; -1 (the default) never. */
    public void setPaidAfterPolls(int polls) {
        paidAfterPolls = polls;
    }

    /** A started refund is done at this status poll (default 0: at the first). */
    public void setRefundDoneAfterPolls(int polls) {
        refundDoneAfterPolls = polls;
    }

    /** The ids of the registered QR codes, oldest first. */
    public synchronized List<String> getQrcIds() {
        return new ArrayList<>(qrs.keySet());
    }

    /** The payer paid the QR. */
    public synchronized void pay(String qrcId) {
        Qr qr = qrs.get(qrcId);
        if (qr != null && qr.status.equals(STATUS_PENDING)) {
            markPaid(qr);
        }
    }

    /** The payer's bank refused the QR's payment. */
    public synchronized void decline(String qrcId) {
        Qr qr = qrs.get(qrcId);
        if (qr != null && qr.status.equals(STATUS_PENDING)) {
            qr.status = STATUS_REJECTED;
        }
    }

    @Override
    public void close() {
        try {
            if (serverSocket != null) serverSocket.close();
        } catch (IOException ignored) {
        }
        if (executor != null) executor.shutdownNow();
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            final Socket socket;
            try {
                socket = serverSocket.accept();
            } catch (IOException e) {
                return;
            }
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    serve(socket);
                }
            });
        }
    }

    private void serve(Socket socket) {
        try {
            socket.setSoTimeout(15000);
            OutputStream out = socket.getOutputStream();
            out.write(TptpFrame.ENQ);
            out.flush();
            byte[] request = readFrame(socket.getInputStream());
            TptpFrame frame;
            try {
                frame = TptpFrame.parse(request);
            } catch (IllegalArgumentException e) {
                out.write(TptpFrame.NAK);
                out.flush();
                return;
            }
            out.write(answer(frame));
            out.flush();
        } catch (IOException ignored) {
            // the client went away; nothing to answer
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Bytes from STX through ETX and the LRC after it. */
    private static byte[] readFrame(InputStream in) throws IOException {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        int b;
        do {
            b = in.read();
            if (b < 0) throw new IOException("closed before STX");
        } while (b != TptpFrame.STX);
        frame.write(b);
        while ((b = in.read()) >= 0) {
            frame.write(b);
            if (b == TptpFrame.ETX) {
                int lrc = in.read();
                if (lrc < 0) break;
                frame.write(lrc);
                return frame.toByteArray();
            }
        }
        throw new IOException("closed inside a frame");
    }

    /** The reply frame to a request. */
    synchronized byte[] answer(TptpFrame request) {
        TptpFrame reply = request;
        reply.date = new SimpleDateFormat("yyMMdd", Locale.US).format(new Date());
        reply.time = new SimpleDateFormat("HHmmss", Locale.US).format(new Date());
        if (!request.terminalId.trim().equals(terminalId)) {
            reply.responseCode = RC_BAD_TERMINAL;
            return reply.toBytes();
        }
        if (!"SBP".equals(request.fields.get("S"))
                || !"01".equals(request.subfield("c").get("protocolVersion"))) {
            reply.responseCode = RC_FORMAT;
            return reply.toBytes();
        }
        Map<String, String> b = request.subfield("b");
        switch (request.messageType + request.transactionCode) {
            case "A56":
                return register(request, b);
            case "A58":
                return status(request, b);
            case "F59":
                return verifyRefund(request, b);
            case "F71":
                return startRefund(request, b);
            case "A72":
                return refundStatus(request);
            default:
                reply.responseCode = RC_NOT_SUPPORTED;
                return reply.toBytes();
        }
    }

    private byte[] register(TptpFrame request, Map<String, String> b) {
        long amount = amountOf(request);
        if (amount <= 0) {
            request.responseCode = RC_FORMAT;
            return request.toBytes();
        }
        Qr qr = new Qr();
        qr.qrcId = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.US);
        qr.amount = amount;
        qr.purpose = b.get("paymentPurpose");
        qr.expiration = b.get("codeExpiration");
        qrs.put(qr.qrcId, qr);
        Map<String, String> entries = new LinkedHashMap<>();
        entries.put("qrcId", qr.qrcId);
        entries.put("payload", payload(qr));
        entries.put("status", qr.status);
        request.responseCode = RC_OK;
        return request.toBytes(TptpFrame.subfieldB(entries));
    }

    private byte[] status(TptpFrame request, Map<String, String> b) {
        Qr qr = qrs.get(b.get("qrcId"));
        if (qr == null) {
            request.responseCode = RC_FAILED;
            return request.toBytes();
        }
        qr.polls++;
        if (qr.status.equals(STATUS_PENDING) && paidAfterPolls >= 0 && qr.polls > paidAfterPolls) {
            markPaid(qr);
        }
        Map<String, String> entries = new LinkedHashMap<>();
        entries.put("qrcId", qr.qrcId);
        entries.put("status", qr.status);
        if (!qr.tid.isEmpty()) {
            entries.put("TID", qr.tid);
        }
        request.responseCode = RC_OK;
        return request.toBytes(TptpFrame.subfieldB(entries));
    }

    private byte[] verifyRefund(TptpFrame request, Map<String, String> b) {
        Qr qr = qrs.get(b.get("qrcId"));
        long amount = amountOf(request);
        if (qr == null || !qr.status.equals(STATUS_PAID) || !qr.tid.equals(b.get("TID"))
                || amount <= 0 || amount > qr.amount - qr.refunded) {
            request.responseCode = RC_NOT_ALLOWED;
            return request.toBytes();
        }
        Refund refund = new Refund();
        refund.order = String.valueOf(transactionNumbers.incrementAndGet());
        refund.qr = qr;
        refund.amount = amount;
        refunds.put(refund.order, refund);
        request.responseCode = RC_OK;
        return request.toBytes(TptpFrame.field("t", refund.order));
    }

    private byte[] startRefund(TptpFrame request, Map<String, String> b) {
        Refund refund = refunds.get(request.fields.get("t"));
        long amount = amountOf(request);
        if (refund == null || refund.started || amount != refund.amount
                || !refund.qr.tid.equals(b.get("TID"))
                || amount > refund.qr.amount - refund.qr.refunded) {
            request.responseCode = RC_NOT_ALLOWED;
            return request.toBytes();
        }
        refund.started = true;
        refund.qr.refunded += amount;
        Map<String, String> entries = new LinkedHashMap<>();
        entries.put("TID", refund.qr.tid);
        entries.put("refundStatus", refund.status);
        request.responseCode = RC_OK;
        return request.toBytes(TptpFrame.subfieldB(entries));
    }

    private byte[] refundStatus(TptpFrame request) {
        Refund refund = refunds.get(request.fields.get("t"));
        if (refund == null) {
            request.responseCode = RC_FAILED;
            return request.toBytes();
        }
        if (!refund.started) {
            refund.status = REFUND_DECLINED;
        } else if (refund.status.equals(REFUND_PENDING) && refund.polls++ >= refundDoneAfterPolls) {
            refund.status = REFUND_DONE;
        }
        Map<String, String> entries = new LinkedHashMap<>();
        entries.put("TID", refund.qr.tid);
        entries.put("refundStatus", refund.status);
        request.responseCode = RC_OK;
        return request.toBytes(TptpFrame.subfieldB(entries));
    }

    private void markPaid(Qr qr) {
        qr.status = STATUS_PAID;
        qr.tid = String.valueOf(transactionNumbers.incrementAndGet());
    }

    /** FID B in kopecks, or -1 when absent or not a number. */
    private static long amountOf(TptpFrame request) {
        try {
            return Long.parseLong(request.fields.get("B"));
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private String payload(Qr qr) {
        return "https://127.0.0.1:" + getPort() + "/qr/" + qr.qrcId + "?type=02&sum=" + qr.amount + "&cur=RUB";
    }
}
