/*
 * Wraps the service's PIN entry handler in the reader library's, so each PIN pad event the library
 * raises is passed straight to the service handler; a null handler gives null.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces;

import java.util.Collections;

import ru.fenvavo.cardreaderlib.enums.VirtualKeyboardStyleType;
import ru.fenvavo.cardreaderlib.manager.methods.output.PinCodeResponseHandler;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.MessageButtonDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.VirtualKeyboardStyleTypeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.PinCodeResponseHandlerConv;

/**
 * The reader's PIN entry steps to the service's; the message shown goes with no extra buttons.
 */
public class PinCodeResponseHandlerConverter implements Converter<PinCodeResponseHandlerConv, PinCodeResponseHandler> {
    @Override
    public PinCodeResponseHandler convert(final PinCodeResponseHandlerConv in) {
        if (in == null) {
            return null;
        }
        return new PinCodeResponseHandler() {
            @Override
            public void onCreatePinPadButtons() {
                in.onCreatePinPadButtons();
            }

            @Override
            public void onShowPinPadKeyBoard(String message) {
                // The library gives only message text; it is wrapped with an empty button list, so
                // the service side never gets buttons for this message.
                in.onShowPinPadKeyBoard(new MessageButtonDataConv(message, Collections.<String>emptyList()));
            }

            @Override
            public void onUpdateElementPin(int countEnterPin) {
                // The countEnterPin value is forwarded unchanged, with no range check here.
                in.onUpdateElementPin(countEnterPin);
            }

            @Override
            public void onCloseKeyboard() {
                in.onCloseKeyboard();
            }

            @Override
            public void onActivityUpdateUiThread() {
                in.onActivityUpdateUiThread();
            }

            @Override
            public void onRequiredAdditionalVirtualKeyboardSettings(VirtualKeyboardStyleType virtualKeyboardStyleType) {
                // The style maps by constant name; valueOf throws IllegalArgumentException if the
                // service enum lacks the name, and a null style stays null.
                in.onRequiredAdditionalVirtualKeyboardSettings(virtualKeyboardStyleType == null ? null
                        : VirtualKeyboardStyleTypeConv.valueOf(virtualKeyboardStyleType.name()));
            }
        };
    }
}
