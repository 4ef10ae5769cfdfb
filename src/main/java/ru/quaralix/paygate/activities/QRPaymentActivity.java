/*
 * Shows a QR code for a fast-payment request and reports the payment result to the caller.
 * onCreate reads the amount and bank type, creates a QRWorker and asks it to register a QR. The
 * worker answers through the Callback methods, first with the QR payload, which is drawn and then
 * polled for status, then with a final status. Success, failed status, worker error and Cancel
 * each send a JSON TransactionAnswer plus returnProcess to the caller's ResultReceiver, stop the
 * worker and finish. When enabled in settings, a USB LCD found at start mirrors the QR, the status
 * and the result, and isExternalScreenConnected gates every draw on it.
 */
package ru.quaralix.paygate.activities;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import java.util.HashMap;

import ru.quaralix.paygate.R;
import ru.quaralix.paygate.commonUtils.QuaralixLogger;
import ru.quaralix.paygate.database.entities.TransactionAnswer;
import ru.quaralix.paygate.externalscreen.LCDScreenController;
import ru.quaralix.paygate.gateoperations.QRWorker;
import ru.quaralix.paygate.qr.QRCodeEncoder;
import ru.quaralix.paygate.sbp.common.AsyncTransactionAnswer;
import ru.quaralix.paygate.sbp.common.Callback;

public class QRPaymentActivity extends Activity implements Callback {


    /**
     * Action of the broadcast that carries the user's answer to a USB permission request; the
     * receiver filter and the PendingIntent must use the same string.
     */
    private final String ACTION_USB_PERMISSION = "ru.quaralix.kaspiscr.USB_PERMISSION";


    Activity mActivity;

    ImageView QRImage;

    TextView tvStatus;
    TextView tvAmount;

    ResultReceiver resultReceiver;
    private String LOG_TAG = "QRPAYMENTS";

    /**
     * Stays -1 until onCreate reads sbpBankType, which defaults to 0 there.
     */
    int bankType = -1;
    QRWorker qrWorker;
    /**
     * Caller-supplied value echoed unchanged in every result bundle; it stays empty when the
     * method extra is 0.
     */
    private String returnProcess = "";

    private LCDScreenController.Controller scrController;
    private UsbDevice scrDevice;

    private UsbManager usbManager;

    private boolean mVisible;
    /**
     * The last title and code are kept so a status update can redraw the same QR with new text.
     */
    private String lastQRtitle = "";
    private String lastQRcode = "";

    @Override
    protected void onStart() {
        super.onStart();

        boolean useExternalScreen = getSharedPreferences("settings", MODE_PRIVATE)
                .getBoolean("useExternalScreen", false);
        // The LCD is searched for only when the setting is on. Otherwise scrController stays null
        // and isExternalScreenConnected stays false, so every external-screen helper does nothing.
        if (useExternalScreen)
            loadUsbDevices();
    }

    @Override
    protected void onDestroy() {
        closeLcd();
        super.onDestroy();
    }

    private void loadUsbDevices() {
        usbManager = (UsbManager) getApplicationContext().getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
        // Every attached device is logged and then offered to addDevice, which ignores any device
        // that is not an LCD.
        for (UsbDevice device : deviceList.values()) {
            QuaralixLogger.writeLogMessage("Найдено устройство " + getDeviceInfo(device));
            addDevice(usbManager, device);
        }
    }

