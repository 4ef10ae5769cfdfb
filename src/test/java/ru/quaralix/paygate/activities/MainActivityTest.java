/*
 * Starts the application through the CashRegister helper and checks the launcher: the App instance
 * and its generated database, the shown version, the order of the options menu, and where each
 * button and menu item leads. Started intents are read from Robolectric's queue one per call, so
 * each check must consume the intent its own action started. The second test runs the launcher
 * through its lifecycle and counts how often its service connection is bound.
 */
package ru.quaralix.paygate.activities;

import android.content.Intent;
import android.content.ServiceConnection;
import android.view.MenuItem;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.quaralix.paygate.R;
import ru.quaralix.paygate.database.AppDatabase_Impl;
import ru.quaralix.paygate.services.App;
import ru.quaralix.paygate.services.GateService;
import ru.quaralix.paygate.start.CashRegister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the App made with its database, the launcher screen (version, Settings, Close,
 * its menu) and the service it binds by the AIDL action.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private CashRegister register;

    @Before
    public void setUp() {
        register = new CashRegister(null);
    }

    private Intent nextStarted() {
        // Removes and returns the oldest intent the app has started, or null when none is queued.
        return shadowOf(register.app).getNextStartedActivity();
    }

    @Test
    public void launcherShowsVersionButtonsAndMenuAndReachesTheBoundService() throws Exception {
        assertTrue(register.app instanceof App);
        assertTrue(App.getInstance().getDatabase() instanceof AppDatabase_Impl);

        // the service answering the action, bound before the screen starts, as on a device
        register.bind();
        assertTrue(register.boundService() instanceof GateService);
        MainActivity main = register.showMain();
        assertEquals("33.0", ((TextView) main.findViewById(R.id.tvVersion)).getText().toString());

        List<String> ids = new ArrayList<>();
        List<MenuItem> menu = CashRegister.menuOf(main);
        // Converting to resource entry names lets the order check compare names rather than
        // integer ids.
        for (MenuItem item : menu) ids.add(register.app.getResources().getResourceEntryName(item.getItemId()));
        assertEquals("[action_settings, action_testpage, action_settlement, action_loadkeys, action_arcusemulator]",
                ids.toString());

        main.findViewById(R.id.btSettings).performClick();
        assertEquals(SettingsActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Menu positions follow the order asserted above: 0 settings, 1 test page, 2 settlement, 3
        // load keys, 4 emulator.
        main.onOptionsItemSelected(menu.get(0));
        assertEquals(SettingsActivity.class.getName(), nextStarted().getComponent().getClassName());
        // the test page is disabled in this build
        main.onOptionsItemSelected(menu.get(1));
        // null shows the disabled item started nothing, so the next intent in the queue still
        // belongs to the next item.
        assertNull(nextStarted());
        main.onOptionsItemSelected(menu.get(4));
        assertEquals(ArcusActivity.class.getName(), nextStarted().getComponent().getClassName());

        // settlement and load keys go through the service MainActivity bound by the action
        main.onOptionsItemSelected(menu.get(2));
        Intent settlement = nextStarted();
        assertEquals(CardPaySoftActivity.class.getName(), settlement.getComponent().getClassName());
        // Settlement opens the card payment screen with method 3. Load keys, at index 3, asks for
        // method 6.
        assertEquals(3, settlement.getIntExtra("method", 0));
        main.onOptionsItemSelected(menu.get(3));
        assertEquals(6, nextStarted().getIntExtra("method", 0));

        main.findViewById(R.id.btClose).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void launcherHoldsOneServiceBindingWhileStartedAndNoneOnceStopped() throws Exception {
        register.bind();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ServiceConnection connection = controller.get().serviceConnection;

        controller.pause().stop().restart().resume();
        // After a stop and restart the connection is bound exactly once, so restarting does not
        // add a second binding.
        assertEquals(1, Collections.frequency(shadowOf(register.app).getBoundServiceConnections(), connection));
        controller.pause().stop().destroy();
        // After destroy the connection is no longer bound at all.
        assertEquals(0, Collections.frequency(shadowOf(register.app).getBoundServiceConnections(), connection));
    }
}
