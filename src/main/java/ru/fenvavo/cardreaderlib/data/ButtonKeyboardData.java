package ru.fenvavo.cardreaderlib.data;

import java.util.List;

/**
 * Screen places of the on-screen PIN keyboard buttons, handed to readers that read the touches
 * themselves: one rectangle (left, top, right, bottom) per button, digits 0..9 first.
 */
public class ButtonKeyboardData {
    private final List<int[]> buttons;

    public ButtonKeyboardData(List<int[]> buttons) {
        this.buttons = buttons;
    }

    public List<int[]> getButtons() {
        return buttons;
    }
}