    private void addDevice(UsbManager mUsbManager, final UsbDevice device) {
        if (!LCDScreenController.isLcd(device)) return;

        // If permission is already granted, the controller opens at once. Otherwise a receiver is
        // registered, the system permission request is made, and initLcd runs later from the
        // broadcast.
        if (mUsbManager.hasPermission(device)) {
            initLcd(device);
        } else {
            getApplicationContext().registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Unregistering first makes the receiver one-shot, so each permission request
                    // is handled exactly once.
                    context.unregisterReceiver(this);
                    if (ACTION_USB_PERMISSION.equals(intent.getAction())
                            && intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        initLcd(device);
                    } else {
                        // A refusal, or a broadcast with another action, closes any open
                        // controller and leaves the external screen off.
                        closeLcd();
                        QuaralixLogger.writeLogMessage("Доступ к usb утсройству запрещен");
                    }
                }
            }, new IntentFilter(ACTION_USB_PERMISSION));

            mUsbManager.requestPermission(device, PendingIntent.getBroadcast(getApplicationContext(), 0, new Intent(ACTION_USB_PERMISSION), 0));
        }
    }

    private void initLcd(UsbDevice device) {
        // Closing the previous controller first means only one LCD is driven; if several devices
        // qualify, the last one initialised is used.
        closeLcd();
        try {
            scrDevice = device;
            scrController = new LCDScreenController.Controller(usbManager, scrDevice, new LCDScreenController.Callback() {
                @Override
                public void onConnect() {
                    QuaralixLogger.writeLogMessage("Внешний экран активен");
                    isExternalScreenConnected = true;
                }

                @Override
                public void onDisconnect() {
                    QuaralixLogger.writeLogMessage("Внешний экран неактивен");
                    isExternalScreenConnected = false;
                }
            });

            QuaralixLogger.writeLogMessage("Внешний экран подключен");
            // The flag is set as soon as the controller is built, and onConnect and onDisconnect
            // then keep it in step with the device.
            isExternalScreenConnected = true;

        } catch (Exception e) {
            QuaralixLogger.writeLogMessage("Ошибка инициализации usb утсройства " + e.getMessage());
            // A construction error leaves the flag false, so no external draws are attempted.
            isExternalScreenConnected = false;
        }
    }

    private void closeLcd() {
        // Does nothing when no controller is open, so it can be called from onDestroy and from
        // permission handling without extra checks.
        if (scrController == null) return;

        scrController.close();
        scrController = null;
        scrDevice = null;
        isExternalScreenConnected = false;
    }

    private String getDeviceInfo(UsbDevice device) {

        return device.getDeviceName() + "\n" +
                "MN: " + device.getManufacturerName() + "\n" +
                "PN: " + device.getProductName() + "\n" +
                "SN: " + device.getSerialNumber() + "\n" +
                "PID: " + device.getProductId() + "\n" +
                "VID: " + device.getVendorId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_q_r_payment);
        QRImage = (ImageView) findViewById(R.id.QRImage);
        tvStatus = (TextView) findViewById(R.id.tvStatus);
        tvAmount = (TextView) findViewById(R.id.tvAmount);

        Intent intent = getIntent();
        resultReceiver = intent.getParcelableExtra("KEY_RECEIVER");

        // Only method 1, a QR payment, starts any work. A value of 0 or any other value leaves the
        // screen idle, with only Cancel doing anything.
        int method = intent.getIntExtra("method", 0);
        if (method != 0) {
            returnProcess = intent.getStringExtra("returnProcess");
            QuaralixLogger.writeLogMessage("qrpaymentactivity oncreate returnProcess= " + returnProcess);
            switch (method) {
                case 1: {
                    // The amount arrives already as rouble text, for example "12.34" from
                    // PayTypeChooseActivity, and is passed unchanged to registerQR.
                    String amount = intent.getStringExtra("amount");
                    tvAmount.setText("Сумма: " + amount);
                    bankType = intent.getIntExtra("sbpBankType", 0);
                    QuaralixLogger.writeLogMessage("qrpaymentactivity sbpBankType = " + bankType);
                    qrWorker = new QRWorker(this, bankType, this);

                    showWaitOnExternalScreenIfEnabled("Выполняется\n запрос на \nгенерацию QR кода...");
                    // Registration is asynchronous; its outcome arrives in onTransactionsCallBack
                    // or onTransactionsError.
                    qrWorker.registerQR(amount);


                }
            }
        }

        Button btCancel = (Button) findViewById(R.id.btCancel);
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reports an ordinary error result with code 2 and closes, stopping the
                // worker.
                makeErrorMessageAndClose("Отменено пользователем");

            }
        });
    }

    private void showQRCode(String code) {
        lastQRcode = code;
        WindowManager manager = (WindowManager) getSystemService(Activity.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int width = point.x;
        int height = point.y;
        int smallerDimension = width < height ? width : height;
        // The QR side is 3/5 of the shorter screen side, multiplied before the integer division.
        // For example, a 1080 by 1920 display gives 1080 * 3 / 5 = 648 pixels.
        smallerDimension = smallerDimension * 3 / 5;
        QRCodeEncoder qrCodeEncoder = new QRCodeEncoder(code, null, "TEXT_TYPE",
                BarcodeFormat.QR_CODE.toString(), smallerDimension);
        try {

            Bitmap bitmap = qrCodeEncoder.encodeAsBitmap();
            QRImage.setImageBitmap(bitmap);


        } catch (WriterException e) {
            // If encoding fails, the trace is printed and the image view keeps its previous
            // content, while lastQRcode already holds the new code.
            e.printStackTrace();
        }
    }

    private boolean isExternalScreenConnected = false;

    private void showQROnExternalScreenIfEnabled(String title, String text) {
        if (isExternalScreenConnected) {
            scrController.setTimeout(0, 180);
            scrController.setTimeout(1, 180);
            scrController.setTimeout(2, 180);
            lastQRtitle = title;
            // The LCD text is cut to its first 10 characters, so "Сумма: 12.34" becomes "Сумма:
            // 12.".
            if (text.length() > 10)
                text = text.substring(0, 10);
            scrController.showQr(title, text, lastQRcode);
        }
    }

    private void updateTextOnQROnExternalScreenIfEnabled(String text) {
        if (isExternalScreenConnected) {
            scrController.setTimeout(0, 180);
            scrController.setTimeout(1, 180);
            scrController.setTimeout(2, 180);
            if (text.length() > 10)
                text = text.substring(0, 10);
            // Only the text line changes; the stored title and QR code are drawn again as before.
            scrController.showQr(lastQRtitle, text, lastQRcode);
        }
    }

    private void showSuccessOnExternalScreenIfEnabled(String title, String subtitle) {
        if (isExternalScreenConnected) {
            scrController.showSuccess(title, subtitle);
        }
    }

    private void showErrorOnExternalScreenIfEnabled(String title, String subtitle) {
        if (isExternalScreenConnected) {
            scrController.showError(title, subtitle);
        }
    }

    private void showWaitOnExternalScreenIfEnabled(String title) {
        if (isExternalScreenConnected) {
            scrController.showWait(title, false);
        }

    }

    @Override
    public void onTransactionsCallBack(AsyncTransactionAnswer asyncTransactionAnswer) {
        if (asyncTransactionAnswer != null) {
            // Answer type 1 carries the QR payload and its id. The code is drawn first, then
            // status polling for that id starts.
            if (asyncTransactionAnswer.getAnswerType() == 1) {//сгенерирован код qr
                showQRCode(asyncTransactionAnswer.getPayLoad());
                showQROnExternalScreenIfEnabled("Оплата ", tvAmount.getText().toString());
                tvStatus.setText("QR код получен, проверка статуса оплаты...");
                qrWorker.readQRStatus(asyncTransactionAnswer.getQrcId());
            } else if (asyncTransactionAnswer.getAnswerType() == 2) {//оплата выполнена или ошибка
                // A type-2 answer without a status is treated as a failure and closes the screen.
                if (asyncTransactionAnswer.getStatus() == null) {
                    makeErrorMessageAndClose("Ошибка получения статуса ответа");
                } else {
                    TransactionAnswer transactionAnswer = new TransactionAnswer(asyncTransactionAnswer.getStatus());
                    transactionAnswer.setOperType(2);
                    // Only the exact string "SUCCESS" gives code 0; any other status gives code 2
                    // and red text. Both outcomes are sent with RESULT_OK, so the caller has to
                    // read the code inside the JSON.
                    if (asyncTransactionAnswer.getStatus().equals("SUCCESS")) {
                        transactionAnswer.setCode(0);
                        tvStatus.setTextColor(0xFF339933);
                        tvStatus.setText("УСПЕШНО");
                        showSuccessOnExternalScreenIfEnabled("Успешно!", "Оплата по QR коду выполнена успешно");
                    } else {
                        tvStatus.setTextColor(0xFFCC0000);
                        tvStatus.setText("ОШИБКА!");
                        transactionAnswer.setCode(2);
                        showErrorOnExternalScreenIfEnabled("Ошибка!", "Оплата по QR коду не выполнена");
                    }
                    QuaralixLogger.writeLogMessage(transactionAnswer.toJsonString());

                    Bundle bundle = new Bundle();
                    bundle.putString("result", transactionAnswer.toJsonString());
                    bundle.putString("returnProcess", returnProcess);
                    QuaralixLogger.writeLogMessage("onTransactionsCallBack returnProcess" + returnProcess);
                    resultReceiver.send(Activity.RESULT_OK, bundle);
                    // The worker is stopped and dropped before finish, so its polling ends
                    // together with the screen.
                    if (qrWorker != null) {
                        qrWorker.stop();
                        qrWorker = null;
                    }

                    finish();
                }

            } else if (asyncTransactionAnswer.getAnswerType() == 3) {
                tvStatus.setText(asyncTransactionAnswer.getStatus());
            }
        }


    }

    /**
     * Shared ending for Cancel, worker errors and a missing status. It builds a code-2
     * TransactionAnswer whose text is "Ошибка! " plus the reason and sends it with returnProcess
     * through the same receiver and result code as a normal result. It then stops the worker and
     * finishes.
     */
    void makeErrorMessageAndClose(String text) {
        tvStatus.setText("Ошибка! " + text);
        showErrorOnExternalScreenIfEnabled("Ошибка!", "Оплата по QR коду не выполнена");
        TransactionAnswer transactionAnswer = new TransactionAnswer(2, "Ошибка! " + text);
        transactionAnswer.setOperType(2);
        QuaralixLogger.writeLogMessage("qrpayment makeErrorMessageAndClose " + transactionAnswer.getText());
        Bundle bundle = new Bundle();
        bundle.putString("result", transactionAnswer.toJsonString());
        QuaralixLogger.writeLogMessage("makeErrorMessageAndClose returnProcess = " + returnProcess);
        bundle.putString("returnProcess", returnProcess);
        resultReceiver.send(Activity.RESULT_OK, bundle);
        if (qrWorker != null) {
            qrWorker.stop();
            qrWorker = null;
        }
        finish();
    }

    @Override
    public void onTransactionsError(int code, String textError) {
        makeErrorMessageAndClose(textError);
    }

    @Override
    public void onStatusMessage(String text) {
        // The update is posted to the UI thread because views may only be changed there, which
        // lets the worker call this from a background thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvStatus.setText(text);
                updateTextOnQROnExternalScreenIfEnabled(text);
            }
        });

    }
}
