package ru.fenvavo.aisino_a90lib.helper;

import ru.fenvavo.aisino_a90lib.transaction.Error;
import ru.fenvavo.aisino_a90lib.transaction.PinEnterResult;
import ru.fenvavo.aisino_common.handlers.VirtualPinKeyboardCallback;

/**
 * Events of online PIN entry: started on the pinpad, a key pressed, the result or an error. The
 * on-screen keyboard settings are asked through VirtualPinKeyboardCallback.
 */
public interface PinEnterCallback extends VirtualPinKeyboardCallback, EnterPinStatusCallback {

    void onPinEnterSuccess(PinEnterResult pinEnterResult);

    void onPinEnterError(Error error);

    void onPinClick(int pinDigitCount);
}
