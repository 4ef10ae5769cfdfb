/*
 * Drives ABRussiaTransactions and RaiffeisenTransactions directly. Each test registers a QR, gets
 * it paid, checks its status and then refunds it with the identifiers the status answer returned.
 * Both share one Callback that queues each answer, or an "error <code> <text>" string. next()
 * pumps the main looper until something arrives and turns an error string into a failure. Every
 * step's answer has to be taken with next() before the following step reads it.
 */
package ru.quaralix.paygate.sbp;

import android.content.Context;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.io.InputStream;
import java.security.KeyStore;
import java.util.concurrent.LinkedBlockingQueue;

import hosts.ABRussiaSbpHost;
import hosts.RaiffeisenSbpHost;
import ru.quaralix.paygate.R;
import ru.quaralix.paygate.sbp.abrussia.protocol.ABRussiaTransactions;
import ru.quaralix.paygate.sbp.common.AsyncTransactionAnswer;
import ru.quaralix.paygate.sbp.common.Callback;
import ru.quaralix.paygate.sbp.raiffeisen.protocol.RaiffeisenTransactions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A QR payment refunded through each bank's transactions against its stand-in: the refund names
 * the payment by what the payment's status answer gave.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class QRRefundTest {

    private Context context;
    private ABRussiaSbpHost abRussia;
    private RaiffeisenSbpHost raiffeisen;
    /**
     * Holds answers and error strings together, hence Object.
     */
    private final LinkedBlockingQueue<Object> answers = new LinkedBlockingQueue<>();

    private final Callback callback = new Callback() {
        @Override
        public void onTransactionsCallBack(AsyncTransactionAnswer answer) {
            answers.add(answer);
        }

        @Override
        public void onTransactionsError(int code, String textError) {
            // Errors become strings so next() can tell them from answers, and the last test can
            // compare the exact text.
            answers.add("error " + code + " " + textError);
        }

        @Override
        public void onStatusMessage(String text) {
        }
    };

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        if (abRussia != null) abRussia.close();
        if (raiffeisen != null) raiffeisen.close();
    }

    /** The next answer or error the worker reports on the main thread. */
    private AsyncTransactionAnswer next() throws Exception {
        long deadline = System.currentTimeMillis() + 60000;
        // Up to 60 s, idling the main looper on each pass because answers are delivered there.
        while (answers.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // poll() rather than take(), so an empty queue after the deadline gives null and fails the
        // assertion.
        Object answer = answers.poll();
        assertNotNull("no answer within 60 s", answer);
        // An error string is thrown with its text as the failure message.
        if (answer instanceof String) throw new AssertionError(answer);
        return (AsyncTransactionAnswer) answer;
    }

    @Test
    public void abRussiaPaymentRefunded() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = context.getResources().openRawResource(R.raw.armaxkeystore_910)) {
            keyStore.load(in, "KEYSTORE_PASSWORD".toCharArray());
        }
        abRussia = new ABRussiaSbpHost(keyStore, "KEYSTORE_PASSWORD".toCharArray(), "T0000042");
        abRussia.start();
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putString("ABRussiaSBPServer", "127.0.0.1")
                .putInt("ABRussiaSBPPort", abRussia.getPort())
                .putString("ABRussiaSBPTerminalId", "T0000042").commit();
        ABRussiaTransactions transactions = new ABRussiaTransactions(context);
        transactions.registerCallBack(callback);

        transactions.processQRCodeRegistration("30.00");
        AsyncTransactionAnswer registered = next();
        // Registration answers answerType 1 with the qrcId used by every later step.
        assertEquals(1, registered.getAnswerType());
        // The host marks the QR paid before the status check, so a single check answers SUCCESS.
        abRussia.pay(registered.getQrcId());
        transactions.processQRCodeCheckStatus(registered.getQrcId());
        AsyncTransactionAnswer paid = next();
        assertEquals("SUCCESS", paid.getStatus());

        // Refunds 10.00 of the 30.00 payment, naming it by the qrcId and the TID from the status
        // answer.
        transactions.processMerchantRefund("10.00", registered.getQrcId(), paid.getTID());
        AsyncTransactionAnswer refunded = next();
        assertEquals(3, refunded.getAnswerType());
        // A refund answers answerType 3 with the host's REFUND_DONE status.
        assertEquals(ABRussiaSbpHost.REFUND_DONE, refunded.getStatus());
    }

    @Test
    public void raiffeisenPaymentRefunded() throws Exception {
        raiffeisen = new RaiffeisenSbpHost("MA0000012345", "test-secret");
        raiffeisen.start();
        // Paid after one poll, so the single status check below already answers SUCCESS.
        raiffeisen.setPaidAfterPolls(1);
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putString("RaiffeisenSBPServerUrl", raiffeisen.getUrl())
                .putString("RaiffeisenSBPMerchantId", "MA0000012345")
                .putString("RaiffeisenSBPSecretKey", "test-secret").commit();
        RaiffeisenTransactions transactions = new RaiffeisenTransactions();
        transactions.registerCallBack(callback);

        transactions.processQRCodeRegistration("99.90");
        AsyncTransactionAnswer registered = next();
        transactions.processQRCodeCheckStatus(registered.getQrcId());
        AsyncTransactionAnswer paid = next();
        assertEquals("SUCCESS", paid.getStatus());

        // The whole 99.90 is refunded, naming the payment by the TID from the status answer.
        transactions.processMerchantRefund("99.90", paid.getTID());
        assertEquals("COMPLETED", next().getStatus());
        // nothing is left of the payment to refund
        transactions.processMerchantRefund("0.10", paid.getTID());
        // Clearing right after the call loses nothing. The reply only enters the queue once the
        // main looper is idled below.
        answers.clear();
        long deadline = System.currentTimeMillis() + 30000;
        while (answers.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // After the full 99.90 refund nothing is left, so the 0.10 refund arrives as error code 0
        // with this text instead of an answer.
        assertEquals("error 0 Возвращен пустой ответ от сервера", answers.poll());
    }
}
