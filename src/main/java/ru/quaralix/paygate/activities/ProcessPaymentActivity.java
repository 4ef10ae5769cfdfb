/*
 * Runs one payment-terminal operation chosen by the caller and hands its outcome back through a
 * ResultReceiver. onCreate reads the integer extra "method" and starts the matching PosDroidWorker
 * operation. When the result comes back, onActivityResult turns it into a TransactionAnswer, sends
 * its JSON under "result" to the receiver taken from the KEY_RECEIVER extra, and finishes. The
 * posDroidWorker field is shared by both callbacks, so it must be created in onCreate before any
 * result can arrive.
 */
package ru.quaralix.paygate.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ru.quaralix.paygate.R;
import ru.quaralix.paygate.domain.TransactionAnswer;
import ru.quaralix.paygate.gateoperations.PosDroidWorker;

public class ProcessPaymentActivity extends AppCompatActivity {
    private static String LOGTAG = "PROCESSPAYMENTS";

    private boolean mVisible;

    TextView mTvView;
    PosDroidWorker posDroidWorker;
    Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_process_payment);

        mVisible = true;
        mTvView = (TextView) findViewById(R.id.payment_activity_textview);

        mActivity=this;

        posDroidWorker = new PosDroidWorker(mActivity);


        Intent intent = getIntent();

        // A non-null savedInstanceState means the activity is being recreated, so method is forced
        // to 0 and the switch falls through to default; a recreated screen therefore does not
        // start the same operation a second time.
        int method = savedInstanceState == null ? intent.getIntExtra("method", 0) : 0;

        switch (method) {
            // Only method 1 (amount as long defaulting to 0, phone, email) and method 3 (voucherNo
            // defaulting to 0) read further extras; the other cases need none.
            case 1:
                long amount = intent.getLongExtra("amount", 0);
                String phone = intent.getStringExtra("phone");
                String email = intent.getStringExtra("email");
                posDroidWorker.doSale(amount, phone, email);
                break;
            case 2:
                posDroidWorker.doSettlementRequest();
                break;
            case 3:
                int voucher = intent.getIntExtra("voucherNo", 0);
                posDroidWorker.doCancelPayment(voucher);
                break;
            case 4:
                posDroidWorker.doCancelLastTransaction();
                break;
            case 5:
                posDroidWorker.doCheckConnectionTransaction();
                break;
            case 6:
                posDroidWorker.doCloseDayTransaction();
                break;

            default:
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // getTransactionResult never returns null, since failures come back as an answer with code
        // -1000, so toJsonString can be called directly.
        TransactionAnswer res = posDroidWorker.getTransactionResult(requestCode, resultCode, data);
        Log.d(LOGTAG,res.toJsonString());

        ResultReceiver receiver = getIntent().getParcelableExtra("KEY_RECEIVER");
        Bundle bundle = new Bundle();
        bundle.putString("result", res.toJsonString());

        // The status is always RESULT_OK; whether the operation succeeded is carried only inside
        // the JSON string. The activity then closes after this single operation.
        receiver.send(Activity.RESULT_OK, bundle);
        finish();
    }

}
