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

import ru.inpas.opensdk.BaseRequest;
import ru.inpas.opensdk.TransResponse;
import ru.quaralix.paygate.database.entities.TransactionAnswer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The INPAS back end: each operation goes to the PosDroid app as an activity for result, and the
 * app's answer comes back as that activity's result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PosDroidWorkerTest {

    /** The screen that hosts the worker, as CardPaySoftActivity does. */
    public static class HostActivity extends Activity {
        PosDroidWorker worker;
        TransactionAnswer answer;

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            answer = worker.getTransactionResult(requestCode, resultCode, data);
        }
    }

    private HostActivity host;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(HostActivity.class).setup().get();
        host.worker = new PosDroidWorker(host);
    }

    private ShadowActivity.IntentForResult sentToPosDroid() {
        ShadowActivity.IntentForResult sent = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull("nothing was sent to PosDroid", sent);
        return sent;
    }

    private static Intent posDroidAnswer(int rspCode, String rspMsg, int voucherNo, String receipt) {
        return new Intent()
                .putExtra(TransResponse.EXTRA_RSP_CODE, rspCode)
                .putExtra(TransResponse.EXTRA_RSP_MSG, rspMsg)
                .putExtra(TransResponse.EXTRA_VOUCHER_NO, voucherNo)
                .putExtra(TransResponse.EXTRA_REPORT_TEXT_DATA, receipt);
    }

    @Test
    public void saleIsSentToPosDroidAndItsAnswerBecomesTheSaleResult() {
        host.worker.sale(12345);

        ShadowActivity.IntentForResult sent = sentToPosDroid();
        assertEquals(12345L, sent.intent.getLongExtra(BaseRequest.EXTRA_AMOUNT, 0));
        assertEquals("643", sent.intent.getStringExtra(BaseRequest.EXTRA_CURRENCY_CODE));

        shadowOf(host).receiveResult(sent.intent, Activity.RESULT_OK, posDroidAnswer(0, "ОДОБРЕНО", 17, "ЧЕК"));

        assertEquals(2, host.answer.getOperType());
        assertEquals(0, host.answer.getCode());
        assertEquals("ОДОБРЕНО", host.answer.getMessage());
        assertEquals(17, host.answer.getVoucherNo());
        assertEquals("ЧЕК", host.answer.getText());
    }

    @Test
    public void partialCancelSendsTheVoucherAndAmountAndAnswersAsCancel() {
        host.worker.cancelPaymentPartial("42", 500);

        ShadowActivity.IntentForResult sent = sentToPosDroid();
        assertEquals(42, sent.intent.getIntExtra(BaseRequest.EXTRA_VOUCHER_NO, 0));
        assertEquals(500L, sent.intent.getLongExtra(BaseRequest.EXTRA_AMOUNT, 0));

        shadowOf(host).receiveResult(sent.intent, Activity.RESULT_OK, posDroidAnswer(0, "ОДОБРЕНО", 42, ""));

        assertEquals(3, host.answer.getOperType());
        assertEquals(42, host.answer.getVoucherNo());
    }

    @Test
    public void posDroidClosedWithoutAnAnswerGivesTheInpasResultError() {
        host.worker.doSettlementRequest();

        shadowOf(host).receiveResult(sentToPosDroid().intent, Activity.RESULT_CANCELED, null);

        assertEquals(1000, host.answer.getCode());
        assertEquals("Ошибка получения результата транзакции Инпас", host.answer.getMessage());
    }
}
