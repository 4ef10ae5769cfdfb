package ru.fenvavo.mpos.service.transactions.data;

import java.util.List;

/**
 * What the PIN pad screen shows: its message and its button captions.
 */
public class MessageButtonData {

    private final String message;
    private final List<String> buttons;

    public MessageButtonData(String message, List<String> buttons) {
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
