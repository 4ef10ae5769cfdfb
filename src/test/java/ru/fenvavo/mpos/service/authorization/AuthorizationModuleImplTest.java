/*
 * Runs AuthorizationModuleImpl and ConfigurationModuleImpl against a small JDK HttpServer on a
 * loopback port chosen by the system. setUp starts the server with a /json/OpenSession2 handler.
 * It then initializes DataHolder, DeviceIdHolder, MessageNumberGenerator and
 * RetrofitNetworkManager with in-memory preferences and the server's address, all before any
 * module sends a request. Each test passes a module a handler that puts results into a blocking
 * queue, then waits up to 15 s for them. The server keeps the last login request so tests can
 * inspect what was sent.
 */
package ru.fenvavo.mpos.service.authorization;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializer;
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
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import ru.fenvavo.mpos.service.authorization.dto.LoginAndPasswordDto;
import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.commons.secure.GuardedValue;
import ru.fenvavo.mpos.service.configuration.ConfigurationModuleImpl;
import ru.fenvavo.mpos.service.data.DataHolder;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.DeviceType;
import ru.fenvavo.mpos.service.data.interfaces.SharedPreferencesManager;
import ru.fenvavo.mpos.service.network.DeviceIdHolder;
import ru.fenvavo.mpos.service.network.MessageNumberGenerator;
import ru.fenvavo.mpos.service.network.ServerChoose;
import ru.fenvavo.mpos.service.network.retrofit.Parameters;
import ru.fenvavo.mpos.service.network.retrofit.RequestConfiguration;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Login with login and password: the module posts json/OpenSession2 to the host, and the answer
 * comes back as a session (answered) or as an error with the host's code (refused).
 */
@RunWith(RobolectricTestRunner.class)
public class AuthorizationModuleImplTest {

    private HttpServer server;
    /**
     * Written on the server's thread and read on the test thread, hence volatile.
     */
    private volatile JsonObject received;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; the actual port is read back when configuring
        // the client.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // A small host: one operator whose password is the encoder's output for "secret"
        final String expectedPassword = new ru.fenvavo.mpos.service.authorization.util.DefaultOperatorPasswordEncoder()
                .encode(GuardedValue.wrap("secret".getBytes(StandardCharsets.UTF_8)));
        // Reads the whole body and parses it as JSON. Only login operator with the encoded form of
        // "secret" is accepted; anything else gets code 401.
        server.createContext("/json/OpenSession2", exchange -> {
            JsonObject request;
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                // read returns -1 at the end of the stream, which stops the loop.
                while ((n = in.read(buffer)) > 0) {
                    body.write(buffer, 0, n);
                }
                request = new JsonParser().parse(body.toString("UTF-8")).getAsJsonObject();
            }
            received = request;
            // Both fields must be present and match; a missing field counts as an unknown operator
            // rather than raising an exception.
            boolean known = request.has("OpLogin") && "operator".equals(request.get("OpLogin").getAsString())
                    && request.has("OpPwd") && expectedPassword.equals(request.get("OpPwd").getAsString());
            String answer = known
                    ? "{\"ResultCode\":\"00\",\"ResultStr\":\"OK\",\"Session\":\"S-1\",\"OperDayNum\":4,\"TransNum\":9}"
                    : "{\"ResultCode\":\"401\",\"ResultStr\":\"Wrong login or password\"}";
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            // Refusals are still HTTP 200, so success or failure lives only in ResultCode.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();

        // One in-memory store, shared by the three holders initialized below.
        SharedPreferencesManager preferences = new MemoryPreferences();
        DataHolder.init(RuntimeEnvironment.getApplication(), "rus", "test", preferences, DeviceType.PHONE);
        DeviceIdHolder.init(preferences);
        MessageNumberGenerator.init(preferences);
        // Points the network layer at the local server's port; this has to be set up before any
        // request is made.
        RetrofitNetworkManager.init(new Parameters(ServerChoose.API_5_0,
                new RequestConfiguration("http://127.0.0.1:" + server.getAddress().getPort(), false, 5, 1, true, false),
                null, new HashMap<Class, JsonSerializer>(), new HashMap<Class, JsonDeserializer>(), null, null));
    }

    @After
    public void tearDown() {
        // Stops at once without waiting for open exchanges, so each test gets a new server.
        server.stop(0);
    }

