/*
 * Reads a barcode either with a pinpad's built-in scanner or with the terminal's standard scanner
 * screen. execute takes the pinpad path only when the request says a pinpad is used. That path
 * falls back to the standard scanner if the connection check fails. Only FOUR_IN_ONE pinpads use
 * their own scanner; other pinpads only show messages while the standard scanner reads. The pinpad
 * scanner is polled in a timed loop, while the standard scanner answers through an IScanResult
 * callback. Both routes end in onResult with either the barcode text or a CommandError of the
 * SCAN_BAR_CODE type.
 */
package ru.fenvavo.aisino_a90lib.commands;

import android.os.Bundle;
import android.os.IBinder;

import com.vanstone.appsdk.api.interfaces.IScanResult;
import com.vanstone.trans.api.ScanApi;

import ru.fenvavo.aisino_a90lib.DictionaryHolder;
import ru.fenvavo.aisino_a90lib.commands.data.ScanBarcodeCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.enums.PinpadType;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.helper.api.device.ScanExApiInterface;
import ru.fenvavo.aisino_a90lib.helper.encryption.AbstractResultWithError;
import ru.fenvavo.aisino_a90lib.helper.encryption.ErrorWithCodeAndMessage;
import ru.fenvavo.aisino_a90lib.transaction.ReaderDisplayHelper;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_a90lib.utils.CheckUtils;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.ScanBarcodeCommandResultData;
import ru.fenvavo.aisino_common.dictionary.MessageAisino;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.ScanBarcodeHandler;
import ru.fenvavo.logger.Logger;
import ru.fenvavo.logger.TaggedLogger;

public class ScanBarCodeCommand extends BaseCommand<ScanBarcodeHandler, CommandError, ScanBarcodeCommandResultData, ScanBarcodeCommandData> {

    private final TaggedLogger logger = Logger.tag("AisinoLibrary: " + getClass().getSimpleName());

    /**
     * Time budget for the whole pinpad polling loop, in milliseconds (20 000 = 20 seconds).
     */
    private final int PinpadScannerTimeout = 20 * 1000;

    /**
     * Set by the first standard-scanner callback and never cleared, so at most one of
     * onScanSuccessed or onScanFailed produces a result per command instance.
     */
    private boolean wasResult;
    private final int EXT_API_TIMEOUT = 1000;
    private final int EXT_API_TIMEOUT_SHORT = 200;
    private ScanApi scanApi;
    private ScanExApiInterface scanExApi;
    private ReaderDisplayHelper readerDisplayHelper;

    public ScanBarCodeCommand(
            ScanBarcodeHandler callbackReceiver,
            ScanBarcodeCommandData commandData,
            ApiProvider apiProvider
    ) {
        super(callbackReceiver, commandData, apiProvider);
        scanApi = new ScanApi();
        scanExApi = apiProvider.getDeviceProxy().scanExApi();
        readerDisplayHelper = apiProvider.getReaderDisplayHelper();
    }

    @Override
    public void execute(InvokerCallback callback) {
        super.execute(callback);
        logger.d("Executing scan command...");
        if (data.isPinpad()) {
            logger.d("Scanner command: pinpad was connected at start" + data.isPinpad());
            pinpadStrategy();
        } else {
            standardStrategy(false);
        }
    }

    private void pinpadStrategy() {
        boolean pinpadConnected = apiProvider.getPinpadDriverClient().checkConnectionWithTryingToResetConnectionIfStopped();
        logger.d("Scanner command: pinpadConnected: " + pinpadConnected);
        // An unreachable pinpad leads to the standard scanner with no pinpad messages (withPinpad
        // false).
        if (!pinpadConnected) {
            standardStrategy(false);
            return;
        }

        // The caller's template is drawn first; the default scanning message later appears only
        // when no template was given.
        apiProvider.getPinpadDisplayHelper().showPinpadDisplayContent(
                data.getPinpadDisplayTemplateDtoInternal(),
                apiProvider.getPinpadInformationHelper().getPinpadDeviceType()
        );

        // Only a FOUR_IN_ONE pinpad is read through the pinpad scanner API; other types keep the
        // pinpad as a message display and scan on the terminal.
        if (apiProvider.getPinpadInformationHelper().getPinpadDeviceType() == PinpadType.FOUR_IN_ONE) {
            pinpadConnectedStrategy();
        } else {
            showScanningMessageOnPinpadIfWasNotShown();
            standardStrategy(true);
        }
    }

