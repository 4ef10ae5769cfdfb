/*
 * Test screen for the payment gate. It binds to the gate's AIDL service and calls its payment,
 * refund, report and QR-pay methods from buttons, and it also drives an ABRussiaTransactions
 * worker directly for QR status checks and merchant refunds. onStart turns the implicit
 * ACTION_AIDL intent into an explicit one and binds; serviceConnection then stores the proxy in
 * paygateService, which stays null until the connection arrives. The transaction workers answer
 * through the Callback methods, which fill status text views and draw a returned QR payload as a
 * bitmap. A broadcast receiver registered in onCreate logs gate result broadcasts.
 */
package ru.quaralix.paygate.activities;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import java.util.List;

import ru.quaralix.paygate.R;
import ru.quaralix.paygate.commonUtils.QuaralixLogger;
import ru.quaralix.paygate.externalscreen.LCDTestActivity;
import ru.quaralix.paygate.qr.QRCodeEncoder;
import ru.quaralix.paygate.sbp.abrussia.protocol.ABRussiaTransactions;
import ru.quaralix.paygate.sbp.common.AsyncTransactionAnswer;
import ru.quaralix.paygate.sbp.common.Callback;
import ru.quaralix.paygate.sbp.raiffeisen.protocol.RaiffeisenTransactions;
import ru.quaralix.paygate.services.IGateServiceInterface;

public class TestActivity extends AppCompatActivity implements View.OnClickListener, Callback {

    /**
     * Action used in onStart to look up the gate service, which createExplicitIntent resolves to a
     * single component.
     */
    public static final String ACTION_AIDL = "ru.quaralix.paygate.services.IGateServiceInterface";
    /**
     * Null before onServiceConnected and after onServiceDisconnected.
     */
    private IGateServiceInterface paygateService;

    BroadcastReceiver serviceIntentReceiver = null;

    ABRussiaTransactions transactionsWorker;
    RaiffeisenTransactions raiffeisenTransactionsWorker;

