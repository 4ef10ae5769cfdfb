package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

import java.util.List;

/**
 * Text the on-screen PIN pad shows, with the labels of its buttons.
 */
public class MessageButtonDataConv {

    private final String message;
    private final List<String> buttons;

    public MessageButtonDataConv(String message, List<String> buttons) {
        this.message = message;
        this.buttons = buttons;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getButtons() {
        return buttons;
    }
}