    private void pinpadConnectedStrategy() {
        logger.d("Trying to start pinpad scaner....");
        // The scanner is closed before opening; the close code is only logged, while a nonzero
        // open code aborts below.
        int code = scanExApi.ScanCloseEx_Api();
        logger.d("Close pinpad scanner before using - " + code);

        code = scanExApi.ScanOpenEx_Api();
        logger.d("Open pinpad scanner - " + code);

        // Interruption is checked once after opening, before polling starts, and is reported with
        // code -1.
        if (session.getInterruptAction().get()) {
            logger.d("Pinpad scanning has been interrupted - " + code);
            handlePinpadScanError(-1, "Interrupted");
            return;
        }

        if (code != 0) {
            handlePinpadScanError(-1, "Pinpad Scanner Open Error");
            return;
        }

        showScanningMessageOnPinpadIfWasNotShown();
        final ScanBarCodeCommand ref = this;
        // Polls the pinpad scanner until exitScannerLoopCondition holds or PinpadScannerTimeout
        // passes; the "Time" result with code -2 is supplied as the fallback result.
        AbstractResultWithError<byte[], ErrorWithCodeAndMessage> result = new CheckUtils().loopWhileTimeoutOrLoopCondition(
                PinpadScannerTimeout,
                () -> {
                    // Each attempt uses a fresh 256-byte buffer and passes 100 as the scanner's
                    // per-call wait.
                    byte[] barcode = new byte[256];
                    int resultCode = scanExApi.ScanGetDataEx_Api(barcode, 100);

                    if (resultCode == 0) {
                        return new AbstractResultWithError<>(barcode, null);
                    } else {
                        return new AbstractResultWithError<>(null, new ErrorWithCodeAndMessage("Bad scan", resultCode));
                    }
                },
                new AbstractResultWithError<>(null, new ErrorWithCodeAndMessage("Time", -2)),
                // check if loop should be stopped before desired condition is true
                abstractResultWithError -> ref.exitScannerLoopCondition(abstractResultWithError)
        );

        logger.d("Close pinpad scanner after using - " + code);

        // On success the scanner is closed and trailing zero bytes are trimmed before decoding
        // with the platform default charset, e.g. "123" followed by 253 zero bytes gives "123".
        if (result.isSuccessful()) {
            scanExApi.ScanCloseEx_Api();
            logger.d("Pinpad scan successful");
            showCompleteMessageOnPinpad();
            ScanBarcodeCommandResultData data = new ScanBarcodeCommandResultData(new String(ByteUtils.trimZerosFromEndOfByteArray(result.getResult())));
            onResult(new CommandResult<>(data, null));
        } else {
            // Every non-success ends here with the last error's code and message, e.g. -2 "Time"
            // after the time budget runs out.
            handlePinpadScanError(result.getError().getCode(), result.getError().getMessage());
        }
    }

    private void showScanningMessageOnPinpadIfWasNotShown() {
        // The default message is skipped when a template is shown, so it does not overwrite the
        // caller's content.
        if (data.getPinpadDisplayTemplateDtoInternal() == null) {
            readerDisplayHelper.clearScreen(true);
            readerDisplayHelper.showMessage(0, DictionaryHolder.getString(MessageAisino.AisinoPinpadScanning), true);
        }
    }

    private void handlePinpadScanError(int code, String message) {
        // The pinpad scanner is closed on every error path before the result is reported.
        scanExApi.ScanCloseEx_Api();
        logger.d("Pinpad scan failed");
        // The numeric code becomes the string error code, e.g. -1 gives "-1".
        CommandError commandError = new CommandError("" + code, message, ErrorType.SCAN_BAR_CODE.getCode());
        onResult(new CommandResult<>(null, commandError));
    }

