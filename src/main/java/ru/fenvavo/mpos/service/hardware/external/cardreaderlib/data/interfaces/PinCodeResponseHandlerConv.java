/*
 * Callbacks of on-screen PIN entry: create the pad's buttons, show it with its message and labels,
 * update the entered-digit count, close it, update the activity's UI, and request extra settings
 * for a keyboard style.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.MessageButtonDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.VirtualKeyboardStyleTypeConv;

/**
 * Steps of PIN entry on the device's screen.
 */
public interface PinCodeResponseHandlerConv {
    void onCreatePinPadButtons();

    void onShowPinPadKeyBoard(MessageButtonDataConv messageButtonData);

    void onUpdateElementPin(int countEnterPin);

    void onCloseKeyboard();

    void onActivityUpdateUiThread();

    void onRequiredAdditionalVirtualKeyboardSettings(VirtualKeyboardStyleTypeConv virtualKeyboardStyleType);
}
