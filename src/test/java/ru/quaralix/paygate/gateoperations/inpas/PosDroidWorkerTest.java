/*
 * Tests the worker's error paths through a bare host activity. The host forwards activity results
 * to the worker and records what the worker reports back through the callback. The worker starts
 * the outside app for a result from the host, and the test either feeds back a cancelled result or
 * makes that start fail because no activity can take the intent.
 */
package ru.quaralix.paygate.gateoperations.inpas;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import ru.quaralix.paygate.database.entities.TransactionAnswer;
import ru.quaralix.paygate.gateoperations.PaymentActivityCallback;
import ru.quaralix.paygate.gateoperations.PaymentActivityErrors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The INPAS back end's error paths: PosDroid closed without an answer, or not there to take the
 * request. The operations and their answers run through the service in GateServiceCardTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PosDroidWorkerTest {

    /** The screen that hosts the worker, as CardPaySoftActivity does. */
    public static class HostActivity extends Activity implements PaymentActivityCallback {
        /**
         * Set by setUp after the activity exists, because the worker is built with the host as
         * both its activity and its callback.
         */
        PosDroidWorker worker;
        TransactionAnswer answer;
        Integer error;

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // The worker turns the raw result into an answer, and the test reads that answer from
            // this field.
            answer = worker.getTransactionResult(requestCode, resultCode, data);
        }

        @Override
        public void processResult(TransactionAnswer transAnswer) {
        }

        @Override
        public void processError(int errorCode) {
            // The field is a boxed Integer, so null means no error was reported.
            error = errorCode;
        }

        @Override
        public void showMessage(String message) {
        }
    }

    private HostActivity host;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(HostActivity.class).setup().get();
        host.worker = new PosDroidWorker(host, host);
    }

    private ShadowActivity.IntentForResult sentToPosDroid() {
        // Takes the next intent started for a result. null means the worker started nothing.
        ShadowActivity.IntentForResult sent = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull("nothing was sent to PosDroid", sent);
        return sent;
    }

    @Test
    public void posDroidClosedWithoutAnAnswerGivesTheInpasResultError() {
        host.worker.doSettlementRequest();

        // A cancelled result with no data plays the outside app closing without an answer.
        shadowOf(host).receiveResult(sentToPosDroid().intent, Activity.RESULT_CANCELED, null);

        // That case yields code 1000 with the worker's fixed message.
        assertEquals(1000, host.answer.getCode());
        assertEquals("Ошибка получения результата транзакции Инпас", host.answer.getMessage());
    }

    @Test
    public void aSaleThePosDroidAppIsNotThereToTakeIsAnsweredWithTheTransactionError() {
        // With activity checking on, starting an intent that no activity resolves throws, which
        // reproduces the outside app being absent.
        shadowOf(host.getApplication()).checkActivities(true);

        host.worker.sale(15025L);

        // The worker reports the failure through processError with the TRANSACTION_ERROR ordinal;
        // the exception does not reach the test.
        assertEquals(Integer.valueOf(PaymentActivityErrors.TRANSACTION_ERROR.ordinal()), host.error);
    }
}
