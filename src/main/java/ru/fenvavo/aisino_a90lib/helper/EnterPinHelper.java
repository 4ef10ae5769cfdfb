/*
 * Runs online PIN entry and reports the outcome through a PinEnterCallback instead of a return
 * value. When no PIN is required, it reports success at once with zero-filled PIN data. Otherwise
 * it customizes the PED keyboard when the pinpad is not used. It then asks the PED or the pinpad
 * for an encrypted PIN block under the given key index and DES mode. The request is asynchronous,
 * so getPin blocks on a synchronization object until the listener or the pinpad helper supplies a
 * result code, and the PIN block lands in an array owned by enterPin. A nonzero code ends in
 * onPinEnterError, and zero ends in onPinEnterSuccess.
 */
package ru.fenvavo.aisino_a90lib.helper;

import android.os.RemoteException;

import com.vanstone.transex.ped.IGetPinResultListenner;
import com.vanstone.utils.CommonConvert;

import java.util.Arrays;

import ru.fenvavo.aisino_a90lib.DictionaryHolder;
import ru.fenvavo.aisino_a90lib.data.DataForWorkingKeyEncryption;
import ru.fenvavo.aisino_a90lib.data.KeyboardCustomizerData;
import ru.fenvavo.aisino_a90lib.enums.EmvCodes;
import ru.fenvavo.aisino_a90lib.helper.api.device.DeviceProxy;
import ru.fenvavo.aisino_a90lib.helper.api.device.PedApiInterface;
import ru.fenvavo.aisino_a90lib.helper.pinpad.management.PinpadDriverClient;
import ru.fenvavo.aisino_a90lib.helper.pinpad.management.PinpadPinHelper;
import ru.fenvavo.aisino_a90lib.keyboard.AdditionalData;
import ru.fenvavo.aisino_a90lib.keyboard.KeyboardCustomizer;
import ru.fenvavo.aisino_a90lib.keyboard.configurator.KeyboardCustomizerDataConfiguratorFactory;
import ru.fenvavo.aisino_a90lib.transaction.CurrencyAmount;
import ru.fenvavo.aisino_a90lib.transaction.PinEnterResult;
import ru.fenvavo.aisino_a90lib.transaction.ReaderDisplayHelper;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_a90lib.utils.PinArrayUtils;
import ru.fenvavo.aisino_a90lib.utils.TimeUtils;
import ru.fenvavo.aisino_common.dictionary.MessageAisino;
import ru.fenvavo.aisino_common.utils.SynchronizeUtils;
import ru.fenvavo.logger.Logger;
import ru.fenvavo.logger.TaggedLogger;

