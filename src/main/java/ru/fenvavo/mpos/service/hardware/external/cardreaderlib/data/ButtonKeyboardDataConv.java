package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

import android.graphics.Rect;

import java.util.Map;

/**
 * Where the on-screen PIN pad's buttons are: each button's name with its rectangle on the screen.
 */
public class ButtonKeyboardDataConv {

    private final Map<String, Rect> buttons;

    public ButtonKeyboardDataConv(Map<String, Rect> buttons) {
        this.buttons = buttons;
    }

    public Map<String, Rect> getButtons() {
        return buttons;
    }
}
