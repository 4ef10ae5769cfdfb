package ru.quaralix.paygate.sbp.abrussia;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ru.quaralix.paygate.R;
import ru.quaralix.paygate.activities.ABRussiaSBPSettingsActivity;

import static org.junit.Assert.assertEquals;

/**
 * What the ABRussia settings screen saves is what ABRussiaSBPConfig gives the SBP link.
 */
@RunWith(RobolectricTestRunner.class)
public class ABRussiaSBPSettingsTest {

    @Test
    public void savedSettingsReachTheConfig() {
        ActivityController<ABRussiaSBPSettingsActivity> controller =
                Robolectric.buildActivity(ABRussiaSBPSettingsActivity.class).setup();
        ABRussiaSBPSettingsActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.edABRussiaSBPServer)).setText("127.0.0.1");
        ((EditText) activity.findViewById(R.id.edABRussiaSBPPort)).setText("4433");
        ((EditText) activity.findViewById(R.id.edABRussiaSBPTerminalId)).setText("T0000042");
        ((EditText) activity.findViewById(R.id.edABRussiaSBPRetailerId)).setText("SHOP");
        activity.findViewById(R.id.btSaveABRussiaSBP).performClick();

        assertEquals("127.0.0.1", ABRussiaSBPConfig.getServerIp(activity));
        assertEquals(4433, ABRussiaSBPConfig.getServerPort(activity));
        assertEquals("T0000042", ABRussiaSBPConfig.getTerminalId(activity));
        assertEquals("SHOP", ABRussiaSBPConfig.getRetailerName(activity));

        // shown again as saved when the screen reopens
        ABRussiaSBPSettingsActivity again = Robolectric.buildActivity(ABRussiaSBPSettingsActivity.class).setup().get();
        assertEquals("4433", ((EditText) again.findViewById(R.id.edABRussiaSBPPort)).getText().toString());
    }
}
