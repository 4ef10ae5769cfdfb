package ru.fenvavo.mpos.service.transactions.data;

import android.graphics.Rect;

import java.util.Map;

/**
 * Where the buttons of an on-screen PIN pad are: each key (digit, "cancel", "clear", "enter") to
 * its bounds on the screen, for a reader that reads the touches itself.
 */
public class ButtonKeyboardDto {

    private final Map<String, Rect> buttons;

    public ButtonKeyboardDto(Map<String, Rect> buttons) {
        this.buttons = buttons;
    }

    public Map<String, Rect> getButtons() {
        return buttons;
    }
}
