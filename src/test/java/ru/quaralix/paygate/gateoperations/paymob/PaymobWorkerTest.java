package ru.quaralix.paygate.gateoperations.paymob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hosts.PaymobHost;
import ru.quaralix.paygate.activities.CardPaySoftActivity;
import ru.quaralix.paygate.domain.SoftPOSOperations;

/**
 * Card back end 2: CardPaySoftActivity with cardPaySoftType 2 runs the Paymob worker, which
 * drives the mpos library against the processing host stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymobWorkerTest {
    private static PaymobHost host;
    private final BlockingQueue<Bundle> results = new LinkedBlockingQueue<>();

    @BeforeClass
    public static void startHost() throws Exception {
        host = new PaymobHost("operator", "secret");
        host.setVerbose(true);
        host.start();
    }

    @AfterClass
    public static void stopHost() {
        host.close();
    }

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putString("paymobServerAddressAndPort", host.getAddressAndPort())
                .putString("paymobAuthName", "operator")
                .putString("paymobAuthPass", "secret").commit();
    }

    private JSONObject run(SoftPOSOperations operation, Intent extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardPaySoftActivity.class);
        if (extras != null) intent.putExtras(extras);
        intent.putExtra("method", operation.getValue());
        intent.putExtra("cardPaySoftType", 2);
        intent.putExtra("KEY_RECEIVER", new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                results.add(resultData);
            }
        });
        Robolectric.buildActivity(CardPaySoftActivity.class, intent).setup();
        long end = System.currentTimeMillis() + 30000;
        Bundle result = null;
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            result = results.poll(50, TimeUnit.MILLISECONDS);
        }
        assertNotNull("no result from CardPaySoftActivity", result);
        return new JSONObject(result.getString("result"));
    }

    @Test
    public void sale() throws Exception {
        Intent extras = new Intent();
        extras.putExtra("amount", 12345L);
        JSONObject sale = run(SoftPOSOperations.Sale, extras);
        System.out.println("RESULT " + sale);
        assertEquals(2, sale.getInt("operType"));
    }
}
