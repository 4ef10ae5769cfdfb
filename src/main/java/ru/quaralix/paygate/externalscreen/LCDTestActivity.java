/*
 * Activity for manually driving an external USB LCD screen through LCDScreenController and showing
 * a timestamped log of each step. onCreate installs the activity as the process-wide
 * uncaught-exception handler and builds the UI with every device command disabled. onStart scans
 * USB devices; addDevice keeps only screens, gets USB permission, and initLcd opens a Controller
 * whose connect and disconnect callbacks refresh the buttons through updateUI. Each command button
 * runs its controller call on a new thread that reads its inputs from views, and logInfo/logError
 * post all output back to the UI thread. scrController and scrDevice are the shared state: initLcd
 * and closeLcd, both synchronized, replace or clear them, and a firmware update closes the
 * controller before an Updater takes over the device.
 */
package ru.quaralix.paygate.externalscreen;

import android.Manifest;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.codekidlabs.storagechooser.StorageChooser;
import com.google.android.material.tabs.TabLayout;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import ru.quaralix.paygate.R;
import ru.quaralix.paygate.commonUtils.QuaralixLogger;

/**
 * Implements Thread.UncaughtExceptionHandler so the activity itself can serve as the default
 * handler for as long as it lives, sending crash traces to the same file log and on-screen log as
 * normal commands.
 */
