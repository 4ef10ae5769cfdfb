/*
 * Drives the emulator screen end to end under Robolectric. A fake USB serial adapter is attached,
 * register commands are written into it as framed packets, and the test waits for the answer bytes
 * the screen writes back while the bound service and a local terminal carry out the operation.
 * setUp binds the service before each test, and tearDown closes the terminal only if a test
 * started one. The port is already open once the screen is created, so the adapter must be
 * registered before the screen is built.
 */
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
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import hosts.Lan4GateTerminal;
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
 * The Arcus emulator screen takes the register's commands over its USB serial port, runs
 * them through the bound service and answers on the port; the disabled test pages still open.
 */
@RunWith(RobolectricTestRunner.class)
public class ArcusActivityTest {

    /**
     * This is the separator placed between the fields of a command's data.
     */
    private static final char ESC = 27;
    private CashRegister register;

    private Lan4GateTerminal terminal;

    @Before
    public void setUp() throws Exception {
        // Binding in setUp, together with the instanceof check, makes a missing service fail here
        // rather than somewhere in the port exchange.
        register = new CashRegister(null);
        register.bind();
        assertTrue(register.boundService() instanceof GateService);
    }

    @After
    public void tearDown() {
        if (terminal != null) terminal.close();
    }

    /**
     * A USB device with one bulk IN and one bulk OUT endpoint, as a serial adapter has. Its IN
     * packets are one byte long: Robolectric's USB request fills a whole packet before it returns,
     * and the screen joins the bytes of a command itself.
     */
    private static UsbDevice serialAdapter() {
        // A CDC data interface carries the two bulk endpoints. 0x81 has the direction bit set, so
        // it is the IN endpoint, and 0x02 is the OUT endpoint.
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
        // Each pass idles the main looper so that work the screen posted there runs, then drains
        // every byte written so far. The bytes read here are consumed, so the next call sees only
        // what is still unread.
        while (!seen.toString().contains(expected) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            while (port.available() > 0) seen.append((char) port.read());
            // The short pause lets background threads write their bytes before the next pass.
            Thread.sleep(20);
        }
        // On timeout the failure message shows everything the port did receive.
        assertTrue("port got " + seen, seen.toString().contains(expected));
        return seen.toString();
    }

    private static byte[] command(String data) {
        return new CommandPacket(data).getAsByteArr();
    }

    @Test
    public void saleRefundAndSettlementCommandsRunThroughTheService() throws Exception {
        // commit writes the value synchronously, so it is stored before the screen and the service
        // are created below.
        register.app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putInt("cardPaySoftType", 1).commit();
        terminal = new Lan4GateTerminal("127.0.0.1", 20501);
        terminal.start();
        UsbManager usb = (UsbManager) register.app.getSystemService(Context.USB_SERVICE);
        // Registering the adapter before the activity is built lets the screen find a port to open
        // during creation.
        shadowOf(usb).addOrUpdateUsbDevice(serialAdapter(), true);

        ArcusActivity arcus = Robolectric.buildActivity(ArcusActivity.class).setup().get();
        assertNotNull("the serial port was not opened", arcus.connection);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowUsbDeviceConnection line = shadowOf(arcus.connection);
        InputStream port = line.getOutgoingDataStream();

        // A sale command holds the fields separated by ESC, with the amount as a decimal string.
        // 150.25 reaches the payment screen as 15025, the amount in hundredths.
        line.writeIncomingData(command("1" + ESC + "1" + ESC + "643" + ESC + "150.25"));
        readUntil(port, "STATUS:Payment Start");
        // Waits up to 20 s for the operation's result intent, whose result extra holds a JSON
        // object carrying the code.
        Intent sale = register.awaitResult(20000);
        JSONObject paid = new JSONObject(sale.getStringExtra("result"));
        assertEquals(0, paid.getInt("code"));
        // screens keeps the payment screens in the order they started, so index 0 belongs to the
        // sale and index 1 below to the refund. There, 50 becomes 5000 in the same way.
        assertEquals(15025L, register.screens.get(0).getIntent().getLongExtra("amount", 0));
        readUntil(port, "STORERC:000");

        // the Arcus refund names no RRN: the terminal finds no sale to refund, the port gets 006
        line.writeIncomingData(command("1" + ESC + "11" + ESC + "643" + ESC + "50"));
        readUntil(port, "STATUS:Refund Start");
        Intent refund = register.awaitResult(20000);
        assertEquals(8, new JSONObject(refund.getStringExtra("result")).getInt("code"));
        assertEquals(5000L, register.screens.get(1).getIntent().getLongExtra("amount", 0));
        readUntil(port, "STORERC:006");

        // The settlement command has only two fields and carries no amount.
        line.writeIncomingData(command("2" + ESC + "1"));
        readUntil(port, "STATUS:Settlement Start");
        Intent settlement = register.awaitResult(20000);
        assertEquals(0, new JSONObject(settlement.getStringExtra("result")).getInt("code"));
        readUntil(port, "STORERC:000");
    }

    @Test
    public void aCommandBeforeTheServiceIsBoundIsAnsweredWithAnError() throws Exception {
        UsbManager usb = (UsbManager) register.app.getSystemService(Context.USB_SERVICE);
        shadowOf(usb).addOrUpdateUsbDevice(serialAdapter(), true);

        // created, not started: the port is open but the service not bound yet
        ActivityController<ArcusActivity> controller = Robolectric.buildActivity(ArcusActivity.class).create();
        ArcusActivity arcus = controller.get();
        assertNotNull("the serial port was not opened", arcus.connection);
        ShadowUsbDeviceConnection line = shadowOf(arcus.connection);

        // With the service not bound, this command never reaches an operation, and the port is
        // answered with 006.
        line.writeIncomingData(command("1" + ESC + "1" + ESC + "643" + ESC + "10"));
        readUntil(line.getOutgoingDataStream(), "STORERC:006");

        // the screen's end stops its reader and closes the port
        controller.destroy();
        assertFalse(arcus.port.isOpen());
    }

    @Test
    public void theDisabledTestPagesOpen() {
        // Both pages must get through their full lifecycle without finishing themselves and must
        // show a known view.
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        assertNotNull(test.findViewById(R.id.button_pay100_paygate));
        assertFalse(test.isFinishing());
        LCDTestActivity lcd = Robolectric.buildActivity(LCDTestActivity.class).setup().get();
        assertNotNull(lcd.findViewById(R.id.mainLog));
        assertFalse(lcd.isFinishing());
    }
}