    private boolean exitScannerLoopCondition(AbstractResultWithError<byte[], ErrorWithCodeAndMessage> abstractResultWithError) {
        // Polling stops on a successful read, on error code -5, or when the session is
        // interrupted; other scan error codes keep the loop going.
        return abstractResultWithError.isSuccessful() || abstractResultWithError.getError().getCode() == -5 || session.getInterruptAction().get();
    }

    private void standardStrategy(boolean withPinpad) {
        logger.d("Trying to scan with standard scanner...");
        // Close is called before every open of the standard scanner.
        ScanApi.ScanClose_Api();
        ScanApi.ScanOpen_Api(createBundle(), createStandardScannerCallback(withPinpad));
    }

    @Override
    protected void onSuccess(ScanBarcodeCommandResultData data) {
        super.onSuccess(data);
        callbackReceiver.onCompleteBarcodeScanning(data);
    }

    /**
     * Builds the scanner screen settings. Customized mode sends the full layout plus "scan_flash"
     * true; plain mode sends only title, size, subtext and "<" as the escape button text. Null
     * data gives an empty bundle.
     */
    private Bundle createBundle() {
        final Bundle bundle = new Bundle();

        if (data != null) {
            if (data.isCustomized()) {
                bundle.putString("scan_mode", "custom");
                bundle.putString("scan_custom_button_show", data.getShowNextButton());
                bundle.putString("scan_layout_title", data.getTitleBarText());
                bundle.putString("scan_custom_title_size", data.getTitleTextSize());
                bundle.putString("scan_custom_title_color", data.getTitleTextColor());
                bundle.putString("scan_custom_title_bgcolor", data.getTitleBarColor());
                bundle.putString("scan_subtext", data.getDescriptionText());
                bundle.putString("scan_custom_warm_size", data.getDescriptionSize());
                bundle.putString("scan_custom_warm_color", data.getDescriptionColor());
                bundle.putString("scan_width", data.getScannerWidth());
                bundle.putString("scan_height", data.getScannerHeight());
                bundle.putString("scan_custom_sum", data.getSummText());
                bundle.putString("scan_custom_sum_size", data.getSummSize());
                bundle.putString("scan_custom_sum_color", data.getSummColor());
                bundle.putString("scan_custom_btntext", data.getNextButtonText());
                bundle.putString("scan_custom_btntext_size", data.getNextButtonTextSize());
                bundle.putString("scan_custom_btntext_color", data.getNextButtonTextColor());
                bundle.putString("scan_flash", "true");
            } else {
                bundle.putString("scan_layout_title", data.getTitleBarText());
                bundle.putString("scan_width", data.getScannerWidth());
                bundle.putString("scan_height", data.getScannerHeight());
                bundle.putString("scan_subtext", data.getDescriptionText());
                bundle.putString("scan_layout_escbtn_text", "<");
            }
        }

        return bundle;
    }

    private IScanResult createStandardScannerCallback(final boolean withPinpad) {
        return new IScanResult() {
            @Override
            public void onScanSuccessed(String barcode) {
                if (wasResult) {
                    return;
                }
                wasResult = true;

                // The completion message goes to the pinpad only when this scanner was started
                // from the pinpad path.
                if (withPinpad) {
                    showCompleteMessageOnPinpad();
                }

                ScanApi.ScanClose_Api();
                logger.d("Scan is successful");
                ScanBarcodeCommandResultData data = new ScanBarcodeCommandResultData(barcode);
                onResult(new CommandResult<>(data, null));
            }

            @Override
            public void onScanFailed(int code, String message) {
                if (wasResult) {
                    return;
                }
                wasResult = true;

                ScanApi.ScanClose_Api();
                logger.d("Scan failed");
                CommandError commandError = new CommandError("" + code, message, ErrorType.SCAN_BAR_CODE.getCode());
                onResult(new CommandResult<>(null, commandError));
            }

            @Override
            public void onButtonClick(String name) {
                // Button clicks are only logged and never end the scan.
                logger.d("Scan button click: " + name);
            }

            @Override
            public IBinder asBinder() {
                return null;
            }
        };
    }

    private void showCompleteMessageOnPinpad() {
        readerDisplayHelper.clearScreen(true);
        readerDisplayHelper.showMessage(0, DictionaryHolder.getString(MessageAisino.AisinoPinpadScanningCompleted), true);
    }
}
