package ru.fenvavo.aisinoprinterlib.enums;

import ru.fenvavo.aisinoprinterlib.dictionary.Message;

/**
 * How the card was read, with the text printed for it.
 */
public enum TypeInteraction {
    CONTACT(Message.InteractionTypeContact),
    CONTACTLESS(Message.InteractionTypeContactless),
    MAGNETIC_STRIPE(Message.InteractionTypeMagneticStripe);

    private final Message message;

    TypeInteraction(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
