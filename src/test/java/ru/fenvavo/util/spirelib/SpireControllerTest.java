package ru.fenvavo.util.spirelib;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import ru.fenvavo.util.spirelib.api.dto.ApplicationIdentifier;
import ru.fenvavo.util.spirelib.api.dto.ApplicationIdentifierForDb;
import ru.fenvavo.util.spirelib.api.dto.EnterTransactionModeData;
import ru.fenvavo.util.spirelib.api.dto.TerminalActionCodeData;
import ru.fenvavo.util.spirelib.api.enums.SpireTransactionType;
import ru.fenvavo.util.spirelib.data.ReaderConfiguration;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * SpireController over a Robolectric RFCOMM socket, with the reader's side played here on bytes
 * made here (frames STX, text, ETX, check character computed here); and the AID store. Paper's
 * Kryo needs java.util opened to it on JDK 17 (--add-opens java.base/java.util=ALL-UNNAMED).
 */
@RunWith(RobolectricTestRunner.class)
public class SpireControllerTest {

    private static final char STX = 0x02, ETX = 0x03, ACK = 0x06, NAK = 0x15, FS = 0x1C;

    private final BlockingQueue<Object[]> calls = new LinkedBlockingQueue<>();
    private SpireController controller;
    private InputStream fromLibrary;
    private ShadowBluetoothSocket reader;

    @Before
    public void setUp() {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        ExternalSpireCallbackReceiver receiver = (ExternalSpireCallbackReceiver) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{ExternalSpireCallbackReceiver.class},
                (proxy, method, args) -> {
                    Object[] call = new Object[3];
                    call[0] = method.getName();
                    if (args != null) System.arraycopy(args, 0, call, 1, Math.min(args.length, 2));
                    calls.add(call);
                    return null;
                });
        controller = new SpireController(receiver);
        controller.init(application, new ReaderConfiguration.Builder().build());
    }

    @After
    public void tearDown() {
        if (controller.isConnected()) controller.closeConnection();
    }

    private void connect() throws Exception {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        controller.connect(device);
        await("onConnected");
        Field socketField = SpireController.class.getDeclaredField("btSocket");
        socketField.setAccessible(true);
        reader = shadowOf((BluetoothSocket) socketField.get(controller));
        fromLibrary = reader.getOutputStreamSink();
    }

    private static byte[] frame(String text) {
        int lrc = ETX;
        for (char c : text.toCharArray()) lrc ^= c;
        return (STX + text + ETX + (char) lrc).getBytes();
    }

    private void send(byte[]... chunks) throws Exception {
        for (byte[] chunk : chunks) {
            reader.getInputStreamFeeder().write(chunk);
            reader.getInputStreamFeeder().flush();
        }
    }

    private int readByte() throws Exception {
        long deadline = System.currentTimeMillis() + 5000;
        while (fromLibrary.available() == 0) {
            if (System.currentTimeMillis() > deadline) fail("nothing sent to the reader");
            Thread.sleep(10);
        }
        return fromLibrary.read();
    }

    /**
     * The next frame the library sent, ACK bytes before it skipped; its check character must be
     * right.
     */
    private String readFrame() throws Exception {
        int b;
        while ((b = readByte()) == ACK) ;
        assertEquals(STX, b);
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        while ((b = readByte()) != ETX) text.write(b);
        String result = text.toString();
        assertEquals("check character of " + result, frame(result)[result.length() + 2], (byte) readByte());
        return result;
    }

    private Object[] await(String name) throws Exception {
        long deadline = System.currentTimeMillis() + 5000;
        for (Object[] call; (call = calls.poll(deadline - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null; ) {
            if (name.equals(call[0])) return call;
        }
        throw new AssertionError(name + " not called");
    }

    @Test
    public void connectPingsAndReaderAnswersAreChecked() throws Exception {
        connect();
        assertEquals("151", readFrame());

        byte[] answer = frame("151SN-0042" + FS + "3.05.01");
        byte[] corrupted = answer.clone();
        corrupted[corrupted.length - 1] ^= 0x01;
        send(corrupted);
        assertEquals(NAK, readByte());

        send(new byte[]{ACK}, answer);
        assertEquals(ACK, readByte());
        await("onPingSuccess");
    }

    @Test
    public void saleStartsThroughStandByAndTransactionMode() throws Exception {
        connect();
        readFrame();
        send(frame("151SN-0042" + FS + "3.05.01"));
        await("onPingSuccess");

        controller.startTransaction(new EnterTransactionModeData.Builder("SN-0042").build(), SpireTransactionType.PURCHASE, 1050);
        assertEquals("131", readFrame());
        send(frame("131"));
        assertEquals("121SN-004222643E0C0F86000A0A0016432" + "0000" + FS + FS + "0" + FS + "0" + FS + "0" + FS + "0000" + FS + FS + FS + FS,
                readFrame());
        send(frame("121"));
        String start = readFrame();
        assertTrue(start, start.matches("41140 2\\d{12}\u001C00\u001C1050\u001C0".replace(" ", "")));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void goOnlineRequestAsksForTagsAndTheirAnswerIsReported() throws Exception {
        connect();
        readFrame();
        send(frame("151SN-0042" + FS + "3.05.01"));
        await("onPingSuccess");

        send(frame("461" + "A1B2C3D4E5F60718" + FS + "0" + FS + "1050" + FS + "FFFF0000000001E00002"));
        Object[] pin = await("onReceiveOnlinePin");
        assertEquals(Arrays.asList("A1B2C3D4E5F60718", "FFFF0000000001E00002"), Arrays.asList(pin[1], pin[2]));
        String request = readFrame();
        assertTrue(request, request.startsWith("462" + "0057" + "9F26" + "9F27" + "005A"));

        String encryptedTrack = "1122334455667788";
        String ksn = "FFFF9876543210E00001";
        send(frame("462" + "5A08" + "4276000000001234" + "9F0206" + "000000001050" + "DF7E12" + encryptedTrack + ksn));
        Map<BaseEmvTag, String> tags = (Map<BaseEmvTag, String>) await("onReceiveEmvTagsBeforeGoOnline")[1];
        assertEquals("4276000000001234", tags.get(BaseEmvTag.PAN));
        assertEquals("000000001050", tags.get(BaseEmvTag.AmountAuthorizedNumeric));
        assertEquals(encryptedTrack, tags.get(BaseEmvTag.EncryptedTrack2Data));
        assertEquals(ksn, tags.get(BaseEmvTag.DukptKeySerialNumber));
    }

    @Test
    public void aidsAreStoredAndCleared() {
        controller.loadAids(Arrays.asList(new ApplicationIdentifier.Builder()
                .rid("A000000003").pix("1010").floorLimit("0").applicationVersionNumber("008C")
                .terminalActionCodeData(new TerminalActionCodeData("DC4000A800", "0010000000", "DC4004F800"))
                .build())).blockingAwait();

        // A fresh manager reads the Paper book, not the one kept in memory.
        controller.getApiProvider().clear();
        List<ApplicationIdentifierForDb> stored = controller.getApiProvider().getApplicationIdentifierDbManager().getApplicationIDList();
        assertNotNull(stored);
        assertEquals("A0000000031010", stored.get(0).getRid() + stored.get(0).getPix());
        assertEquals("DC4004F800", stored.get(0).getTerminalActionCodeDataForDb().getTacOnline());

        controller.clearAids().blockingAwait();
        controller.getApiProvider().clear();
        assertNull(controller.getApiProvider().getApplicationIdentifierDbManager().getApplicationIDList());
    }
}
