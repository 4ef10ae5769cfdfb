/*
 * Tests drive GateService through CashRegister in the way a cash register would. setUp binds the
 * AIDL interface. Each test then picks a back end with setOneSettingsElement and calls operations
 * one after another. result() lets CashRegister.awaitResult play the screens the service starts
 * until a PAYGATE_RESULT broadcast arrives, then parses its "result" extra as JSON. Broadcasts
 * queue oldest first, so every call's result must be taken before the next call, or answers pair
 * with the wrong call. INPAS answers come from CashRegister.PosDroidApp, and Lan4Gate answers come
 * from a Lan4GateTerminal that tearDown closes.
 */
package ru.quaralix.paygate.services;

import android.content.Intent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hosts.Lan4GateTerminal;
import ru.quaralix.paygate.database.AppDatabase_Impl;
import ru.quaralix.paygate.gateoperations.PaymentActivityErrors;
import ru.quaralix.paygate.start.CashRegister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Through the service as a cash register calls it: each call opens CardPaySoftActivity,
 * which runs the back end the cardPaySoftType setting names (0 INPAS, 1 Lan4Gate), and the answer
 * comes back as the PAYGATE_RESULT broadcast. Also the AIDL settings and the errors.
 */
@RunWith(RobolectricTestRunner.class)
public class GateServiceCardTest {

    private CashRegister register;
    private IGateServiceInterface service;
    private Lan4GateTerminal terminal;

    @Before
    public void setUp() throws Exception {
        // A null PrintStream keeps CashRegister silent; its constructor registers the
        // PAYGATE_RESULT receiver, so it must exist before any call is made.
        register = new CashRegister(null);
        service = register.bind();
        assertTrue(register.boundService() instanceof GateService);
        // answers are also written to the App's database
        assertTrue(App.getInstance().getDatabase() instanceof AppDatabase_Impl);
    }

    @After
    public void tearDown() {
        // Only the Lan4Gate test starts a terminal; closing it frees port 20501 for whichever test
        // runs next.
        if (terminal != null) terminal.close();
    }

    /**
     * awaitResult polls every 20 ms of wall time, driving new screens each round; a null broadcast
     * after timeoutMs fails the test here.
     */
    private JSONObject result(long timeoutMs) throws Exception {
        Intent broadcast = register.awaitResult(timeoutMs);
        assertNotNull("no PAYGATE_RESULT", broadcast);
        return new JSONObject(broadcast.getStringExtra("result"));
    }

    private JSONObject result() throws Exception {
        return result(20000);
    }

