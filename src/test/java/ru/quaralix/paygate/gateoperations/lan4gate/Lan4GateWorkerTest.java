package ru.quaralix.paygate.gateoperations.lan4gate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import hosts.Lan4GateTerminal;
import ru.quaralix.paygate.database.entities.TransactionAnswer;
import ru.quaralix.paygate.gateoperations.PaymentActivityCallback;

/**
 * Card back end 1: the worker serves the terminal stand-in on port 20501 and turns its answers
 * into the app's result JSON.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Lan4GateWorkerTest {
    /**
     * Filled by the callback and drained by next(); a blocking queue lets next() wait with a
     * timeout instead of spinning.
     */
    private final BlockingQueue<TransactionAnswer> answers = new LinkedBlockingQueue<>();
    private Lan4GateTerminal terminal;
    private Lan4GateWorker worker;

    @Before
    public void setUp() {
        terminal = new Lan4GateTerminal("127.0.0.1", 20501);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        worker = new Lan4GateWorker(activity, new PaymentActivityCallback() {
            @Override public void processResult(TransactionAnswer transAnswer) { answers.add(transAnswer); }
            // processError and showMessage are ignored, so an error report never reaches the
            // queue. It shows up only as next() timing out with "no answer from the worker".
            @Override public void processError(int errorCode) { }
            @Override public void showMessage(String message) { }
        }, "test", 1);
    }

    @After
    public void tearDown() {
        // Both are shut after every test because setUp makes new ones on the same address and
        // port.
        worker.stop();
        terminal.close();
    }

    private JSONObject next() throws Exception {
        // Waits up to 15 seconds; a null after the timeout fails the assertion rather than
        // blocking forever.
        TransactionAnswer answer = answers.poll(15, TimeUnit.SECONDS);
        assertNotNull("no answer from the worker", answer);
        // Fields are read from the answer's JSON form, the same keys the tests assert on.
        return new JSONObject(answer.toJsonString());
    }

    @Test
    public void refundAndCancelsWorkOnTheSalesReferences() throws Exception {
        terminal.start();
        worker.sale(10000);
        JSONObject sale = next();
        // The voucher number is read as a long and turned into text because the cancel calls take
        // it as a String.
        String voucher = String.valueOf(sale.getLong("voucherNo"));

        worker.refund(sale.getString("RRN"), 4000);
        JSONObject refund = next();
        assertEquals(4, refund.getInt("operType"));
        assertEquals(0, refund.getInt("code"));

        // More than is left of the sale is refused
        worker.cancelPaymentPartial(voucher, 7000);
        // Worked numbers: the sale of 10000 less the refund of 4000 leaves 6000, so 7000 gets code
        // 2. The 1000 that follows is accepted and leaves 5000 for the full cancel.
        assertEquals(2, next().getInt("code"));
        worker.cancelPaymentPartial(voucher, 1000);
        assertEquals(0, next().getInt("code"));
        worker.cancelPayment(voucher);
        assertEquals(0, next().getInt("code"));
        worker.cancelPayment(voucher);
        JSONObject again = next();
        // A second full cancel of the same voucher answers code 18 with the message checked below.
        assertEquals(18, again.getInt("code"));
        assertEquals("Операция уже отменена", again.getString("message"));
    }

    @Test
    public void settlementAndReportsCountTheBatch() throws Exception {
        terminal.start();
        worker.sale(1000);
        // Each sale's answer is consumed here so that the report answers come next in the queue.
        next();
        worker.sale(2500);
        next();

        worker.doShortReport(1);
        JSONObject shortReport = next();
        assertEquals(807, shortReport.getInt("operType"));
        assertEquals(2, shortReport.getInt("salesCount"));
        // Amounts go in as hundredths: 1000 + 2500 = 3500, which appears as 35.0 in totalAmount.
        assertEquals(35.0, shortReport.getDouble("totalAmount"), 0.001);

        worker.doDetailReport(1);
        JSONObject detail = next();
        assertEquals(806, detail.getInt("operType"));
        assertEquals(2, detail.getInt("salesCount"));

        // the settlement is for merchant 1 alone: merchant 2's sale stays in the batch
        worker.sale(700, 2);
        next();
        worker.doSettlementRequest();
        JSONObject settlement = next();
        assertEquals(5, settlement.getInt("operType"));
        // Two sales are counted, the two of merchant 1; the 700 sale for merchant 2 is not among
        // them.
        assertEquals(2, settlement.getInt("salesCount"));

        // The settlement closed the batch
        worker.doShortReport(1);
        assertEquals(0, next().getInt("salesCount"));
        worker.doShortReport(2);
        // Merchant 2's single sale of 700 is still counted after merchant 1's batch was emptied.
        assertEquals(1, next().getInt("salesCount"));
    }

    @Test
    public void serviceOperationsAnswerFromTheJournal() throws Exception {
        // sent at once, before the terminal has connected: the gate holds them until it does
        terminal.start();
        worker.downloadKeys();
        assertEquals(0, next().getInt("code"));
        worker.downloadParams();
        assertEquals(0, next().getInt("code"));
        // Nothing to confirm before a card operation
        worker.doFinalizeTransaction(1);
        JSONObject nothing = next();
        assertEquals(814, nothing.getInt("operType"));
        assertEquals(2, nothing.getInt("code"));

        worker.sale(500);
        JSONObject sale = next();
        // After a sale exists, the same finalize call that gave code 2 above now answers code 0.
        worker.doFinalizeTransaction(1);
        JSONObject finalized = next();
        assertEquals(814, finalized.getInt("operType"));
        assertEquals(0, finalized.getInt("code"));

        worker.printLastReceipt();
        assertEquals(0, next().getInt("code"));
        // The sale's voucher as text finds a receipt; "999" matches no sale and answers code 8
        // with the message checked below.
        worker.printReceiptCopy(String.valueOf(sale.getLong("voucherNo")), 1);
        assertEquals(0, next().getInt("code"));
        worker.printReceiptCopy("999");
        JSONObject missing = next();
        assertEquals(8, missing.getInt("code"));
        assertEquals("Чек не найден", missing.getString("message"));
    }
}
