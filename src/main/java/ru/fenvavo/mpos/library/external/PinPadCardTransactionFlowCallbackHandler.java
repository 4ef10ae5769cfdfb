package ru.fenvavo.mpos.library.external;

import ru.fenvavo.mpos.library.external.transactions.CardTransactionFlowCallbackHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.VirtualKeyboardStyleTypeConv;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.transactions.data.MessageButtonData;

/**
 * Card flow on a device whose PIN is entered on a screen keyboard drawn by the app.
 */
public interface PinPadCardTransactionFlowCallbackHandler<T extends Result> extends CardTransactionFlowCallbackHandler<T> {

    void onActivityUpdateUiThread();

    void onCreatePinPadButtons();

    void onShowPinPadKeyBoard(MessageButtonData messageButtonData);

    void onUpdateElementPin(int keyPressed);

    void onCloseKeyboard();

    void onRequiredAdditionalVirtualKeyboardSettings(VirtualKeyboardStyleTypeConv virtualKeyboardStyleType);
}
