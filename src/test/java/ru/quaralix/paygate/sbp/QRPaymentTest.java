/*
 * Launches QRPaymentActivity with the intent the service would send, for ABRussia and for
 * Raiffeisen, each against a local host on 127.0.0.1. The host's address and credentials are
 * written to the "settings" preferences before launch. pay() fills the intent, registers a
 * ResultReceiver that stores the Bundle, pumps the main looper until it arrives and returns the
 * parsed "result" JSON. Tests tell the host how many status polls to answer before reporting
 * payment, or make it decline. They then check the result code and message, the QR image and the
 * host's records. tearDown closes whichever host a test started.
 */
package ru.quaralix.paygate.sbp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;
import android.widget.ImageView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.io.InputStream;
import java.security.KeyStore;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import hosts.ABRussiaSbpHost;
import hosts.RaiffeisenSbpHost;
import ru.quaralix.paygate.R;
import ru.quaralix.paygate.activities.QRPaymentActivity;
import ru.quaralix.paygate.domain.BankTypes;
import ru.quaralix.paygate.sbp.raiffeisen.sdk.model.Response;
import ru.quaralix.paygate.sbp.raiffeisen.sdk.web.CustomHTTPClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A QR payment as the service starts it: QRPaymentActivity -> QRWorker -> the bank's transactions
 * -> the bank's stand-in on 127.0.0.1, up to the result JSON handed to the caller's receiver.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class QRPaymentTest {

    private Context context;
    private ABRussiaSbpHost abRussia;
    private RaiffeisenSbpHost raiffeisen;
    /**
     * Kept so tests can inspect the QR view and the finishing state after pay() returns.
     */
    private QRPaymentActivity activity;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Each host is created only by the tests that use it, hence the null checks.
        if (abRussia != null) abRussia.close();
        if (raiffeisen != null) raiffeisen.close();
    }

    private void startABRussia(String hostTerminalId) throws Exception {
        // The PKCS12 keystore comes from a raw resource. It is handed to the host with the
        // terminal id the host will accept.
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = context.getResources().openRawResource(R.raw.armaxkeystore_910)) {
            keyStore.load(in, "KEYSTORE_PASSWORD".toCharArray());
        }
        abRussia = new ABRussiaSbpHost(keyStore, "KEYSTORE_PASSWORD".toCharArray(), hostTerminalId);
        abRussia.start();
        // The app is always configured with terminal T0000042, so a different hostTerminalId makes
        // the host refuse the app.
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putString("ABRussiaSBPServer", "127.0.0.1")
                .putInt("ABRussiaSBPPort", abRussia.getPort())
                .putString("ABRussiaSBPTerminalId", "T0000042")
                .putString("ABRussiaSBPRetailerId", "SHOP").commit();
    }

    private void startRaiffeisen() throws Exception {
        raiffeisen = new RaiffeisenSbpHost("MA0000012345", "test-secret");
        raiffeisen.start();
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putString("RaiffeisenSBPServerUrl", raiffeisen.getUrl())
                .putString("RaiffeisenSBPMerchantId", "MA0000012345")
                .putString("RaiffeisenSBPSecretKey", "test-secret").commit();
    }

    /** Opens the payment screen as GateService does and waits for the result it sends back. */
    private JSONObject pay(BankTypes bank, String amount) throws Exception {
        // An AtomicReference because the receiver may set the Bundle on another thread while the
        // test thread polls it.
        final AtomicReference<Bundle> answer = new AtomicReference<>();
        Intent intent = new Intent(context, QRPaymentActivity.class);
        intent.putExtra("method", 1);
        intent.putExtra("sbpBankType", bank.getValue());
        // The amount is passed as a decimal string, such as "12.34".
        intent.putExtra("amount", amount);
        // The caller's returnProcess must come back unchanged in the result Bundle, as checked
        // below.
        intent.putExtra("returnProcess", "ru.example.cashbox");
        intent.putExtra("KEY_RECEIVER", new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                assertEquals(Activity.RESULT_OK, resultCode);
                answer.set(resultData);
            }
        });
        activity = Robolectric.buildActivity(QRPaymentActivity.class, intent).setup().get();
        // Gives the flow up to 60 seconds, idling the main looper and sleeping 20 ms on each pass.
        long deadline = System.currentTimeMillis() + 60000;
        while (answer.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("no result within 60 s", answer.get());
        assertEquals("ru.example.cashbox", answer.get().getString("returnProcess"));
        return new JSONObject(answer.get().getString("result"));
    }

    @Test
    public void abRussiaPaymentPolledUntilPaid() throws Exception {
        startABRussia("T0000042");
        // The host reports the QR as paid after one status poll.
        abRussia.setPaidAfterPolls(1);
        JSONObject result = pay(BankTypes.ABRussia, "12.34");
        assertEquals(0, result.getInt("code"));
        assertEquals("SUCCESS", result.getString("message"));
        assertEquals(2, result.getInt("operType"));
        // Once paid, the QR image has a drawable and the activity is finishing.
        assertNotNull(((ImageView) activity.findViewById(R.id.QRImage)).getDrawable());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void abRussiaHostRefusingTheTerminalAnswersTheError() throws Exception {
        // The host expects T0000999 but the app sends T0000042. Registration is refused with code
        // 2, and no QR id is ever recorded.
        startABRussia("T0000999");
        JSONObject result = pay(BankTypes.ABRussia, "12.34");
        assertEquals(2, result.getInt("code"));
        assertTrue(abRussia.getQrcIds().isEmpty());
    }

    @Test
    public void raiffeisenPaymentPolledUntilPaid() throws Exception {
        startRaiffeisen();
        raiffeisen.setPaidAfterPolls(1);
        JSONObject result = pay(BankTypes.Raiffeisen, "250.50");
        assertEquals(0, result.getInt("code"));
        assertEquals("SUCCESS", result.getString("message"));
        // Exactly one QR was registered for the payment.
        assertEquals(1, raiffeisen.getQrIds().size());
        assertNotNull(((ImageView) activity.findViewById(R.id.QRImage)).getDrawable());
    }

    @Test
    public void raiffeisenDeclinedPaymentAnswersTheError() throws Exception {
        startRaiffeisen();
        // declined by the payer's bank as soon as the QR is registered
        new Thread(new Runnable() {
            @Override
            public void run() {
                long deadline = System.currentTimeMillis() + 30000;
                while (raiffeisen.getQrIds().isEmpty() && System.currentTimeMillis() < deadline) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                for (String qrId : raiffeisen.getQrIds()) raiffeisen.decline(qrId);
            }
        }).start();
        JSONObject result = pay(BankTypes.Raiffeisen, "10");
        // A decline answers code 2 with the message "DECLINED".
        assertEquals(2, result.getInt("code"));
        assertEquals("DECLINED", result.getString("message"));
    }

    @Test
    public void raiffeisenErrorStatusReachesTheClientWithItsBody() throws Exception {
        raiffeisen = new RaiffeisenSbpHost("MA0000012345", "test-secret");
        raiffeisen.start();
        // Calls the HTTP client directly with a bad bearer token. The 401 comes back as a Response
        // that carries both the status code and the error body.
        Response response = new CustomHTTPClient().request("GET", raiffeisen.getUrl() + "/api/sbp/v1/qr/x/payment-info",
                Collections.singletonMap("Authorization", "Bearer wrong"), null);
        assertNotNull(response);
        assertEquals(401, response.getCode());
        assertTrue(response.getBody().contains("ERROR.UNAUTHORIZED"));
    }
}