    @Test
    public void loginIsAnsweredWithSession() throws Exception {
        SendLoginAndPasswordOutputData result = login("operator", "secret");

        assertEquals(ResultType.SUCCESSFUL, result.getResultType());
        assertEquals("00", result.getResultCode());
        assertEquals("S-1", result.getResponse().getSession());
        // OperDayNum 4 in the answer is read back as the operational day number.
        assertEquals(Integer.valueOf(4), result.getResponse().getOperationalDayNumber());
        // The request carries its message number and the login at the top level
        assertTrue(received.has("@MsgNum"));
        assertEquals("operator", received.get("OpLogin").getAsString());
    }

    @Test
    public void wrongPasswordIsRefusedWithTheHostCode() throws Exception {
        // The encoded form of "wrong" does not match, so the host answers 401.
        SendLoginAndPasswordOutputData result = login("operator", "wrong");

        assertEquals(ResultType.WITH_ERROR, result.getResultType());
        assertEquals("401", result.getResultCode());
        // The response object is still present, but it carries no session.
        assertNull(result.getResponse().getSession());
    }

    @Test
    public void refusedSessionTestAndSecurityReportReachTheHandlerAsErrors() throws Exception {
        // Both paths are added inside this test, and both give the same 403 answer with HTTP 200.
        for (String path : new String[]{"/json/TestSession", "/json/SecurityViolation"}) {
            server.createContext(path, exchange -> {
                byte[] bytes = "{\"ResultCode\":\"403\",\"Response\":{\"Code\":\"403\",\"Description\":\"Session closed\"}}"
                        .getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            });
        }
        // Room for exactly the two expected results.
        final BlockingQueue<BaseOutputData<?>> results = new ArrayBlockingQueue<>(2);
        ConfigurationModuleImpl module = new ConfigurationModuleImpl(new DynamicDataHolder(), null);
        // Both requests run asynchronously and their results may come in either order, so each is
        // checked the same way.
        module.testSession(results::add);
        module.securityViolation(results::add);

        for (int i = 0; i < 2; i++) {
            BaseOutputData<?> result = results.poll(15, TimeUnit.SECONDS);
            assertNotNull("no answer", result);
            assertEquals(ResultType.WITH_ERROR, result.getResultType());
            assertEquals("403", result.getResultCode());
        }
    }

    /**
     * Sends the login through AuthorizationModuleImpl with the password wrapped in GuardedValue.
     * It then waits up to 15 s for the single result and fails if none arrives.
     */
    private SendLoginAndPasswordOutputData login(String login, String password) throws InterruptedException {
        final BlockingQueue<SendLoginAndPasswordOutputData> results = new ArrayBlockingQueue<>(1);
        new AuthorizationModuleImpl().sendLoginAndPassword(
                new LoginAndPasswordDto(login, GuardedValue.wrap(password.getBytes(StandardCharsets.UTF_8)), null, null, true),
                (SessionInternalHandler<SendLoginAndPasswordOutputData>) results::add);
        SendLoginAndPasswordOutputData result = results.poll(15, TimeUnit.SECONDS);
        assertNotNull("no answer", result);
        return result;
    }

    /**
     * Preferences kept in memory.
     */
    private static class MemoryPreferences implements SharedPreferencesManager {
        /**
         * Guarded by this instance's monitor, both in loadData and in commit.
         */
        private final Map<String, Object> values = new HashMap<>();

        @Override
        public synchronized <T> T loadData(String key, T defaultValue, Class<T> classOfT) {
            Object value = values.get(key);
            // A missing key gives the default; a stored value of another type makes cast throw
            // ClassCastException.
            return value == null ? defaultValue : classOfT.cast(value);
        }

        @Override
        public <T> ChainSaver chain(T object, String key, Class<T> classOfT) {
            // Starts a new chain that already holds this one value.
            return chain().addData(object, key, classOfT);
        }

        @Override
        public ChainSaver chain() {
            // Each chain collects its values here, and none is visible to loadData until commit.
            final Map<String, Object> pending = new HashMap<>();
            return new ChainSaver() {
                @Override
                public <T> ChainSaver addData(T object, String key, Class<T> classOfT) {
                    pending.put(key, object);
                    return this;
                }

                @Override
                public void commit() {
                    synchronized (MemoryPreferences.this) {
                        // Locks on the outer instance, so the copy cannot interleave with
                        // loadData.
                        values.putAll(pending);
                    }
                }

                @Override
                public void apply() {
                    // apply writes at once, the same as commit.
                    commit();
                }
            };
        }
    }
}
