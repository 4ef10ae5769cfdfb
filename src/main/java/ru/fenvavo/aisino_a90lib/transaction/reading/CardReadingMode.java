/*
 * Immutable set of three flags naming which card interfaces (chip, magnetic stripe, contactless) a
 * read may use. CardStatusQualifier reads these flags to choose the prompt status.
 */
package ru.fenvavo.aisino_a90lib.transaction.reading;

public class CardReadingMode {
    private final boolean chipAllowed;
    private final boolean magneticStripeAllowed;
    private final boolean contactlessAllowed;

    public CardReadingMode(boolean chipAllowed, boolean magneticStripeAllowed, boolean contactlessAllowed) {
        this.chipAllowed = chipAllowed;
        this.magneticStripeAllowed = magneticStripeAllowed;
        this.contactlessAllowed = contactlessAllowed;
    }

    public boolean isChipAllowed() {
        return chipAllowed;
    }

    public boolean isMagneticStripeAllowed() {
        return magneticStripeAllowed;
    }

    public boolean isContactlessAllowed() {
        return contactlessAllowed;
    }
}