public class LCDTestActivity extends AppCompatActivity implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "LCD_SCR";
    /**
     * The same action string is used for the permission PendingIntent and for the receiver's
     * IntentFilter in addDevice; if the two differ, the permission result is never delivered.
     */
    private final String ACTION_USB_PERMISSION = "ru.quaralix.kaspiscr.USB_PERMISSION";
    private UsbManager usbManager;
    /**
     * The screen device that the current controller was built from; initLcd sets it, closeLcd
     * clears it, and the firmware update path passes it to Updater.
     */
    private UsbDevice scrDevice;
    /**
     * Null whenever no screen is open. Every command handler calls it from a worker thread, and
     * any exception that results, including a null dereference, is caught and logged by that
     * handler.
     */
    private LCDScreenController.Controller scrController;
    private Button btnShowNextAd;
    private Button btnShowPermanentAd;
    private Button btnSetTimeout;
    private Button btnShowQr;
    private Button btnShowReturnQr;
    private Button btnShowLogo;
    private Button btnSetBadges;
    private Button btnShowSuccess;
    private Button btnShowError;
    private Button btnShowWait;
    private Button btnSavePermanentAd;
    /**
     * Raw bytes of the chosen firmware file; a non-null value is the only condition updateUI uses
     * to enable the apply-update button.
     */
    private byte[] updateData;
    /**
     * Raw bytes of the chosen ad image file, sent by both save-ad buttons; updateUI enables those
     * buttons only when this is non-null and the screen is connected.
     */
    private byte[] adData;
    private Button btnLoadUpdate;
    private Button btnApplyUpdate;
    private TextView textLog;
    private LinearLayout boxCmd1;
    private LinearLayout boxCmd2;
    private LinearLayout boxCmd3;
    private TabLayout tabs;
    private Button btnSaveTemporaryAd;
    private Button btnLoadAd;
    private Button btnClearTemporaryAd;
    private Button btnClearPermanentAd;
    private Button btnShowTemporaryAd;
    private Button btnGetVersion;
    /**
     * The default handler that was in place before onCreate replaced it; uncaughtException
     * forwards main-thread crashes to it and onDestroy puts it back.
     */
    private Thread.UncaughtExceptionHandler previousHandler;


    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        // The stack trace is printed into a StringWriter so it can be passed to the file logger as
        // a single string.
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        e.printStackTrace(printWriter);
        printWriter.flush();
        QuaralixLogger.writeLogMessage("Uncaught exception\n" + writer.toString());
        logError("Uncaught exception: ", e);
        // Both conditions are needed: with no earlier handler there is nothing to forward to, and
        // background-thread failures are deliberately kept from reaching it.
        if (previousHandler != null && thread == getMainLooper().getThread()) {
            previousHandler.uncaughtException(thread, e);
        }
    }

    /**
     * Binds every view. All device command buttons start disabled and only updateUI turns them on,
     * once a controller exists and reports a connection. The load-update button is never disabled
     * here, so a firmware file can be picked before any screen is attached.
     */
    private void init_ui(){

        tabs = findViewById(R.id.tabs);

        boxCmd1 = findViewById(R.id.boxCmd1);
        boxCmd2 = findViewById(R.id.boxCmd2);
        boxCmd3 = findViewById(R.id.boxCmd3);

        textLog = findViewById(R.id.mainLog);
        // Without a movement method the TextView would not scroll, and lines appended past its
        // height could not be reached.
        textLog.setMovementMethod(new ScrollingMovementMethod());

        btnShowPermanentAd = findViewById(R.id.btnShowPermanentAd);
        btnShowTemporaryAd = findViewById(R.id.btnShowTemporaryAd);
        btnSetTimeout = findViewById(R.id.btnSetTimeout);
        btnGetVersion = findViewById(R.id.btnGetVersion);
        btnShowQr = findViewById(R.id.btnShowQr);
        btnShowReturnQr = findViewById(R.id.btnShowReturnQr);
        btnShowLogo = findViewById(R.id.btnShowLogo);
        btnSetBadges = findViewById(R.id.btnSetBadges);
        btnShowSuccess = findViewById(R.id.btnShowSuccess);
        btnShowError = findViewById(R.id.btnShowError);
        btnShowWait = findViewById(R.id.btnShowWait);
        btnApplyUpdate = findViewById(R.id.btnApplyUpdate);
        btnLoadUpdate = findViewById(R.id.btnLoadUpdate);
        btnShowNextAd = findViewById(R.id.btnShowNextAd);
        btnClearTemporaryAd = findViewById(R.id.btnClearTemporaryAd);
        btnClearPermanentAd = findViewById(R.id.btnClearPermanentAd);

        btnLoadAd = findViewById(R.id.btnLoadAd);
        btnSaveTemporaryAd = findViewById(R.id.btnSaveTemporaryAd);
        btnSavePermanentAd = findViewById(R.id.btnSavePermanentAd);

        // The load-ad button is disabled as well, so an ad file can only be chosen while a screen
        // is connected; the load-update button is left out of this list.
        btnLoadAd.setEnabled(false);
        btnSaveTemporaryAd.setEnabled(false);
        btnSavePermanentAd.setEnabled(false);
        btnShowNextAd.setEnabled(false);
        btnClearTemporaryAd.setEnabled(false);
        btnClearPermanentAd.setEnabled(false);
        btnShowPermanentAd.setEnabled(false);
        btnShowTemporaryAd.setEnabled(false);
        btnSetTimeout.setEnabled(false);
        btnGetVersion.setEnabled(false);
        btnShowQr.setEnabled(false);
        btnShowReturnQr.setEnabled(false);
        btnShowLogo.setEnabled(false);
        btnSetBadges.setEnabled(false);
        btnShowSuccess.setEnabled(false);
        btnShowError.setEnabled(false);
        btnShowWait.setEnabled(false);
        btnApplyUpdate.setEnabled(false);

        initOnclickListeners();
    }

    /**
     * Wires the tab strip and every button. Device commands all follow one pattern: start a new
     * thread, hide the keyboard, log the command name, read the inputs from the views, call the
     * controller, and log any exception under that command's name.
     */
    private void initOnclickListeners(){

        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions 0, 1 and 2 map to the three command boxes. Each selection
                // recomputes all three visibilities, so only the selected box is shown and the
                // others collapse with GONE.
                boxCmd1.setVisibility(tabs.getSelectedTabPosition() == 0 ? View.VISIBLE : View.GONE);
                boxCmd2.setVisibility(tabs.getSelectedTabPosition() == 1 ? View.VISIBLE : View.GONE);
                boxCmd3.setVisibility(tabs.getSelectedTabPosition() == 2 ? View.VISIBLE : View.GONE);
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        btnLoadUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // hasStoragePerm only checks the permission and shows a dialog when it is missing;
                // it never requests it, so the chooser does not open until the permission has been
                // granted somewhere else.
                if(hasStoragePerm()) {
                    hideFocus();
                    StorageChooser chooser = new StorageChooser.Builder()
                            .withActivity(LCDTestActivity.this)
                            .withFragmentManager(getFragmentManager())
                            .allowCustomPath(true)
                            .showHidden(true)
                            .setType("file")
                            .build();

                    chooser.setOnSelectListener(new StorageChooser.OnSelectListener() {
                        @Override
                        public void onSelect(String s) {
                            try {
                                // Cleared first so that if the file cannot be opened, the bytes of
                                // an earlier file are not left behind for the apply step.
                                updateData = null;
                                FileInputStream inputStream = new FileInputStream(s);
                                // The array size comes from available() on the freshly opened
                                // stream and is filled by a single read call; for example, a
                                // 200000-byte file gives a 200000-element array.
                                updateData = new byte[inputStream.available()];
                                inputStream.read(updateData);
                                inputStream.close();
                                logInfo("Файл прошивки загружен: " + updateData.length + " байт");
                                // Refreshes the buttons so that apply-update becomes enabled now
                                // that updateData is set.
                                updateUI();
                            } catch (Exception e) {
                                logError("Ошибка загрузки файла прошивки", e);
                            }
                        }
                    });
                    chooser.show();
                }
            }
        });
        btnLoadAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            // Same flow as the firmware picker, but the bytes go to adData, which together with a
            // connected screen enables the two save-ad buttons.
            if(hasStoragePerm()) {
                hideFocus();
                StorageChooser chooser = new StorageChooser.Builder()
                        .withActivity(LCDTestActivity.this)
                        .withFragmentManager(getFragmentManager())
                        .allowCustomPath(true)
                        .showHidden(true)
                        .setType("file")
                        .build();

                chooser.setOnSelectListener(new StorageChooser.OnSelectListener() {
                    @Override
                    public void onSelect(String s) {
                        try {
                            // Cleared first so that if opening fails, the save buttons do not send
                            // the previous file.
                            adData = null;
                            FileInputStream inputStream = new FileInputStream(s);
                            adData = new byte[inputStream.available()];
                            inputStream.read(adData);
                            inputStream.close();
                            logInfo("Файл рекламы загружен: " + adData.length + " байт");
                            updateUI();
                        } catch (Exception e) {
                            logError("Ошибка загрузки файла рекламы", e);
                        }
                    }
                });
                chooser.show();
            }
            }
        });

        btnSavePermanentAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs off the UI thread so the controller call does not block it. The slot id
                // comes from txtPermanentAdId; empty or non-numeric text throws
                // NumberFormatException, which the catch below logs.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            hideFocus();
                            logInfo("savePermanentAd");
                            EditText txtAdId = findViewById(R.id.txtPermanentAdId);
                            int adId = Integer.parseInt(txtAdId.getText().toString());
                            scrController.savePermanentAd(adId, adData);
                        } catch (Exception e) {
                            logError("savePermanentAd", e);
                        }
                    }
                }).start();
            }
        });

        btnClearPermanentAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same id field as the save-permanent button, so one typed slot number
                // serves both saving to and clearing that slot.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            hideFocus();
                            logInfo("clearPermanentAd");
                            EditText txtAdId = findViewById(R.id.txtPermanentAdId);
                            int adId = Integer.parseInt(txtAdId.getText().toString());
                            scrController.clearPermanentAd(adId);
                        } catch (Exception e) {
                            logError("clearPermanentAd", e);
                        }
                    }
                }).start();
            }
        });

        btnSaveTemporaryAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Temporary ads use their own id field, txtTemporaryAdId, kept separate from the
                // permanent slot field.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            hideFocus();
                            logInfo("saveTemporaryAd");
                            EditText txtAdId = findViewById(R.id.txtTemporaryAdId);
                            int adId = Integer.parseInt(txtAdId.getText().toString());
                            scrController.saveTemporaryAd(adId, adData);
                        } catch (Exception e) {
                            logError("saveTemporaryAd", e);
                        }
                    }
                }).start();
            }
        });

        btnClearTemporaryAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            hideFocus();
                            logInfo("clearTemporaryAd");
                            EditText txtAdId = findViewById(R.id.txtTemporaryAdId);
                            int adId = Integer.parseInt(txtAdId.getText().toString());
                            scrController.clearTemporaryAd(adId);
                        } catch (Exception e) {
                            logError("clearTemporaryAd", e);
                        }
                    }
                }).start();
            }
        });

        btnApplyUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Updater must be constructed before closeLcd, because closeLcd sets scrDevice
                // to null. The controller is then closed and updateUI disables the controller
                // buttons before the update begins.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            hideFocus();
                            logInfo("Start updating firmware...");
                            LCDScreenController.Updater updater = new LCDScreenController.Updater(
                                    usbManager,
                                    scrDevice
                            );
                            closeLcd();
                            updateUI();
                            // Each stage callback only writes a log line. onLoad reports progress
                            // as loaded/total, so 512 of 2048 units shows as "Update loaded
                            // 512/2048".
                            updater.update(updateData, new LCDScreenController.UpdateCallback() {

                                @Override
                                public void onInit() {
                                    logInfo("Update initializing...");
                                }

                                @Override
                                public void onCheck() {
                                    logInfo("Update checking...");
                                }

                                @Override
                                public void onApply() {
                                    logInfo("Update applying...");
                                }

                                @Override
                                public void onReboot() {
                                    logInfo("Firmware successfully updated. Rebooting device...");
                                }

                                @Override
                                public void onLoad(int total, int loaded) {
                                    logInfo("Update loaded " + loaded + "/" + total);
                                }
                            });
                        } catch (Exception e) {
                            logError("Updating firmware fault", e);
                            // After a failed update the USB bus is scanned again, so the screen
                            // can be picked up and reopened through addDevice without restarting
                            // the activity.
                            loadUsbDevices();
                        }
                    }
                }).start();
            }
        });

        btnGetVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            hideFocus();
                            logInfo("getVersion");
                            // The version string returned by the controller is written to the log
                            // as it is.
                            String version = scrController.getVersion();
                            logInfo(version);
                        } catch (Exception e) {
                            logError("getVersion", e);
                        }
                    }
                }).start();
            }
        });


        btnShowNextAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            hideFocus();
                            logInfo("showNextAd");
                            // Takes no inputs; the controller decides which ad comes next.
                            scrController.showNextAd();
                        } catch (Exception e) {
                            logError("showNextAd", e);
                        }
                    }
                }).start();
            }
        });

        btnShowPermanentAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            hideFocus();
                            logInfo("showPermanentAd");
                            // The show buttons read txtAdPermId and txtAdTempId, which are
                            // separate from the id fields used by the save and clear buttons.
                            String _txt = ((EditText) findViewById(R.id.txtAdPermId)).getText().toString();
                            int ad = Integer.parseInt(_txt);
                            scrController.showPermanentAd(ad);
                        } catch (Exception e) {
                            logError("showPermanentAd", e);
                        }
                    }
                }).start();
            }
        });

        btnShowTemporaryAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            hideFocus();
                            logInfo("showTemporaryAd");
                            String _txt = ((EditText) findViewById(R.id.txtAdTempId)).getText().toString();
                            int ad = Integer.parseInt(_txt);
                            scrController.showTemporaryAd(ad);
                        } catch (Exception e) {
                            logError("showTemporaryAd", e);
                        }
                    }
                }).start();
            }
        });

        btnSetTimeout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            hideFocus();
                            logInfo("setTimeout");
                            // Transition id: 0 default, 1 logo->ad, 2 ad->ad, 3 success->ad, 4 error->ad
                            int transId = 0;
                            // If no radio button is checked, the returned id matches none of the
                            // branches and transId stays 0, the default transition.
                            int tId = ((RadioGroup) findViewById(R.id.rbGroupTimeout)).getCheckedRadioButtonId();
                            if(tId == R.id.rbTimeoutDefault){
                                transId = 0;
                            }else if(tId == R.id.rbTimeoutLogoToAd){
                                transId = 1;
                            }else if(tId == R.id.rbTimeoutAdToAd){
                                transId = 2;
                            }else if(tId == R.id.rbTimeoutSuccessToAd){
                                transId = 3;
                            }else if(tId == R.id.rbTimeoutErrorToAd){
                                transId = 4;
                            }
                            // The timeout value is parsed from txtTimeout as a decimal int and
                            // passed on unchanged; text that does not parse throws and is logged
                            // as a setTimeout error.
                            scrController.setTimeout(transId, Integer.parseInt(((EditText) findViewById(R.id.txtTimeout)).getText().toString()));
                        } catch (Exception e) {
                            logError("setTimeout", e);
                        }
                    }
                }).start();
            }
        });

        btnShowQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            hideFocus();
                            logInfo("showQr");
                            String txtQrTitle = ((EditText) findViewById(R.id.txtQrTitle)).getText().toString();
                            String txtQrText = ((EditText) findViewById(R.id.txtQrText)).getText().toString();
                            String txtQr = ((EditText) findViewById(R.id.txtQr)).getText().toString();
                            // The title, the body text and the QR payload are passed to the
                            // controller exactly as typed, with no checks.
                            scrController.showQr(txtQrTitle, txtQrText, txtQr);
                        } catch (Exception e) {
                            logError("showQr", e);
                        }
                    }
                }).start();
            }
        });

        btnShowReturnQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            hideFocus();
                            logInfo("showReturnQr");
                            String txtQrTitle = ((EditText) findViewById(R.id.txtReturnQrTitle)).getText().toString();
                            String txtQrText = ((EditText) findViewById(R.id.txtReturnQrText)).getText().toString();
                            String txtQr = ((EditText) findViewById(R.id.txtReturnQr)).getText().toString();
                            // Same as showQr, but it reads the three return-QR fields and calls
                            // the controller's return variant.
                            scrController.showReturnQr(txtQrTitle, txtQrText, txtQr);
                        } catch (Exception e) {
                            logError("showReturnQr", e);
                        }
                    }
                }).start();
            }
        });

        btnShowLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            hideFocus();
                            logInfo("showLogo");
                            scrController.showLogo();
                        } catch (Exception e) {
                            logError("showLogo", e);
                        }
                    }
                }).start();
            }
        });

        btnSetBadges.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            hideFocus();
                            logInfo("setBadges");
                            boolean chkBgGold = ((CheckBox) findViewById(R.id.chkBgGold)).isChecked();
                            boolean chkBgRed = ((CheckBox) findViewById(R.id.chkBgRed)).isChecked();
                            boolean chkBgKredit = ((CheckBox) findViewById(R.id.chkBgKredit)).isChecked();
                            // Each checkbox maps to one boolean, so all three badges are set at
                            // once in a single call, not toggled one at a time.
                            scrController.setBadges(chkBgGold, chkBgRed, chkBgKredit);
                        } catch (Exception e) {
                            logError("setBadges", e);
                        }
                    }
                }).start();
            }
        });

        btnShowWait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            hideFocus();
                            logInfo("showWait");
                            String txtWaitTxt = ((EditText) findViewById(R.id.txtWaitTxt)).getText().toString();
                            boolean chkWaitNoSpinner = ((CheckBox) findViewById(R.id.chkWaitNoSpinner)).isChecked();
                            // The checkbox value is passed as the second argument to showWait
                            // along with the text.
                            scrController.showWait(txtWaitTxt, chkWaitNoSpinner);
                        } catch (Exception e) {
                            logError("showWait", e);
                        }
                    }
                }).start();
            }
        });

        btnShowSuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            hideFocus();
                            logInfo("showSuccess");
                            String txtSuccessTitle = ((EditText) findViewById(R.id.txtSuccessTitle)).getText().toString();
                            String txtSuccessText = ((EditText) findViewById(R.id.txtSuccessText)).getText().toString();
                            // Only the title and the text are sent; the controller draws the rest
                            // of the success screen.
                            scrController.showSuccess(txtSuccessTitle, txtSuccessText);
                        } catch (Exception e) {
                            logError("showSuccess", e);
                        }
                    }
                }).start();
            }
        });

        btnShowError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            hideFocus();
                            logInfo("showError");
                            String txtErrorTitle = ((EditText) findViewById(R.id.txtErrorTitle)).getText().toString();
                            String txtErrorText = ((EditText) findViewById(R.id.txtErrorText)).getText().toString();
                            // Mirrors the success button, using the error fields and showError.
                            scrController.showError(txtErrorTitle, txtErrorText);
                        } catch (Exception e) {
                            logError("showError", e);
                        }
                    }
                }).start();
            }
        });

        findViewById(R.id.btnTest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // test() does not catch its own errors, so this catch is where a failure while
                // rendering or saving the sample ads gets logged.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try{
                            test();
                        } catch (Exception e) {
                            logError("Test error", e);
                        }
                    }
                }).start();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lcdtest);
        QuaralixLogger.writeLogMessage("LCDActivity create");

        // Installed before the UI is built, so exceptions from any thread started later reach
        // uncaughtException(). That handler logs, then passes UI-thread ones to the previous one.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);

        init_ui();
        initExternalUSBDeviceFilters();
    }

    @Override
    protected void onDestroy() {
        closeLcd();
        if (Thread.getDefaultUncaughtExceptionHandler() == this) {
            Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        }
        super.onDestroy();
    }

    /**
     * Renders two bundled drawables and stores them as permanent ads in slots 0 and 1, in that
     * order, one after the other on the calling worker thread.
     */
    private void test(){
        hideFocus();
        saveAd(R.drawable.ad1, 0);
        saveAd(R.drawable.ad2, 1);
    }

    /**
     * No exception handling here: a failed render or save stops test() before the next slot and is
     * logged by the test button's catch.
     */
    private void saveAd(Integer resource, int adSlot) {
        logInfo("loading bitmap...");
        byte[] bitmap = getBitmap(resource, adSlot);
        logInfo("saving ad " + adSlot);
        scrController.savePermanentAd(adSlot, bitmap);
    }

    /**
     * Draws the drawable stretched to a 600x1024 RGB_565 bitmap, writes the text "Slot =
     * <slot>date = <current time>" in white with a black shadow at baseline 50, and returns the
     * PNG bytes. Slot 1, for example, produces text starting "Slot = 1date = ".
     */
    private byte[] getBitmap(Integer resource, Integer adSlot){
        Drawable d = getResources().getDrawable(resource);
        Canvas canvas = new Canvas();
        // RGB_565 has no alpha channel, so any transparent parts of the drawable end up opaque in
        // the encoded image.
        Bitmap bitmap = Bitmap.createBitmap(600, 1024, Bitmap.Config.RGB_565);
        canvas.setBitmap(bitmap);
        // Setting the bounds to the full bitmap makes the drawable scale to 600x1024 whatever its
        // own size.
        d.setBounds(0,0,600,1024);
        d.draw(canvas);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(26);
        paint.setStyle(Paint.Style.FILL);
        paint.setShadowLayer(10f, 10f, 10f, Color.BLACK);
        Rect re = new Rect();
        String str = "Slot = "+ adSlot + "date = " + Calendar.getInstance().getTime();
        //Draw the text to the canvas
        paint.getTextBounds(str, 0,30, re);
        canvas.drawText(str, 0 , 50, paint);
        // PNG is lossless, and Android ignores the quality argument for this format, so the 1 does
        // not lower image quality.
        bitmap.compress(Bitmap.CompressFormat.PNG, 1, bos);
        byte[] adData = bos.toByteArray();
        // The encoded bytes are already held by the output stream, so the bitmap's pixel memory
        // can be released before returning.
        bitmap.recycle();
        return adData;
    }

    /**
     * Returns true only when READ_EXTERNAL_STORAGE is already granted; otherwise it shows an
     * informational dialog and returns false without asking for the permission.
     */
    private boolean hasStoragePerm() {
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(this)
                    .setTitle("Доступ запрещен")
                    .setMessage("Недостаточно прав для выбора файла")
                    .show();
            return false;
        }
        return true;
    }

    /**
     * Hides the soft keyboard for whatever view has focus; when nothing has focus it does nothing.
     */
    public void hideFocus(){
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view != null)
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void initExternalUSBDeviceFilters(){
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadUsbDevices();
    }

    /**
     * Logs every attached USB device, then lets addDevice decide which ones to open. If several
     * screens are present, each initLcd closes the previous controller, so the last screen opened
     * is the one used.
     */
    private void loadUsbDevices(){
        usbManager = (UsbManager) getApplicationContext().getSystemService(Context.USB_SERVICE);
        Map<String, UsbDevice> deviceList = usbManager.getDeviceList();
        for (UsbDevice device: deviceList.values()){
            logInfo("Найдено устройство " + getDeviceInfo(device));
            addDevice(usbManager, device);
        }
    }

    private void logError(String val, Throwable e) {
        // The timestamp is taken on the calling thread when logError is called, so the log shows
        // when the error happened, not when the UI thread got to it.
        final String dt = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());
        LCDTestActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, val, e);
                // The line gets the message of the exception and of its cause when they exist,
                // giving for example "[10:15:02] ERROR showQr | <message> | <cause message>".
                textLog.append("[" + dt + "] ERROR " + val + (e != null ? " | " + e.getMessage() : "") + (e != null && e.getCause() != null ? " | " + e.getCause().getMessage() : "") + "\n");
            }
        });

    }

    /**
     * Like logError, this can be called from any thread: the time is captured at once, and both
     * Logcat and the on-screen log are written on the UI thread in posting order.
     */
    private void logInfo(String val) {
        final String dt = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());
        LCDTestActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, val);
                textLog.append("[" + dt + "] " + val + "\n");
            }
        });
    }

    /**
     * Posted to the UI thread so that controller callbacks and worker threads can call it. The
     * connection state is read when the runnable runs. Apply-update depends only on updateData,
     * not on the controller, because the update path closes the controller itself.
     */
    private void updateUI() {
        LCDTestActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                btnShowNextAd.setEnabled(scrController != null && scrController.isConnected());
                btnClearTemporaryAd.setEnabled(scrController != null && scrController.isConnected());
                btnClearPermanentAd.setEnabled(scrController != null && scrController.isConnected());
                btnLoadAd.setEnabled(scrController != null && scrController.isConnected());
                btnShowTemporaryAd.setEnabled(scrController != null && scrController.isConnected());
                btnShowPermanentAd.setEnabled(scrController != null && scrController.isConnected());
                btnSetTimeout.setEnabled(scrController != null && scrController.isConnected());
                btnGetVersion.setEnabled(scrController != null && scrController.isConnected());
                btnShowQr.setEnabled(scrController != null && scrController.isConnected());
                btnShowReturnQr.setEnabled(scrController != null && scrController.isConnected());
                btnShowLogo.setEnabled(scrController != null && scrController.isConnected());
                btnSetBadges.setEnabled(scrController != null && scrController.isConnected());
                btnShowSuccess.setEnabled(scrController != null && scrController.isConnected());
                btnShowError.setEnabled(scrController != null && scrController.isConnected());
                btnShowWait.setEnabled(scrController != null && scrController.isConnected());
                // Saving needs both a live screen and loaded ad bytes; the load-ad button above
                // needs only the connection.
                btnSaveTemporaryAd.setEnabled((scrController != null && scrController.isConnected()) && adData!=null);
                btnSavePermanentAd.setEnabled((scrController != null && scrController.isConnected()) && adData!=null);
                btnApplyUpdate.setEnabled(updateData != null);
            }
        });
    }

    /**
     * Builds a multi-line description of the device for the log. The name, manufacturer, product
     * and serial come straight from UsbDevice, and the product and vendor ids are printed as
     * decimal ints.
     */
    private String getDeviceInfo(UsbDevice device){
        return device.getDeviceName()
                + "\nMN: " + device.getManufacturerName()
                + "\nPN: " + device.getProductName()
                + "\nSN: " + device.getSerialNumber()
                + "\nPID: " + device.getProductId()
                + "\nVID: " + device.getVendorId();
    }


    /**
     * Devices that LCDScreenController.isLcd rejects are ignored. With permission already granted
     * the screen opens at once; otherwise a receiver is registered and the system permission
     * dialog is requested, and initLcd runs only if the broadcast reports the permission as
     * granted.
     */
    private void addDevice(UsbManager usbManager, UsbDevice device){
        if(!LCDScreenController.isLcd(device)){
            return;
        }
        if (usbManager.hasPermission(device)) {
            initLcd(device);
        }else{
            // Registered on the application context, so the receiver does not depend on this
            // activity's registration lifetime while the permission dialog is open.
            getApplicationContext().registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Unregistering first makes the receiver handle exactly one broadcast per
                    // request, whatever the answer.
                    context.unregisterReceiver(this);
                    if (ACTION_USB_PERMISSION.equals(intent.getAction())
                            && intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        initLcd(device);
                    }else{
                        // On denial any controller that is already open is closed too, so the
                        // activity is left with no screen at all.
                        closeLcd();
                        logInfo("Доступ к usb утсройству запрещен");
                    }
                }
            }, new IntentFilter(ACTION_USB_PERMISSION));
            // The PendingIntent broadcasts the same action the receiver filters on, using request
            // code 0.
            usbManager.requestPermission(device, PendingIntent.getBroadcast(getApplicationContext(),0, new Intent(ACTION_USB_PERMISSION), 0));
        }
    }

    /**
     * Synchronized with closeLcd so a permission callback, the start-up scan and the update path
     * cannot interleave a half-built controller. An earlier controller is always closed first. The
     * onConnect and onDisconnect callbacks may come later from the controller, and both go through
     * logInfo and updateUI, which post to the UI thread.
     */
    private synchronized void initLcd(UsbDevice device){
        closeLcd();
        try {
            // scrDevice is assigned before construction. If the constructor throws, scrController
            // stays null (closeLcd has already cleared it) and the error is logged below.
            scrDevice = device;
            scrController = new LCDScreenController.Controller(usbManager, scrDevice, new LCDScreenController.Callback(){
                @Override
                public void onConnect() {
                    logInfo("Экран активен");
                    updateUI();
                }
                @Override
                public void onDisconnect() {
                    logInfo("Экран неактивен");
                    updateUI();
                }
            });
            logInfo("Экран подключен");
            // This refresh covers the controller just created; the buttons change again whenever
            // the connect or disconnect callbacks fire.
            updateUI();
        } catch (Exception e) {
            logError("Ошибка инициализации usb устройства", e);
        }
    }
    /**
     * Returns early when no controller is open, so it is safe to call from initLcd, onDestroy and
     * the denial path. It does not refresh the buttons; callers that need that call updateUI
     * themselves.
     */
    private synchronized void closeLcd(){
        if(scrController == null) {
            return;
        }
        scrController.close();
        scrController = null;
        scrDevice = null;
    }
}
