/*
 * Runs offline PIN entry either on an external pinpad or on the device PED with its on-screen
 * keyboard, and returns the integer result code of whichever path ran. Both paths use a prompt
 * chosen from the number of remaining attempts. They also share a control buffer built from the
 * app flavour flag and the allowed PIN lengths. On the PED path the caller is first asked for
 * extra keyboard settings. These are awaited before the keyboard is customized and the offline PIN
 * request is made.
 */
package ru.fenvavo.aisino_a90lib.helper;

import ru.fenvavo.aisino_a90lib.DictionaryHolder;
import ru.fenvavo.aisino_a90lib.data.KeyboardCustomizerData;
import ru.fenvavo.aisino_a90lib.helper.api.device.DeviceProxy;
import ru.fenvavo.aisino_a90lib.helper.api.device.PedApiInterface;
import ru.fenvavo.aisino_a90lib.helper.pinpad.management.PinpadDriverClient;
import ru.fenvavo.aisino_a90lib.helper.pinpad.management.PinpadPinHelper;
import ru.fenvavo.aisino_a90lib.keyboard.AdditionalData;
import ru.fenvavo.aisino_a90lib.keyboard.KeyboardCustomizer;
import ru.fenvavo.aisino_a90lib.keyboard.configurator.KeyboardCustomizerDataConfiguratorFactory;
import ru.fenvavo.aisino_a90lib.transaction.CurrencyAmount;
import ru.fenvavo.aisino_a90lib.transaction.ReaderDisplayHelper;
import ru.fenvavo.aisino_a90lib.utils.PinArrayUtils;
import ru.fenvavo.aisino_a90lib.utils.TimeUtils;
import ru.fenvavo.aisino_common.dictionary.MessageAisino;
import ru.fenvavo.aisino_common.handlers.VirtualPinKeyboardCallback;
import ru.fenvavo.aisino_common.utils.SynchronizeUtils;

public class EnterOfflinePinHelper {

private final PedApiInterface pedApi;

/**
 * Built in the constructor from the same device proxy that supplies pedApi.
 */
private final PinpadPinHelper pinpadPinHelper;

public EnterOfflinePinHelper(DeviceProxy deviceProxy, ReaderDisplayHelper readerDisplayHelper, PinpadDriverClient pinpadDriverClient) {
    pedApi = deviceProxy.pedApi();

    pinpadPinHelper = new PinpadPinHelper(readerDisplayHelper, deviceProxy, pinpadDriverClient);
}

public int enterPin(final VirtualPinKeyboardCallback virtualPinKeyboardCallback, final CurrencyAmount currencyAmount, final int pinTryCount, final int remainingAttempts,
                     final String amountForKeyboard, final int timeout, boolean isFullAppVersion, boolean usePinpad, final EnterPinStatusCallback enterPinStatusCallback, byte[] pinLengths) {
    // Passed unchanged to whichever path runs, as the PIN length control bytes.
    final byte[] buffer = PinArrayUtils.managePinBypassByte(isFullAppVersion, pinLengths);
    final int offlinePinTryNumber = remainingAttempts;
    final String offlinePinPrompt = getPinPromptMessage(pinTryCount, offlinePinTryNumber);

    if (usePinpad) {
        // Only the pinpad path sends this start notice; the PED path calls no status callback.
        enterPinStatusCallback.onPinpadPinEnterStarted();

        // The pinpad shows the amount formatted from the currency amount, while the PED path uses
        // the caller's ready-made amountForKeyboard string.
        return pinpadPinHelper.requestOfflinePin(offlinePinPrompt, ReaderDisplayHelper.formatAmount(currencyAmount), timeout, buffer);
    } else {
        return pedStrategy(virtualPinKeyboardCallback, amountForKeyboard, offlinePinPrompt, timeout, buffer);
    }
}

private String getPinPromptMessage(int pinTryCount, int offlinePinTryNumber) {
    // Counts of one to four each get their own prompt. Zero, negative counts and anything above
    // four use the plain offline PIN prompt, so 5 remaining attempts gives the generic message.
    switch (offlinePinTryNumber) {
        case 1 : return DictionaryHolder.getString(MessageAisino.AisinoA90OfflinePinRemain1);
        case 2 : return DictionaryHolder.getString(MessageAisino.AisinoA90OfflinePinRemain2);
        case 3 : return DictionaryHolder.getString(MessageAisino.AisinoA90OfflinePinRemain3);
        case 4 : return DictionaryHolder.getString(MessageAisino.AisinoA90OfflinePinRemain4);
        default : return DictionaryHolder.getString(MessageAisino.AisinoA90OfflinePin);
    }
}

private int pedStrategy(VirtualPinKeyboardCallback virtualPinKeyboardCallback, String amountForKeyboard, String offlinePinPrompt,
                              int timeout, byte[] pinbuf) {
    // Must finish before the keyboard is configured, because the configurator is chosen from these
    // settings.
    AdditionalData additionalData = getCustomizeData(virtualPinKeyboardCallback, timeout);

    KeyboardCustomizerData keyboardCustomizerData =
        new KeyboardCustomizerDataConfiguratorFactory()
            .createKeyboardCustomizerDataConfigurator(additionalData)
            .configureData(additionalData, amountForKeyboard);
    new KeyboardCustomizer().customize(keyboardCustomizerData, pedApi);

    // The timeout arrives in milliseconds and is converted to seconds for the PED call; the
    // settings wait above uses the raw millisecond value.
    return pedApi.PEDGetEMVOfflinePin_Api(offlinePinPrompt, pinbuf, TimeUtils.convertMilisecInSec(timeout));
}

private AdditionalData getCustomizeData(final VirtualPinKeyboardCallback virtualPinKeyboardCallback, int timeout) {
    // The caller supplies the settings through this synchronization object, which is given the
    // same timeout and null as its fallback value.
    final SynchronizeUtils.Synchronization<AdditionalData> synchronization = new SynchronizeUtils.Synchronization<>(timeout, null);

    virtualPinKeyboardCallback.onRequiredAdditionalVirtualPinKeyboardSettings(synchronization);

    return synchronization.loop();
}

}