    /**
     * asInterface wraps the binder in the AIDL proxy, or returns the local object when the service
     * runs in the same process.
     */
    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            paygateService = IGateServiceInterface.Stub.asInterface(service);

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            paygateService = null;
        }
    };

    /**
     * Sizes the QR code to three quarters of the shorter screen side: on a 1080×1920 display the
     * shorter side is 1080 and the bitmap is 810 pixels square. An encoding failure only prints
     * the stack trace and leaves the image view unchanged.
     */
    private void showQRCode(String qrCodeURL) {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        int qrcodeSize = width < height ? width : height;
        qrcodeSize = qrcodeSize * 3 / 4;

        QRCodeEncoder qrCodeEncoder = new QRCodeEncoder(qrCodeURL, null, "TEXT_TYPE",
                BarcodeFormat.QR_CODE.toString(), qrcodeSize);
        try {
            Bitmap bitmap = qrCodeEncoder.encodeAsBitmap();
            ImageView qr = (ImageView) this.findViewById(R.id.imageView1);
            qr.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

        // These views are looked up on every click, though only some cases use them.
        TextView tvqrcId = (TextView) findViewById(R.id.textview_qrcId);
        TextView tvTID = (TextView) findViewById(R.id.textview_TID);
        TextView tvFIDT = (TextView) findViewById(R.id.textview_fidt);
        EditText tvRefundRRN = (EditText) findViewById(R.id.etRefundRRN);
        EditText tvRefundAmount = (EditText) findViewById(R.id.etRefundAmount);

        switch (v.getId()) {

            case R.id.buttonShowExternalScreenTestPage: {
                Intent intent = new Intent(this, LCDTestActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                break;
            }

            // Every service call below sits in a try block, so any exception is logged and the
            // click ends, including the one raised when paygateService is still null.
            case R.id.button_detail_report_paygate: {
                try {
                    QuaralixLogger.writeLogMessage("button_detail_report_paygate ");
                    paygateService.processDetailReport();
                } catch (Exception e) {
                    QuaralixLogger.writeLogMessage("Ошибка " + e.getMessage());
                }
                break;
            }

            case R.id.button_short_report_paygate: {
                try {
                    QuaralixLogger.writeLogMessage("button_short_report_paygate ");
                    paygateService.processShortReport();
                } catch (Exception e) {
                    QuaralixLogger.writeLogMessage("Ошибка " + e.getMessage());
                }
                break;
            }

            case R.id.button_pay100_paygate: {
                try {
                    QuaralixLogger.writeLogMessage("button_pay100_paygate ");
                    // Sends an empty first argument and an amount of 123.
                    paygateService.processPayment("", 123L);
                } catch (Exception e) {
                    QuaralixLogger.writeLogMessage("Ошибка " + e.getMessage());
                }
                break;
            }

            case R.id.button_refund_paygate: {
                try {
                    // Long.valueOf throws NumberFormatException on an empty or non-numeric amount
                    // field, and the catch logs it like a service failure.
                    paygateService.processRefund(tvRefundRRN.getText().toString(), Long.valueOf(tvRefundAmount.getText().toString()));
                } catch (Exception e) {
                    QuaralixLogger.writeLogMessage("Ошибка " + e.getMessage());
                }
                break;
            }

            case R.id.button2: {
                try {
                    // Passes this class name, the string "extra" and the amount as the text
                    // "1.23".
                    paygateService.processQRPayTransaction("ru.quaralix.paygate.activities.TestActivity"
                            , "extra", "1.23");
                } catch (Exception e) {
                    QuaralixLogger.writeLogMessage("Ошибка " + e.getMessage());
                }
                break;
            }

            case R.id.button3: {
                // button3 to button5 call the ABRussia worker directly instead of the service,
                // with no try block; this activity is registered as the worker's callback in
                // onCreate.
                transactionsWorker.processQRCodeCheckStatus(tvqrcId.getText().toString());
                break;
            }

            case R.id.button4: {
                // The refund amount is the fixed string "123"; the QR id and TID are whatever
                // earlier callbacks put in those text views.
                transactionsWorker.processMerchantRefund("123"
                        , tvqrcId.getText().toString()
                        , tvTID.getText().toString());
                break;
            }

            case R.id.button5: {
                // Uses the fidt text view, which nothing in this class fills, and the TID from an
                // earlier status answer.
                transactionsWorker.processMerchantRefundStatus("123.12"
                        , tvFIDT.getText().toString()
                        , tvTID.getText().toString());

            }
        }

    }

    @Override
    public void onTransactionsCallBack(AsyncTransactionAnswer asyncTransactionAnswer) {
        TextView tvqrcId = (TextView) findViewById(R.id.textview_qrcId);
        TextView tvStatus = (TextView) findViewById(R.id.textview_status);
        TextView tvTID = (TextView) findViewById(R.id.textview_TID);

        // Answer type 1 carries a QR payload to draw and its qrcId; types 2 and 3 both update
        // status and TID; any other type is ignored.
        if (asyncTransactionAnswer.getAnswerType() == 1) {
            showQRCode(asyncTransactionAnswer.getPayLoad());
            tvqrcId.setText(asyncTransactionAnswer.getQrcId());
        } else if (asyncTransactionAnswer.getAnswerType() == 2) {
            tvStatus.setText(asyncTransactionAnswer.getStatus());
            tvTID.setText(asyncTransactionAnswer.getTID());
        } else if (asyncTransactionAnswer.getAnswerType() == 3) {
            tvStatus.setText(asyncTransactionAnswer.getStatus());
            tvTID.setText(asyncTransactionAnswer.getTID());
        }
    }

    @Override
    public void onStatusMessage(String statusMsg) {
        TextView tvStatus = (TextView) findViewById(R.id.textview_status);
        tvStatus.setText(statusMsg);
    }

    @Override
    public void onTransactionsError(int errCode, String strError) {
        // Errors are only logged, and errCode is not used.
        QuaralixLogger.writeLogMessage("onTransactionsError " + strError);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Binds only when exactly one service matches the action. Otherwise the screen stays
        // unbound and the service buttons only log errors.
        Intent serviceIntent = new Intent(ACTION_AIDL);
        Intent expServiceIntent = createExplicitIntent(this, serviceIntent);

        if (expServiceIntent != null) {
            bindService(expServiceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The receiver only logs PAYGATE_RESULT broadcasts that carry a "result" extra.
        IntentFilter filter = new IntentFilter();
        filter.addAction("ru.quaralix.paygate.PAYGATE_RESULT");
        setContentView(R.layout.activity_test);

        // button2 to button5 share this activity as their listener, and onClick dispatches by view
        // id.
        Button button = (Button) findViewById(R.id.button2);
        button.setOnClickListener(this);
        button = (Button) findViewById(R.id.button3);
        button.setOnClickListener(this);
        button = (Button) findViewById(R.id.button4);
        button.setOnClickListener(this);
        button = (Button) findViewById(R.id.button5);
        button.setOnClickListener(this);

        button = (Button) findViewById(R.id.button_detail_report_paygate);
        button.setOnClickListener(this);
        button = (Button) findViewById(R.id.button_short_report_paygate);
        button.setOnClickListener(this);
        button = (Button) findViewById(R.id.buttonShowExternalScreenTestPage);
        button.setOnClickListener(this);


        serviceIntentReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("ru.quaralix.paygate.PAYGATE_RESULT") &&
                        intent.hasExtra("result")) {
                    QuaralixLogger.writeLogMessage("ru.quaralix.paygate.PAY_RESULT result=" + intent.getStringExtra("result"));
                }
            }
        };
        // Registered once per onCreate, with the filter built above.
        registerReceiver(serviceIntentReceiver, filter);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Button btAction = (Button) findViewById(R.id.button_pay100_paygate);
        btAction.setOnClickListener(this);
        btAction = (Button) findViewById(R.id.button_refund_paygate);
        btAction.setOnClickListener(this);

        // ABRussiaTransactions receives this activity as its context and as its callback.
        transactionsWorker = new ABRussiaTransactions(this);
        transactionsWorker.registerCallBack(this);
        raiffeisenTransactionsWorker = new RaiffeisenTransactions();
        raiffeisenTransactionsWorker.registerCallBack(this);

    }

    /**
     * Returns a copy of implicitIntent aimed at the single matching service, or null when no
     * service or several match.
     */
    public Intent createExplicitIntent(Context context, Intent implicitIntent) {
        // retrieve all services that can match the given intent
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfo = pm.queryIntentServices(implicitIntent, 0);

        // make sure only one match was found
        if (resolveInfo == null || resolveInfo.size() != 1) {
            return null;
        }

        // get component info and create ComponentName
        ResolveInfo serviceInfo = resolveInfo.get(0);
        String packageName = serviceInfo.serviceInfo.packageName;
        String className = serviceInfo.serviceInfo.name;
        ComponentName component = new ComponentName(packageName, className);

        // create a new intent. One that can be launched with startService() or bindService()
        Intent explicitIntent = new Intent(implicitIntent);

        // set the component in the intent
        explicitIntent.setComponent(component);

        return explicitIntent;
    }
}