public class EnterPinHelper {

private final TaggedLogger logger = Logger.tag("AisinoLibrary: " + getClass().getSimpleName());

private final PedApiInterface pedApi;

private final PinpadPinHelper pinpadPinHelper;

public EnterPinHelper(DeviceProxy deviceProxy, ReaderDisplayHelper readerDisplayHelper, PinpadDriverClient pinpadDriverClient) {
    pedApi = deviceProxy.pedApi();
    pinpadPinHelper = new PinpadPinHelper(readerDisplayHelper, deviceProxy, pinpadDriverClient);
}

public void enterPin(PinEnterCallback pinEnterCallback, CurrencyAmount currencyAmount, String amountForKeyboard, String pan,
                     DataForWorkingKeyEncryption.EncryptionData encryptionData, int timeout, boolean isPinRequired, boolean isFullAppVersion, boolean usePinpad, byte[] pinLengths) {
    // With no callback there is nowhere to report a result, so nothing is done, not even keyboard
    // setup.
    if (pinEnterCallback == null) {
        return;
    }

    byte[] buffer = PinArrayUtils.managePinBypassByte(isFullAppVersion, pinLengths);

    // Keyboard customization applies only to the device PED; the pinpad path skips the settings
    // request entirely.
    if (!usePinpad) {
        AdditionalData additionalData = getCustomizeData(pinEnterCallback, timeout);

        KeyboardCustomizerData keyboardCustomizerData =
                        new KeyboardCustomizerDataConfiguratorFactory()
                                        .createKeyboardCustomizerDataConfigurator(additionalData)
                                        .configureData(additionalData, amountForKeyboard);
        new KeyboardCustomizer().customize(keyboardCustomizerData, pedApi);
    }

    // Stays zero-filled and serves both as the PIN data when no PIN is required and as the
    // all-zero reference in the comparison below.
    byte[] pinString = new byte[16];
    final byte[] pinfailed = new byte[2];
    // Never written in this class, so both success results carry its zero contents.
    byte[] ksn = new byte[10];

    // A null pan passes null card-number bytes on to the PED or pinpad.
    final byte[] panBytes = pan != null ? ByteUtils.stringToBytes(pan) : null;

    if (!isPinRequired) {
        // Same flag value that an all-zero PIN block gets below.
        pinfailed[1] = 0x20;
        final boolean isPinBypassed = false;
        pinEnterCallback.onPinEnterSuccess(new PinEnterResult(isPinBypassed,
                        CommonConvert.bcdToASCString(pinString), pinfailed,
                        CommonConvert.bcdToASCString(ksn)));
    } else {
        if (usePinpad) {
            pinEnterCallback.onPinpadPinEnterStarted();
        }

        // Zeroes pinString again before its first 8 bytes are compared with the returned block.
        com.vanstone.utils.ByteUtils.memset(pinString, 0, 16);

        // Output array: on the PED path handlePin fills it, and on the pinpad path it goes to the
        // pinpad helper.
        final byte[] pinBlock = new byte[8];
        final int pininputresult = getPin(pinEnterCallback, currencyAmount, timeout, encryptionData.getIndex(), panBytes, encryptionData.getDesMode(),
                        pinBlock, isFullAppVersion, usePinpad, buffer);

        // The code serves both as the error text and as the key for the description lookup, e.g.
        // -6 after a timeout or -5 after a cancel.
        if (pininputresult != 0) {
            pinEnterCallback.onPinEnterError(new ru.fenvavo.aisino_a90lib.transaction.Error(Integer.toString(pininputresult),
                            EmvCodes.getByCode(pininputresult).getDescription(), "EnterPinError"));
            return;
        }

        // An all-zero pin block means no PIN was entered
        if (com.vanstone.utils.ByteUtils.memcmp(pinString, pinBlock, 8) == 0) {
            pinfailed[1] = 0x20;
        } else {
            // Any nonzero byte among the first 8 marks a PIN as present.
            pinfailed[1] = 0x10;
        }

        final boolean isPinBypassed;

        logger.d("enterPin pinResult received");

        isPinBypassed = false;
        pinEnterCallback.onPinEnterSuccess(new PinEnterResult(isPinBypassed,
                        CommonConvert.bcdToASCString(pinBlock), pinfailed,
                        CommonConvert.bcdToASCString(ksn)));
    }
}

private int getPin(final PinEnterCallback pinEnterCallback, final CurrencyAmount currencyAmount, int timeout, int desKeyIndex,
                        final byte[] cardNumber, int desMode, final byte[] pinCode, boolean isFullAppVersion,
                        boolean usePinpad, final byte[] buffer) {
    // The timeout here is in milliseconds, while the device gets seconds. The fallback -6 is the
    // same code onTimerOut sends.
    final SynchronizeUtils.Synchronization<Integer> synchronization = new SynchronizeUtils.Synchronization<>(timeout, -6);

    IGetPinResultListenner.Stub iGetPinResultListenner;

    iGetPinResultListenner = new IGetPinResultListenner.Stub() {

        @Override
        public void onTimerOut() throws RemoteException {
            logger.e("onGetHolderPwd onTimerOut");

            // Each ending event releases the wait with a code: timeout -6, cancel -5, device error
            // its own code, and entry whatever handlePin returns.
            synchronization.unlockAndReturnValue(-6);
        }

        @Override
        public void onError(int errcode, String desc) throws RemoteException {
            logger.e("onGetHolderPwd errcode: %s msg: %s", errcode, desc);

            synchronization.unlockAndReturnValue(errcode);
        }

        @Override
        public void onEnter(byte[] pinBlock) throws RemoteException {
            final int errorCode = 0;
            final int result = handlePin(errorCode, pinBlock, pinCode);

            synchronization.unlockAndReturnValue(result);
        }

        @Override
        public void onClick(int keyCode) throws RemoteException {
            // Key presses are only forwarded to the caller and do not end the wait.
            logger.d("onGetHolderPwd onClick: %s", keyCode);

            pinEnterCallback.onPinClick(keyCode);
        }

        @Override
        public void onCancle() throws RemoteException {
            logger.e("onGetHolderPwd onCancel");

            synchronization.unlockAndReturnValue(-5);
        }
    };

    // Only the PED shows this online PIN prompt; the pinpad gets a separate input message.
    String onlinePinPromptMessage = DictionaryHolder.getString(MessageAisino.AisinoA90OnlinePin);

    if (!usePinpad) {
        pedApi.PEDGetPwd_Api(onlinePinPromptMessage, cardNumber, buffer, desKeyIndex,
                        TimeUtils.convertMilisecInSec(timeout), desMode, iGetPinResultListenner);
    } else {
        // The pinpad helper is handed the synchronization object and the pinCode output array in
        // place of a listener.
        pinpadPinHelper.requestOnlinePin(DictionaryHolder.getString(MessageAisino.AisinoA90InputPWD),
                        ReaderDisplayHelper.formatAmount(currencyAmount),
                        desKeyIndex,
                        buffer,
                        cardNumber,
                        desMode,
                        pinCode,
                        TimeUtils.convertMilisecInSec(timeout),
                        synchronization
        );
    }

    // Blocks the calling thread until a result code arrives.
    return synchronization.loop();
}

/**
 * Turns the block entered on the PED into a result code. An empty or all-zero 8-byte block gives
 * -12, and any other block is copied into pinCode and gives 0. The only caller, onEnter, passes 0
 * as errorCode.
 */
private int handlePin(int errorCode, byte[] pinBlock, final byte[] pinCode) {
    final int result;

    if (errorCode != 0) {
        logger.e(String.format("onGetHolderPwd errcode: %s", errorCode));

        result = errorCode;
    } else if (pinBlock.length == 0 || Arrays.equals(pinBlock, new byte[] {0, 0, 0, 0, 0, 0, 0, 0})) {
        result = -12;

        logger.w("onGetHolderPwd onEnter: NO PIN");
    } else {
        final String stringPinBlock;

        stringPinBlock = CommonConvert.bcdToASCString(pinBlock);
        logger.d("onGetHolderPwd onEnter");
        // Writes the block's string form into pinCode, the array enterPin reads after the wait
        // ends.
        ByteUtils.writeHexStringToByteField(pinCode, stringPinBlock);

        result = errorCode;
    }

    return result;
}

private AdditionalData getCustomizeData(final PinEnterCallback pinEnterCallback, int timeout) {
    // Asks the caller for keyboard settings through this synchronization object, which is given
    // the timeout and null as its fallback value.
    final SynchronizeUtils.Synchronization<AdditionalData> synchronization = new SynchronizeUtils.Synchronization<>(timeout, null);

    pinEnterCallback.onRequiredAdditionalVirtualPinKeyboardSettings(synchronization);

    return synchronization.loop();
}

}
