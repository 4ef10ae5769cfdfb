package ru.fenvavo.cardreaderlib.manager.methods.output;

import ru.fenvavo.cardreaderlib.enums.VirtualKeyboardStyleType;

/**
 * PIN entry events of readers that draw their PIN keyboard on the host screen.
 */
public interface PinCodeResponseHandler {
    void onCreatePinPadButtons();

    void onShowPinPadKeyBoard(String message);

    void onUpdateElementPin(int countEnterPin);

    void onCloseKeyboard();

    void onActivityUpdateUiThread();

    void onRequiredAdditionalVirtualKeyboardSettings(VirtualKeyboardStyleType virtualKeyboardStyleType);
}
