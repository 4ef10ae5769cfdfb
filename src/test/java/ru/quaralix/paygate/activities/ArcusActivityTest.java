package ru.quaralix.paygate.activities;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.os.Parcelable;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import ru.quaralix.arcus2.CommandPacket;
import ru.quaralix.paygate.R;
import ru.quaralix.paygate.externalscreen.LCDTestActivity;
import ru.quaralix.paygate.services.GateService;
import ru.quaralix.paygate.start.CashRegister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 7: the Arcus emulator screen takes the register's commands over its USB serial port, runs
 * them through the bound service and answers on the port; the disabled test pages still open.
 */
@RunWith(RobolectricTestRunner.class)
public class ArcusActivityTest {

    private static final char ESC = 27;
    private CashRegister register;

    @Before
    public void setUp() throws Exception {
        register = new CashRegister(null);
        register.bind();
        assertTrue(register.boundService() instanceof GateService);
    }

    /**
     * A USB device with one bulk IN and one bulk OUT endpoint, as a serial adapter has. Its IN
     * packets are one byte long: Robolectric's USB request fills a whole packet before it returns,
     * and the screen joins the bytes of a command itself.
     */
    private static UsbDevice serialAdapter() {
        UsbInterface data = new UsbInterface(0, 0, "data", UsbConstants.USB_CLASS_CDC_DATA, 0, 0);
        data.setEndpoints(new Parcelable[]{
                new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 1, 0),
                new UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)});
        UsbConfiguration configuration = new UsbConfiguration(1, "serial", 0, 0);
        configuration.setInterfaces(new Parcelable[]{data});
        return new UsbDevice.Builder("/dev/bus/usb/001/002", 0x0483, 0x5740, UsbConstants.USB_CLASS_COMM, 0, 0,
                "Arcus", "Serial", "1.0", new UsbConfiguration[]{configuration}, "1", false, false, false, false, false)
                .build(new IUsbSerialReader.Default());
    }

    /** The frames the screen wrote to the port until one holding expected came, within 30 s. */
    private static String readUntil(InputStream port, String expected) throws Exception {
        StringBuilder seen = new StringBuilder();
        long deadline = System.currentTimeMillis() + 30000;
        while (!seen.toString().contains(expected) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            while (port.available() > 0) seen.append((char) port.read());
            Thread.sleep(20);
        }
        assertTrue("port got " + seen, seen.toString().contains(expected));
        return seen.toString();
    }

    private static byte[] command(String data) {
        return new CommandPacket(data).getAsByteArr();
    }

    @Test
    public void saleRefundAndSettlementCommandsRunThroughTheService() throws Exception {
        register.app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putInt("cardPaySoftType", 0).commit();
        UsbManager usb = (UsbManager) register.app.getSystemService(Context.USB_SERVICE);
        shadowOf(usb).addOrUpdateUsbDevice(serialAdapter(), true);

        ArcusActivity arcus = Robolectric.buildActivity(ArcusActivity.class).setup().get();
        assertNotNull("the serial port was not opened", arcus.connection);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowUsbDeviceConnection line = shadowOf(arcus.connection);
        InputStream port = line.getOutgoingDataStream();

        line.writeIncomingData(command("1" + ESC + "1" + ESC + "643" + ESC + "15000"));
        readUntil(port, "STATUS:Payment Start");
        Intent sale = register.awaitResult(20000);
        assertNotNull(sale);
        assertTrue(new JSONObject(sale.getStringExtra("result")).getString("text").contains("amount=15000"));
        readUntil(port, "STORERC:000");

        // a refund by the Arcus command carries no RRN; PosDroid refunds by RRN and amount only
        // through the transactionId or authCode forms, so the screen gets no answer from it here
        line.writeIncomingData(command("1" + ESC + "11" + ESC + "643" + ESC + "5000"));
        readUntil(port, "STATUS:Refund Start");
        Intent refund = register.screens.isEmpty() ? null : register.awaitResult(500);
        assertEquals(null, refund);
        assertEquals(8, ((CardPaySoftActivity) register.screens.get(1)).getIntent().getIntExtra("method", 0));
        assertEquals(5000L, register.screens.get(1).getIntent().getLongExtra("amount", 0));

        line.writeIncomingData(command("2" + ESC + "1"));
        readUntil(port, "STATUS:Settlement Start");
        Intent settlement = register.awaitResult(20000);
        assertEquals(5, new JSONObject(settlement.getStringExtra("result")).getInt("operType"));
        readUntil(port, "STORERC:000");
        register.results.clear();
    }

    @Test
    public void theDisabledTestPagesOpen() {
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        assertNotNull(test.findViewById(R.id.button_pay100_paygate));
        assertFalse(test.isFinishing());
        LCDTestActivity lcd = Robolectric.buildActivity(LCDTestActivity.class).setup().get();
        assertNotNull(lcd.findViewById(R.id.mainLog));
        assertFalse(lcd.isFinishing());
    }
}
