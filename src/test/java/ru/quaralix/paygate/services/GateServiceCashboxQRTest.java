package ru.quaralix.paygate.services;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.io.InputStream;
import java.security.KeyStore;

import hosts.ABRussiaSbpHost;
import hosts.RaiffeisenSbpHost;
import ru.quaralix.paygate.R;
import ru.quaralix.paygate.activities.CardPaySoftActivity;
import ru.quaralix.paygate.activities.PayTypeChooseActivity;
import ru.quaralix.paygate.activities.QRPaymentActivity;
import ru.quaralix.paygate.start.CashRegister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Through the service: the cashbox payment chosen on PayTypeChooseActivity, by card
 * and by QR; the SBP QR payment; the PAYGATE_RESULT broadcast with the caller's extraParams and
 * the relaunch of its returnProcess.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class GateServiceCashboxQRTest {

    private CashRegister register;
    private IGateServiceInterface service;
    private ABRussiaSbpHost abRussia;
    private RaiffeisenSbpHost raiffeisen;

    @Before
    public void setUp() throws Exception {
        register = new CashRegister(null);
        service = register.bind();
        assertTrue(register.boundService() instanceof GateService);
    }

    @After
    public void tearDown() {
        if (abRussia != null) abRussia.close();
        if (raiffeisen != null) raiffeisen.close();
    }

    /**
     * The application context from whose "settings" preferences the app reads the SBP host
     * addresses and credentials.
     */
    private Context settingsContext() {
        return register.app;
    }

    private Intent result() throws Exception {
        Intent broadcast = register.awaitResult(60000);
        assertNotNull("no PAYGATE_RESULT", broadcast);
        return broadcast;
    }

    @Test
    public void cashboxPaymentByCardAndByQR() throws Exception {
        service.setOneSettingsElement("cardPaySoftType", "0");
        // payBy is still "card", so PayTypeChooseActivity's card button leads to
        // CardPaySoftActivity and the INPAS answer.
        service.processCashboxPayment("{\"check\":7}", 5000, 3);
        Intent byCard = result();
        // The caller's extraParams come back unchanged in the broadcast.
        assertEquals("{\"check\":7}", byCard.getStringExtra("extraParams"));
        JSONObject card = new JSONObject(byCard.getStringExtra("result"));
        assertEquals(2, card.getInt("operType"));
        assertEquals(0, card.getInt("code"));
        assertTrue(card.getString("text").contains("amount=5000"));
        // screens keeps the screens in the order they opened: the chooser first, then the card
        // screen.
        assertTrue(register.screens.get(0) instanceof PayTypeChooseActivity);
        assertTrue(register.screens.get(1) instanceof CardPaySoftActivity);

        raiffeisen = new RaiffeisenSbpHost("MA0000012345", "test-secret");
        raiffeisen.start();
        raiffeisen.setPaidAfterPolls(1);
        settingsContext().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putString("RaiffeisenSBPServerUrl", raiffeisen.getUrl())
                .putString("RaiffeisenSBPMerchantId", "MA0000012345")
                .putString("RaiffeisenSBPSecretKey", "test-secret").commit();
        service.setOneSettingsElement("bankType", "1");
        // CashRegister now presses the QR button on the chooser.
        register.payBy = "qr";
        service.processCashboxPayment("{\"check\":8}", 25050, 3);
        Intent byQR = result();
        assertEquals("{\"check\":8}", byQR.getStringExtra("extraParams"));
        JSONObject qr = new JSONObject(byQR.getStringExtra("result"));
        assertEquals(0, qr.getInt("code"));
        assertEquals("SUCCESS", qr.getString("message"));
        // Index 2 is the second chooser; the QR screen follows it at 3.
        assertTrue(register.screens.get(3) instanceof QRPaymentActivity);
        // Exactly one QR was registered with the host for this payment.
        assertEquals(1, raiffeisen.getQrIds().size());
    }

    @Test
    public void qrPaymentBroadcastsItsResultAndRelaunchesTheCaller() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = register.app.getResources().openRawResource(R.raw.armaxkeystore_910)) {
            keyStore.load(in, "KEYSTORE_PASSWORD".toCharArray());
        }
        abRussia = new ABRussiaSbpHost(keyStore, "KEYSTORE_PASSWORD".toCharArray(), "T0000042");
        abRussia.start();
        abRussia.setPaidAfterPolls(1);
        settingsContext().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putString("ABRussiaSBPServer", "127.0.0.1")
                .putInt("ABRussiaSBPPort", abRussia.getPort())
                .putString("ABRussiaSBPTerminalId", "T0000042").commit();
        // bankType 0 selects the ABRussia host just started.
        service.setOneSettingsElement("bankType", "0");

        // the calling cash register app, to be brought back when the payment ends
        ComponentName cashbox = register.installCaller("ru.example.cashbox");

        service.processQRPayTransaction("ru.example.cashbox", "{\"order\":\"A-1\"}", "12.34");
        Intent broadcast = result();
        assertEquals("{\"order\":\"A-1\"}", broadcast.getStringExtra("extraParams"));
        JSONObject qr = new JSONObject(broadcast.getStringExtra("result"));
        assertEquals(2, qr.getInt("operType"));
        assertEquals(0, qr.getInt("code"));
        assertEquals("SUCCESS", qr.getString("message"));
        assertEquals(1, abRussia.getQrcIds().size());

        // The relaunch follows the broadcast, so one more short round drives it into otherStarts;
        // its return value is not needed.
        register.awaitResult(500);
        assertEquals(1, register.otherStarts.size());
        assertEquals(cashbox, register.otherStarts.get(0).getComponent());
    }
}
