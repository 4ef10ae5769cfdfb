/*
 * Starts the card payment screen with method Meth2 and back end type 0, then waits for the answer
 * it sends through the ResultReceiver passed in the intent. No call is dispatched for that pair,
 * so only the screen's own timeout produces an answer, and the code in its JSON result must be the
 * TIMEOUT_ERROR ordinal.
 */
package ru.quaralix.paygate.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import ru.quaralix.paygate.domain.SoftPOSOperations;
import ru.quaralix.paygate.gateoperations.PaymentActivityErrors;

/** An operation that no back end call is dispatched for ends in the 120 s timeout error. */
@RunWith(RobolectricTestRunner.class)
public class CardPaySoftActivityTest {

    @Test
    public void anOperationThatIsNotDispatchedAnswersTheTimeoutError() throws Exception {
        // A blocking queue lets the test thread wait for an answer that arrives well after setup
        // returns.
        final BlockingQueue<Bundle> results = new LinkedBlockingQueue<>();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardPaySoftActivity.class)
                .putExtra("method", SoftPOSOperations.Meth2.getValue())
                .putExtra("cardPaySoftType", 0)
                .putExtra("KEY_RECEIVER", new ResultReceiver(null) {
                    @Override
                    protected void onReceiveResult(int resultCode, Bundle resultData) {
                        results.add(resultData);
                    }
                });
        Robolectric.buildActivity(CardPaySoftActivity.class, intent).setup();

        // Waits 135 s, which is 15 s past the 120 s timeout, so a timer that fires late still
        // counts. A null here means no answer came at all.
        Bundle answer = results.poll(135, TimeUnit.SECONDS);
        assertNotNull("no answer within the timeout", answer);
        assertEquals(PaymentActivityErrors.TIMEOUT_ERROR.ordinal(), new JSONObject(answer.getString("result")).getInt("code"));
    }
}
