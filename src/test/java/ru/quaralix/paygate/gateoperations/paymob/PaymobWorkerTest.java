/*
 * Runs CardPaySoftActivity with cardPaySoftType 2 against one PaymobHost started for the whole
 * class. It checks both the result JSON sent to the activity's ResultReceiver and what the host
 * recorded: operations, remaining amounts, the operational day and the request log. All tests
 * share the host and its settings, so setUp rewrites the password and lifts the amount limit
 * before each one. run() turns name/value pairs into intent extras, launches the activity and
 * pumps the main looper until the receiver has delivered a Bundle. Expected error codes are enum
 * ordinals of PaymentActivityErrors.
 */
package ru.quaralix.paygate.gateoperations.paymob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hosts.PaymobHost;
import ru.quaralix.paygate.activities.CardPaySoftActivity;
import ru.quaralix.paygate.database.AppDatabase_Impl;
import ru.quaralix.paygate.domain.SoftPOSOperations;
import ru.quaralix.paygate.gateoperations.PaymentActivityErrors;

/**
 * Card back end 2: CardPaySoftActivity with cardPaySoftType 2 runs the Paymob worker, which drives
 * the mpos library (and the test reader "17") against the processing host stand-in; each job's
 * answer is the result JSON the activity hands back.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymobWorkerTest {
    private static PaymobHost host;
    private final BlockingQueue<Bundle> results = new LinkedBlockingQueue<>();

    @BeforeClass
    public static void startHost() throws Exception {
        host = new PaymobHost("operator", "secret");
        host.start();
    }

    @AfterClass
    public static void stopHost() {
        host.close();
    }

    @Before
    public void setUp() {
        // the answers are also written to the App's database (Room finds AppDatabase_Impl by name)
        assertTrue(ru.quaralix.paygate.services.App.getInstance().getDatabase() instanceof AppDatabase_Impl);
        // Undoes what wrongPasswordAndDeclinedPaymentAnswerErrors changes, the password and the
        // amount limit, so results do not depend on test order.
        settings("secret");
        host.setLimit(Long.MAX_VALUE);
    }

    private static void settings(String password) {
        // commit() writes synchronously, so the activity launched next reads the host address,
        // user and password given here.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putString("paymobServerAddressAndPort", host.getAddressAndPort())
                .putString("paymobAuthName", "operator")
                .putString("paymobAuthPass", password).commit();
    }

    /** Opens CardPaySoftActivity for the operation as the service does and waits for its answer. */
    private JSONObject run(SoftPOSOperations operation, Object... extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardPaySoftActivity.class);
        // Extras come as pairs: a Long value goes in as a long extra and any other value is cast
        // to String. For example ("RRN", "x", "amount", 2345L) gives one string and one long
        // extra. The array must hold an even number of items.
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Long) intent.putExtra((String) extras[i], (Long) extras[i + 1]);
            else intent.putExtra((String) extras[i], (String) extras[i + 1]);
        }
        intent.putExtra("method", operation.getValue());
        intent.putExtra("cardPaySoftType", 2);
        // With a null handler, ResultReceiver calls onReceiveResult on the sending thread; the
        // Bundle is queued for the test thread to pick up.
        intent.putExtra("KEY_RECEIVER", new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                results.add(resultData);
            }
        });
        Robolectric.buildActivity(CardPaySoftActivity.class, intent).setup();
        // Polls for up to 30 seconds. Each pass runs what the activity has posted to the main
        // looper, which Robolectric only does when idled, then waits 20 ms for a result.
        long end = System.currentTimeMillis() + 30000;
        Bundle result = null;
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            result = results.poll(20, TimeUnit.MILLISECONDS);
        }
        assertNotNull("no answer from CardPaySoftActivity for " + operation, result);
        // The answer JSON travels as a string under the "result" key.
        return new JSONObject(result.getString("result"));
    }

    private static PaymobHost.Operation operation(String rrn) {
        // Linear search over the host's operations by RRN; it returns null when the host kept no
        // such operation, which callers assert against.
        for (PaymobHost.Operation operation : host.getOperations()) {
            if (operation.rrn.equals(rrn)) return operation;
        }
        return null;
    }

    private static int error(PaymentActivityErrors error) {
        // Codes are compared as ordinals, so reordering PaymentActivityErrors changes every
        // expected number.
        return error.ordinal();
    }

    @Test
    public void saleRefundCancelAndSettlement() throws Exception {
        JSONObject sale = run(SoftPOSOperations.Sale, "amount", 12345L);
        assertEquals(2, sale.getInt("operType"));
        assertEquals(0, sale.getInt("code"));
        PaymobHost.Operation paid = operation(sale.getString("RRN"));
        assertNotNull("the host kept no payment " + sale, paid);
        assertEquals(12345, paid.amount);
        // The voucher number the app reports is the host's transactionNumber for the payment.
        assertEquals(paid.transactionNumber, sale.getLong("voucherNo"));

        JSONObject refund = run(SoftPOSOperations.Refund, "RRN", sale.getString("RRN"), "amount", 2345L);
        assertEquals(4, refund.getInt("operType"));
        assertEquals(0, refund.getInt("code"));
        // 12345 - 2345 = 10000 left on the payment.
        assertEquals(10000, paid.getRemainingAmount());
        // No more than what is left of the payment
        JSONObject tooMuch = run(SoftPOSOperations.Refund, "RRN", sale.getString("RRN"), "amount", 20000L);
        // 20000 exceeds the 10000 left, so the refund answers TRANSACTION_ERROR and the remaining
        // amount does not move.
        assertEquals(error(PaymentActivityErrors.TRANSACTION_ERROR), tooMuch.getInt("code"));
        assertEquals(10000, paid.getRemainingAmount());

        JSONObject second = run(SoftPOSOperations.Sale, "amount", 5000L);
        String voucher = String.valueOf(second.getLong("voucherNo"));
        JSONObject cancel = run(SoftPOSOperations.FullCancel, "voucherNo", voucher);
        assertEquals(3, cancel.getInt("operType"));
        assertEquals(0, cancel.getInt("code"));
        // A full cancel of the 5000 sale leaves nothing of it on the host.
        assertEquals(0, operation(second.getString("RRN")).getRemainingAmount());

        int day = host.getOperationalDay();
        JSONObject settlement = run(SoftPOSOperations.Settlement);
        assertEquals(5, settlement.getInt("operType"));
        assertEquals(0, settlement.getInt("code"));
        // Settlement moves the host's operational day forward by exactly one.
        assertEquals(day + 1, host.getOperationalDay());
    }

    @Test
    public void reportsAndReceiptsComeFromTheHostsOperations() throws Exception {
        JSONObject sale = run(SoftPOSOperations.Sale, "amount", 700L);
        // Baseline taken because the log is shared by all tests; only differences from it are
        // checked.
        int lists = count("GetOperations");

        assertEquals(0, run(SoftPOSOperations.DetailReport).getInt("code"));
        // A detail report costs exactly one GetOperations request.
        assertEquals(lists + 1, count("GetOperations"));
        // No merchant ids are stored: the short report is answered without the back end
        JSONObject shortReport = run(SoftPOSOperations.ShortReport);
        assertEquals(807, shortReport.getInt("operType"));
        assertEquals(lists + 1, count("GetOperations"));

        assertEquals(0, run(SoftPOSOperations.PrintReceipt).getInt("code"));
        assertEquals(0, run(SoftPOSOperations.PrintReceipt, "voucherNo", String.valueOf(sale.getLong("voucherNo"))).getInt("code"));
        // Each receipt print, with or without a voucher, adds one GetOperations: lists + 1 + 2 =
        // lists + 3.
        assertEquals(lists + 3, count("GetOperations"));
    }

    @Test
    public void keysAndOperationsTheBackEndLacks() throws Exception {
        JSONObject keys = run(SoftPOSOperations.LoadKeys);
        assertEquals(0, keys.getInt("code"));
        List<String> log = host.getRequestLog();
        // Loading keys reaches the host as an UpdateKeys request.
        assertTrue(log.contains("UpdateKeys"));
        // the keys request is framed by the websocket the host may talk to the reader over
        assertTrue(log.contains("STOMP CONNECT"));
        assertTrue(log.contains("STOMP SUBSCRIBE /queue/device.7001.terminal_interaction"));
        // CheckConnection and CloseDay both answer WRONG_API_ERROR.
        assertEquals(error(PaymentActivityErrors.WRONG_API_ERROR), run(SoftPOSOperations.CheckConnection).getInt("code"));
        assertEquals(error(PaymentActivityErrors.WRONG_API_ERROR), run(SoftPOSOperations.CloseDay).getInt("code"));
    }

    @Test
    public void wrongPasswordAndDeclinedPaymentAnswerErrors() throws Exception {
        settings("wrong");
        JSONObject refused = run(SoftPOSOperations.Sale, "amount", 1000L);
        // With the wrong password, the sale answers SALE_ERROR.
        assertEquals(error(PaymentActivityErrors.SALE_ERROR), refused.getInt("code"));

        settings("secret");
        host.setLimit(100000);
        int before = host.getOperations().size();
        // 250000 exceeds the 100000 limit just set, so the host declines the sale.
        JSONObject declined = run(SoftPOSOperations.Sale, "amount", 250000L);
        assertEquals(error(PaymentActivityErrors.TRANSACTION_ERROR), declined.getInt("code"));
        // A declined sale adds no operation on the host and still carries a non-empty message.
        assertEquals(before, host.getOperations().size());
        assertFalse(declined.getString("message").isEmpty());
    }

    private static int count(String request) {
        List<String> log = host.getRequestLog();
        int n = 0;
        // Counts exact matches of the request name in the host's log.
        for (String name : log) if (name.equals(request)) n++;
        return n;
    }
}
