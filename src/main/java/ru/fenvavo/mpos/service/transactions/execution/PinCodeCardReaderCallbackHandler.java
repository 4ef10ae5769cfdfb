/*
 * Adapts the card-reader library's PIN callbacks to the transaction's
 * CardTransactionInternalHandler: each callback forwards at once to the handler method of the same
 * name, on the thread that called it. Only the keyboard-show callback converts its argument, from
 * the library type to the transactions-layer MessageButtonData; the others pass their values
 * through unchanged.
 */
package ru.fenvavo.mpos.service.transactions.execution;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.MessageButtonDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.VirtualKeyboardStyleTypeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.PinCodeResponseHandlerConv;
import ru.fenvavo.mpos.service.transactions.data.MessageButtonData;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionInternalHandler;

/**
 * Passes the reader's PIN entry steps (on-screen PIN pad shown, digits entered, closed) on to the
 * transaction's handler.
 */
public class PinCodeCardReaderCallbackHandler implements PinCodeResponseHandlerConv {

    private final CardTransactionInternalHandler handler;

    public PinCodeCardReaderCallbackHandler(CardTransactionInternalHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onActivityUpdateUiThread() {
        handler.onActivityUpdateUiThread();
    }

    @Override
    public void onCreatePinPadButtons() {
        handler.onCreatePinPadButtons();
    }

    @Override
    public void onShowPinPadKeyBoard(MessageButtonDataConv messageButtonData) {
        // Null stays null; otherwise a new MessageButtonData is built from the message and
        // buttons, so the handler never receives the library's own object.
        handler.onShowPinPadKeyBoard(messageButtonData == null ? null
                : new MessageButtonData(messageButtonData.getMessage(), messageButtonData.getButtons()));
    }

    @Override
    public void onUpdateElementPin(int index) {
        handler.onUpdateElementPin(index);
    }

    @Override
    public void onCloseKeyboard() {
        handler.onCloseKeyboard();
    }

    @Override
    public void onRequiredAdditionalVirtualKeyboardSettings(VirtualKeyboardStyleTypeConv virtualKeyboardStyleTypeConv) {
        handler.onRequiredAdditionalVirtualKeyboardSettings(virtualKeyboardStyleTypeConv);
    }
}
