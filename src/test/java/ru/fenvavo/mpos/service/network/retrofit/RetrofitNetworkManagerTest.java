/*
 * Drives RetrofitNetworkManager against a JDK HttpServer on a loopback port chosen by the system
 * that serves /json/Echo. The handler records each request's method and body and can delay its
 * reply. It answers with the configured HTTP status and with queued JSON bodies in order, falling
 * back to a plain success code once the queue is empty. Outcome turns each callback into a short
 * string on a blocking queue, so a test reads outcomes in the order the manager delivered them.
 * Each test calls init first, because the manager is set up through a static init.
 */
package ru.fenvavo.mpos.service.network.retrofit;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonDeserializer;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.network.HttpClientConfiguration;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.NetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.network.ServerChoose;
import ru.fenvavo.mpos.service.network.request.AbstractRequest;
import ru.fenvavo.mpos.service.network.response.BaseResponse;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The request goes as a JSON POST to server URL + JSON path, the answer is read by its result
 * code, a repeat is followed, and failures reach onException with the code ExceptionParser gives.
 */
public class RetrofitNetworkManagerTest {

    /**
     * Joined to the base URL, this path must match the server context /json/Echo.
     */
    @JsonPath("json/Echo")
    static class EchoRequest extends AbstractRequest {
        /**
         * Sent under the name "Text", which the first test reads back from the recorded body.
         */
        @Expose
        @SerializedName("Text")
        String text = "hello";

        EchoRequest() {
            securedChannel = false;
        }
    }

    public static class EchoResponse extends BaseResponse {
        /**
         * Filled from the answer's "Echo" field; it stays null when the answer has none, as with
         * the default answer.
         */
        @Expose
        @SerializedName("Echo")
        String echo;
    }

    private HttpServer server;
    private String url;
    /**
     * Served first in, first out and removed as used, so each queued body answers exactly one
     * request.
     */
    private final List<String> answers = Collections.synchronizedList(new ArrayList<>());
    private final List<String> bodies = Collections.synchronizedList(new ArrayList<>());
    /**
     * Volatile because the test thread changes these between requests while the handler thread
     * reads them.
     */
    private volatile int status = 200;
    private volatile long delayMillis;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port; url is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/json/Echo", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                bodies.add(exchange.getRequestMethod() + " " + new String(readAll(in), StandardCharsets.UTF_8));
            }
            // A delay longer than the client's timeout lets the client give up before any answer
            // is written.
            if (delayMillis > 0) {
                try {
                    Thread.sleep(delayMillis);
                } catch (InterruptedException ignored) {
                }
            }
            // With no queued answer the reply is code "00" with no Echo; the HTTP error test gets
            // this body together with status 500.
            String answer = answers.isEmpty() ? "{\"ResultCode\":\"00\"}" : answers.remove(0);
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The status applies to every request until a test changes it, and the body is sent
            // even with 500.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Rebuilds the manager's static configuration with this server's url; repeatMode is the only
     * value the tests vary.
     */
    private void init(boolean repeatMode) {
        RetrofitNetworkManager.init(new Parameters(ServerChoose.API_5_0,
                new RequestConfiguration(url, false, 5, 3, repeatMode, false), null,
                new HashMap<Class, JsonSerializer>(), new HashMap<Class, JsonDeserializer>(), null, null));
    }

    @Test
    public void postsJsonToPathAndReadsAnswerFollowingRepeat() throws Exception {
        init(true);
        // First answer "22", second "00": the test expects one repeat callback and then success,
        // from two POSTs.
        answers.add("{\"ResultCode\":\"22\"}");
        answers.add("{\"ResultCode\":\"00\",\"Echo\":\"hello back\"}");
        Outcome outcome = new Outcome();

        RetrofitNetworkManager.getInstance().executePostRequest(new EchoRequest(), EchoResponse.class, outcome);

        assertEquals("repeat 2", outcome.next());
        assertEquals("success hello back", outcome.next());
        // Each body is recorded as "POST " plus the JSON, so the prefix is cut off before parsing.
        JsonObject sent = new JsonParser().parse(bodies.get(0).substring("POST ".length())).getAsJsonObject();
        assertTrue(bodies.get(0).startsWith("POST "));
        assertEquals("hello", sent.get("Text").getAsString());
        assertEquals(2, bodies.size());
    }

    @Test
    public void repeatAnswerIsAnErrorWhenRepeatModeIsOff() throws Exception {
        init(false);
        // With repeat mode off, the same code ends in onError after one request and no second POST
        // follows.
        answers.add("{\"ResultCode\":\"22\",\"ResultStr\":\"in progress\"}");
        Outcome outcome = new Outcome();

        RetrofitNetworkManager.getInstance().executePostRequestWithCheckRepeatMode(new EchoRequest(), EchoResponse.class,
                outcome, RetrofitNetworkManager.getInstance().getHttpClientConfiguration());

        assertEquals("error 22", outcome.next());
        assertEquals(1, bodies.size());
    }

    @Test
    public void httpErrorAndTimeoutAreReportedWithTheirCodes() throws Exception {
        init(true);
        status = 500;
        Outcome outcome = new Outcome();
        RetrofitNetworkManager.getInstance().executePostRequest(new EchoRequest(), EchoResponse.class, outcome);
        // An HTTP 500 reaches onException, and ExceptionParser maps it to UNKNOWN_SERVER.
        assertEquals("exception " + ResultCode.UNKNOWN_SERVER.getCode(), outcome.next());

        status = 200;
        // A 3000 ms delay against a configuration built with 1, 1 is expected to end as
        // NETWORK_CONNECTION_ERROR; the same Outcome is reused, because its queue is empty after
        // the first next().
        delayMillis = 3000;
        HttpClientConfiguration oneSecond = HttpClientConfiguration.createConfiguration(url, false, 1, 1, ServerChoose.API_5_0);
        RetrofitNetworkManager.getInstance().executePostRequest(new EchoRequest(), EchoResponse.class, outcome, oneSecond);
        assertEquals("exception " + ResultCode.NETWORK_CONNECTION_ERROR.getCode(), outcome.next());
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // Reads until read returns -1 at the end of the stream; a 0 could only come from an empty
        // buffer, which this 4096-byte one never is.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static class Outcome implements NetworkRequestCallbackReceiver<EchoResponse> {
        /**
         * Holds at most 10 events; add throws IllegalStateException if more pile up unread.
         */
        private final BlockingQueue<String> events = new ArrayBlockingQueue<>(10);

        String next() throws InterruptedException {
            // Waits up to 15 s for the next callback, so a missing callback fails with "no
            // outcome" instead of hanging.
            String event = events.poll(15, TimeUnit.SECONDS);
            assertNotNull("no outcome", event);
            return event;
        }

        @Override
        public void onSuccess(EchoResponse response) {
            events.add("success " + response.echo);
        }

        @Override
        public void onError(EchoResponse response) {
            events.add("error " + response.getResultCode());
        }

        @Override
        public void onException(MappedException exception) {
            // Records the code ExceptionParser derives, which the tests compare with ResultCode
            // values.
            events.add("exception " + new ExceptionParser().parseResultCode(exception));
        }

        @Override
        public void onRepeat(int repeatCountAvailable) {
            events.add("repeat " + repeatCountAvailable);
        }
    }
}
