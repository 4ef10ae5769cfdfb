/*
 * Fills the settings screens' fields, presses save, and reads the values back through
 * SharedPreferences or through the config getters the back ends use. The main screen writes to the
 * preferences file named settings, finishes itself on save, and shows the saved choices again when
 * it is reopened. The two back-end screens are checked only through their config getters.
 */
package ru.quaralix.paygate.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.quaralix.paygate.R;
import ru.quaralix.paygate.configs.PaymobConfig;
import ru.quaralix.paygate.sbp.abrussia.ABRussiaSBPConfig;

/** The settings screens write what the back ends read. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    /**
     * Casts whatever view has this id to EditText, so a layout that puts another widget type there
     * fails with ClassCastException.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void settingsScreenSavesBackEndsIdsAndScreenAndLoadsThemAgain() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The two clicks are stored as numbers: after save, sbpBankType reads 1 and
        // cardPaySoftType reads 2.
        activity.findViewById(R.id.rbRaiffeisen).performClick();
        activity.findViewById(R.id.rbPaymob).performClick();
        type(activity, R.id.edTermId, "T-1");
        type(activity, R.id.edRetailer, "R-1");
        ((Switch) activity.findViewById(R.id.swUseExternalScreen)).setChecked(true);
        activity.findViewById(R.id.btSave).performClick();

        // Mode 0 is MODE_PRIVATE, the same file the emulator test writes by the name settings.
        SharedPreferences settings = activity.getSharedPreferences("settings", 0);
        // The defaults of -1, null and false make any value that was not saved fail its check.
        assertEquals(1, settings.getInt("sbpBankType", -1));
        assertEquals(2, settings.getInt("cardPaySoftType", -1));
        assertEquals("T-1", settings.getString("termID", null));
        assertEquals("R-1", settings.getString("retailerID", null));
        assertTrue(settings.getBoolean("useExternalScreen", false));
        assertTrue(activity.isFinishing());

        // A fresh screen must show the stored choice as the checked button in its group and the
        // stored terminal id in its field.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(R.id.rbPaymob, ((android.widget.RadioGroup) again.findViewById(R.id.rgCardPayType)).getCheckedRadioButtonId());
        assertEquals("T-1", ((EditText) again.findViewById(R.id.edTermId)).getText().toString());
    }

    @Test
    public void paymobScreenSavesServerLoginAndPasswordForPaymobConfig() {
        PaymobSettingsActivity activity = Robolectric.buildActivity(PaymobSettingsActivity.class).setup().get();
        type(activity, R.id.edPaymobServerPort, "127.0.0.1:8090");
        type(activity, R.id.edAuthName, "cashier");
        type(activity, R.id.edAuthPass, "secret");
        activity.findViewById(R.id.btSavePaymob).performClick();

        // The server field takes the host and port together, and the getter returns that text just
        // as it was typed.
        assertEquals("127.0.0.1:8090", PaymobConfig.getServerAddressAndPort(activity));
        assertEquals("cashier", PaymobConfig.getAuthName(activity));
        assertEquals("secret", PaymobConfig.getAuthPass(activity));
    }

    @Test
    public void abRussiaScreenSavesTerminalRetailerServerAndPortForItsConfig() {
        ABRussiaSBPSettingsActivity activity = Robolectric.buildActivity(ABRussiaSBPSettingsActivity.class).setup().get();
        type(activity, R.id.edABRussiaSBPTerminalId, "TERM01");
        type(activity, R.id.edABRussiaSBPRetailerId, "SHOP01");
        type(activity, R.id.edABRussiaSBPServer, "127.0.0.1");
        type(activity, R.id.edABRussiaSBPPort, "7443");
        activity.findViewById(R.id.btSaveABRussiaSBP).performClick();

        assertEquals("TERM01", ABRussiaSBPConfig.getTerminalId(activity));
        assertEquals("SHOP01", ABRussiaSBPConfig.getRetailerName(activity));
        assertEquals("127.0.0.1", ABRussiaSBPConfig.getServerIp(activity));
        // The port is typed as text and read back as the int 7443.
        assertEquals(7443, ABRussiaSBPConfig.getServerPort(activity));
    }
}
