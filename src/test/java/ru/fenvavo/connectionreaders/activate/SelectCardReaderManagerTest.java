/*
 * Checks how readers are built for each ReaderType. The fake reader needs no hardware, while the
 * smart-POS types depend on the device brand and model that Robolectric's ShadowBuild reports.
 * SelectCardReaderManager.create either returns a reader, or returns null and calls onReaderError.
 * ManagerStateReader wraps this and forwards connection, device list and error events to a
 * ConnectionReader.
 */
package ru.fenvavo.connectionreaders.activate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.cardreaderlib.manager.CardReader;
import ru.fenvavo.cardreaderlib.manager.CardReaderTest;
import ru.fenvavo.cardreaderlib.manager.CardReaderWangPos;
import ru.fenvavo.cardreaderlib.manager.methods.input.Controller;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;
import ru.fenvavo.connectionreaders.activate.enums.ReaderType;
import ru.fenvavo.connectionreaders.activate.handler.ConnectionReader;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelectCardReaderManagerTest {

    /**
     * Counts only onReaderError calls; the other events are ignored.
     */
    static class Events implements CardReaderConnectionHandler {
        int errors;

        @Override public void onReaderConnected() { }
        @Override public void onReaderDisconnected() { }
        @Override public void onReaderDisconnectedWithOutCallbacks() { }
        @Override public void onReaderError() { errors++; }
        @Override public void viewDeviceOfList(List<String> devicesList) { }
    }

    private CardReader create(ReaderType type, Events events) {
        Context context = RuntimeEnvironment.getApplication();
        // Each call builds a new manager from the Robolectric application context.
        return new SelectCardReaderManager(context, type, null, null).create(events, null);
    }

    @Test
    public void fakeReaderIsBuiltWithoutHardware() {
        Events events = new Events();
        CardReader reader = create(ReaderType.FAKE_READER, events);
        // With the default shadow build, FAKE_READER gives a CardReaderTest and no error.
        assertTrue(reader instanceof CardReaderTest);
        assertEquals(0, events.errors);
    }

    @Test
    public void managerStateReaderConnectsAndStopsTheFakeReader() {
        final List<String> events = new ArrayList<>();
        final ManagerStateReader manager = new ManagerStateReader(RuntimeEnvironment.getApplication(), null, null);
        manager.setConnectionReader(new ConnectionReader() {
            @Override public void onConnected(Controller controller) { events.add("connected " + (controller instanceof CardReaderTest)); }
            @Override public void onConnectedError(Controller controller) { events.add("error"); }
            @Override public void onDisconnected(Controller controller) { events.add("disconnected"); }
            @Override public void onDeviceList(List<String> deviceList) {
                events.add("devices " + deviceList);
                // Choosing the first device is what lets the fake reader connect.
                manager.selectReaderFromList(deviceList.get(0));
            }
        });

        Controller controller = manager.activateReader(ReaderType.FAKE_READER, null);

        assertTrue(controller instanceof CardReaderTest);
        // The reader is expected to be connected as soon as activateReader returns.
        assertTrue(manager.getConnectedDevice());
        manager.stopReader();
        // Expected order: the device list, the connection with a CardReaderTest controller, then
        // the disconnect caused by stopReader.
        assertEquals("[devices [RP750-10001386], connected true, disconnected]", events.toString());
        // stopReader also drops the manager's reader.
        assertNull(manager.getCardReader());
    }

    @Test
    public void managerStateReaderReportsAReaderThatCannotBeBuiltOnce() {
        final List<String> events = new ArrayList<>();
        ManagerStateReader manager = new ManagerStateReader(RuntimeEnvironment.getApplication(), null, null);
        manager.setConnectionReader(new ConnectionReader() {
            @Override public void onConnected(Controller controller) { events.add("connected"); }
            @Override public void onConnectedError(Controller controller) { events.add("error"); }
            @Override public void onDisconnected(Controller controller) { events.add("disconnected"); }
            @Override public void onDeviceList(List<String> deviceList) { events.add("devices " + deviceList); }
        });
        // A plain phone brand and model that none of the smart-POS types match.
        ShadowBuild.setBrand("generic");
        ShadowBuild.setModel("Pixel");

        assertNull(manager.activateReader(ReaderType.AISINO_A90, null));
        // Only onConnectedError is reported, once, with no device list and no connection.
        assertEquals("[error]", events.toString());
    }

    @Test
    public void smartPosReaderIsRefusedOnAnotherDevice() {
        ShadowBuild.setBrand("generic");
        ShadowBuild.setModel("Pixel");
        Events events = new Events();
        // Each of the four types returns null and reports one error, giving the total of 4.
        assertNull(create(ReaderType.AISINO_A90, events));
        assertNull(create(ReaderType.WANG_POS, events));
        assertNull(create(ReaderType.CCT_RED, events));
        assertNull(create(ReaderType.UNKNOWN, events));
        assertEquals(4, events.errors);
    }

    @Test
    public void smartPosReaderIsBuiltOnItsDevice() {
        // Brand Android with model WPOS-3 is the pair the WANG_POS check accepts.
        ShadowBuild.setBrand("Android");
        ShadowBuild.setModel("WPOS-3");
        Events events = new Events();
        CardReader reader = create(ReaderType.WANG_POS, events);
        assertNotNull(reader);
        assertTrue(reader instanceof CardReaderWangPos);
        assertEquals(0, events.errors);
    }
}