    @Test
    public void inpasOperationsReachPosDroidAndItsAnswersComeBack() throws Exception {
        service.setOneSettingsElement("cardPaySoftType", "0");

        // PosDroidApp sees no voucher and an amount above zero, so it issues the next voucher
        // number and records the sale; its receipt text echoes every request extra as key=value,
        // which the text checks below rely on.
        service.processPayment("{\"check\":1}", 10000);
        JSONObject sale = result();
        assertEquals(2, sale.getInt("operType"));
        assertEquals(0, sale.getInt("code"));
        assertEquals("ОДОБРЕНО", sale.getString("message"));
        assertTrue(sale.getString("text").contains("amount=10000"));
        // Kept as a String because the AIDL cancel and print-copy calls take the voucher as a
        // String.
        String voucher = String.valueOf(sale.getLong("voucherNo"));

        service.processRefundWithTransactionId("RRN1", "T1", 4000);
        JSONObject refund = result();
        assertEquals(4, refund.getInt("operType"));
        assertTrue(refund.getString("text").contains("transactionId=T1"));
        service.processRefundWithAuthCode("RRN1", 3000, "A1");
        assertTrue(result().getString("text").contains("authCode=A1"));
        service.processRefund("RRN1", 1000);
        JSONObject byRrn = result();
        assertEquals(4, byRrn.getInt("operType"));
        assertTrue(byRrn.getString("text").contains("orgRefNo=RRN1"));

        // The cancel names the sale's voucher, which PosDroidApp knows, so it approves and echoes
        // the same number back.
        service.processCancelPaymentPartial(voucher, 1000);
        JSONObject cancel = result();
        assertEquals(3, cancel.getInt("operType"));
        assertEquals(Long.parseLong(voucher), cancel.getLong("voucherNo"));
        // Code 2 is what PosDroidApp answers when a request names a voucher or receipt number it
        // never issued.
        service.processCancelPaymentByMerchantId("999", 1);
        assertEquals(2, result().getInt("code"));

        // PosDroidApp falls back to the receipt number extra when no voucher extra is sent, so the
        // copy finds the sale's voucher.
        service.processPrintReceiptCopy(voucher);
        assertTrue(result().getString("text").contains("receiptNo=" + voucher));

        // PosDroidApp echoes the request's operType unchanged, so these checks test the operation
        // type the app sends for each call.
        service.processSettlement();
        assertEquals(5, result().getInt("operType"));
        service.processCancelLastTransaction();
        assertEquals(7, result().getInt("operType"));
        service.processCheckConnection();
        assertEquals(62, result().getInt("operType"));
        service.processCloseDayTransaction();
        assertEquals(6, result().getInt("operType"));
        service.processDownloadKeys();
        assertEquals(0, result().getInt("code"));

        // with no merchant used yet the short report is answered empty without the back end
        service.processShortReport();
        JSONObject report = result();
        assertEquals(807, report.getInt("operType"));
        assertEquals(0, report.getInt("salesCount"));
    }

    @Test
    public void lan4GateSaleAndRefundThroughTheServiceAndWhatItLacks() throws Exception {
        service.setOneSettingsElement("cardPaySoftType", "1");
        terminal = new Lan4GateTerminal("127.0.0.1", 20501);
        terminal.start();

        service.processPayment("{}", 12345);
        JSONObject sale = result();
        assertEquals(2, sale.getInt("operType"));
        assertEquals(0, sale.getInt("code"));
        assertEquals("100000000001", sale.getString("RRN"));

        // The refund reuses the RRN and transaction ID that the sale's answer carried.
        service.processRefundWithTransactionId(sale.getString("RRN"), sale.getString("transactionID"), 2345);
        JSONObject refund = result();
        assertEquals(4, refund.getInt("operType"));
        assertEquals(0, refund.getInt("code"));

        // the operations only PosDroid has answer the wrong API error on this back end
        service.processCloseDayTransaction();
        assertEquals(PaymentActivityErrors.WRONG_API_ERROR.ordinal(), result().getInt("code"));
    }

    @Test
    public void settingsThroughTheAidlAndTheErrorsTheCodeChecks() throws Exception {
        service.setOneSettingsElement("bankType", "1");
        service.setOneSettingsElement("termID", "T42");
        service.setOneSettingsElement("useExternalScreen", "TRUE");
        assertEquals("1", service.getOneSettingsElement("bankType"));
        assertEquals("T42", service.getOneSettingsElement("termID"));
        // The service stores the boolean setting lower-cased, so "TRUE" reads back as "true".
        assertEquals("true", service.getOneSettingsElement("useExternalScreen"));
        // an unknown setting is neither stored nor answered
        service.setOneSettingsElement("colour", "red");
        assertNull(service.getOneSettingsElement("colour"));

        // a refund without an amount is refused before the back end is asked
        service.setOneSettingsElement("cardPaySoftType", "1");
        // An amount of -1 stands for a missing amount.
        service.processRefund("RRN1", -1);
        assertEquals(PaymentActivityErrors.AMOUNT_IS_NULL_ERROR.ordinal(), result().getInt("code"));

        // no terminal answers on the Lan4Gate port
        service.processSettlement();
        // The timeout error arrives only after the app stops waiting for a terminal, so the wait
        // is longer than the 20 s default.
        assertEquals(PaymentActivityErrors.LAN4TAP_TIMEOUT.ordinal(), result(30000).getInt("code"));
    }
}
