/*
 * Runs AisinoController's card read under Robolectric against MagCardApi: each test hands
 * MagCardApi a magnetic swipe record, calls readCard and waits on a latch until the handler
 * reports success or an error. result and error hold the outcome of that one read; JUnit makes a
 * new test instance for each method, so they start empty every time. A good swipe must give the
 * clear PAN and track 2, a track 2 without '=' must end in error code "-1", and a configuration
 * with the stripe disabled must give an error and no result.
 */
package ru.fenvavo.aisino_a90lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.vanstone.trans.api.MagCardApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import ru.fenvavo.aisino_common.command.results.ReadCardResultData;
import ru.fenvavo.aisino_common.data.ApplicationForManualSelection;
import ru.fenvavo.aisino_common.data.Configuration;
import ru.fenvavo.aisino_common.data.ReadCardData;
import ru.fenvavo.aisino_common.data.TransactionType;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.ReadCardCallbackHandler;
import ru.fenvavo.aisino_common.utils.SynchronizeUtils;

/**
 * A magnetic card swiped on the device stand-in is read through the controller's command queue.
 * The helper.api package is instrumented so that Robolectric skips the native library load of the
 * device SDK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "ru.fenvavo.aisino_a90lib.helper.api")
public class AisinoControllerCardReadTest {

    /**
     * Set from the reader's callback and read by the test after the latch opens.
     */
    private final AtomicReference<ReadCardResultData> result = new AtomicReference<>();
    private final AtomicReference<CommandError> error = new AtomicReference<>();

    @Test
    public void readsSwipedMagneticCard() throws Exception {
        String track2 = "4111111111111111=25121010000000000000";
        swipeAndRead("B4111111111111111^IVANOV/IVAN^2512101000000000000000000000000", track2);
        assertNull(String.valueOf(error.get()), error.get());
        ReadCardResultData data = result.get();
        assertNotNull(data);
        assertEquals(CardInteractionType.MAGNETIC_STRIPE, data.getCardInteractionType());
        assertEquals("4111111111111111", data.getClearPan());
        // getTrack2 gives the track as hex text; hex turns it back into bytes, such as "3D" into
        // '=', before comparing with the swiped string.
        assertEquals(track2, new String(hex(data.getTrackData().getTrack2())));
        // Only its presence is checked, not its content.
        assertNotNull(data.getTrackData().getEncryptedTrack());
    }

    @Test
    public void aSwipeWhoseTrack2HasNoSeparatorEndsInTheBadTrackError() throws Exception {
        swipeAndRead("B4111111111111111^IVANOV/IVAN^2512101000000000000000000000000", "4111111111111111");
        assertNotNull(error.get());
        assertEquals("-1", error.get().getCode());
    }

    @Test
    public void aSwipeIsNotReadWhenInitDisabledTheMagneticStripe() throws Exception {
        swipeAndRead(new Configuration.Builder().magneticStripeDisabled(true).build(),
                "B4111111111111111^IVANOV/IVAN^2512101000000000000000000000000", "4111111111111111=25121010000000000000");
        assertNull(result.get());
        assertNotNull(error.get());
    }

    private void swipeAndRead(String track1, String track2) throws Exception {
        swipeAndRead(new Configuration.Builder().build(), track1, track2);
    }

    private void swipeAndRead(Configuration configuration, String track1, String track2) throws Exception {
        // The device model must read "A90" before init runs.
        ShadowBuild.setModel("A90");
        Context context = RuntimeEnvironment.getApplication();
        AisinoController controller = new AisinoController();
        controller.init(null, context, configuration);

        // The swipe is handed over before readCard, so the record is waiting when reading starts.
        MagCardApi.swipe(record(track1, track2));

        CountDownLatch done = new CountDownLatch(1);
        controller.readCard(new ReadCardCallbackHandler() {
            @Override
            public void onReadCardSuccess(ReadCardResultData data) {
                result.set(data);
                done.countDown();
            }

            @Override
            public void onPromptApplicationSelection(List<ApplicationForManualSelection> list,
                                                     SynchronizeUtils.Synchronization<Integer> synchronization) {
            }

            @Override
            public void onError(CommandError commandError) {
                error.set(commandError);
                done.countDown();
            }
        }, status -> {
        }, new ReadCardData.Builder(TransactionType.GOODS).setAmount(10000L).setCurrencyCode("643").setTimeout(5000).build());

        // The wait is well over the read's timeout of 5000; a false here means neither callback
        // ran.
        assertTrue("no answer from the reader", done.await(20, TimeUnit.SECONDS));
    }

    /**
     * Builds [length of track 1][track 1][length of track 2][track 2][0]: track 1 of 3 bytes and
     * track 2 of 2 bytes give 8 bytes, the last left 0. A length over 127 turns negative in its
     * byte, and over 255 wraps.
     */
    private static byte[] record(String track1, String track2) {
        byte[] t1 = track1.getBytes();
        byte[] t2 = track2.getBytes();
        byte[] record = new byte[t1.length + t2.length + 3];
        record[0] = (byte) t1.length;
        System.arraycopy(t1, 0, record, 1, t1.length);
        record[t1.length + 1] = (byte) t2.length;
        System.arraycopy(t2, 0, record, t1.length + 2, t2.length);
        return record;
    }

    private static byte[] hex(String hex) {
        // Two hex digits per byte; an odd length drops the last digit, and a non-hex pair throws
        // NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
